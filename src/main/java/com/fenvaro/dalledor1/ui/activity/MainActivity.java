/*
 * Runs the bubble level screen: it builds the drawer layout, wires the toolbar drawer toggle, the
 * drawer header entries and the bottom bar (calibrate, change, lock), and starts the orientation
 * sensor listener in onResume and stops it in onPause. Lock state, change mode and the locked
 * orientation are kept in default shared preferences, and initViews reads them back. Besides the
 * level, it drives the static fields of PromotionSdk. loadData fills them once, the back handler
 * reads them to choose between finishing, a rate dialog and an exit dialog, and onDestroy saves
 * the counters and resets everything so a later launch in the same process sets up again.
 */
package com.fenvaro.dalledor1.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvaro.promotion.ads.AdsUtils;

import com.fenvaro.dalledor1.R;

import com.fenvaro.dalledor1.base.BaseActivity;
import com.fenvaro.dalledor1.repository.AppRepository;
import level.LevelPainter;
import com.fenvaro.dalledor1.weight.dalledor.LevelView;
import com.fenvaro.dalledor1.weight.dialog.LevelDisplayDialog;
import com.fenvaro.dalledor.orientation.Orientation;
import com.fenvaro.dalledor.orientation.provider.Provider;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.material.navigation.NavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnNavigationBarListener;

import consent.ConsentInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import level.LevelState;


import app.dalledor.sensor.LevelHost;
import app.dalledor.sensor.OrientationSensorListener;
import app.ui.KeyboardVisibilityListener;
import app.ui.binding.MainDrawerBinding;

import display.LevelBuilder;

import level.LevelClickListener;
import level.MarginBottomListener;

import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.BadgeDrawerArrowDrawable;
import net.fenvaro.android.xmlparser.widget.dialog.BottomExitDialog;
import net.fenvaro.android.xmlparser.widget.dialog.BottomRateDialog;
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

import androidx.viewbinding.ViewBindings;

import theme.ThemeUtils;

import promotion.AppInfo;
import promotion.AppListListener;
import promotion.ConsentCallback;
import promotion.PromotionSdk;

import store.AppStoreHelper;
import store.NetworkUtils;

import app.ui.MainActivityActionRunnable;
import util.DisplayUtils;
import kotlin.Unit;

/**
 * Acts as the sensor host (orientationProvider.host), the app-list listener whose onListUpdated
 * receives loadAppList results, the level view's margin and click listener, and the click listener
 * for every drawer header entry.
 */
public class MainActivity extends BaseActivity<MainDrawerBinding> implements LevelHost, AppListListener,
        MarginBottomListener, LevelClickListener, View.OnClickListener {

    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public LevelView levelView;
    public AppCompatImageView lockImage;
    public AppCompatTextView lockTv;
    /**
     * The orientation shown while locked. setLockState sets it from the level view on lock and to
     * null on unlock, and initViews overwrites it from the saved "isLockStatusOrientation" name.
     */
    public Orientation displayedOrientation = null;
    public RelativeLayout menuLayout;
    public LinearLayoutCompat changeLayout;
    public View lockLayout;
    public LinearLayoutCompat calibrateLayout;

    /**
     * Replaced on every startSensors, so the instance created in setListeners only lasts until the
     * first resume.
     */
    public OrientationSensorListener orientationProvider;
    /**
     * Orientation.ALL in normal mode and null in change mode. changeMode toggles it, and
     * startSensors passes it to loadCalibration.
     */
    public Orientation currentOrientation = Orientation.ALL;
    public Orientation initialOrientation = Orientation.ALL;
    public boolean isActive = true;
    /**
     * Created with room for one stream in setListeners and released in onDestroy.
     */
    public SoundPool soundPool;
    public int bipSoundId;
    /**
     * Read from the bip_rate integer resource in setListeners.
     */
    public int soundIntervalMs;
    public long lastSoundTime;

    public View promotionPlayIconLayout;
    public AppCompatImageView promotionPlayIcon;
    public AppCompatTextView promotionPlayInfo;

    public BadgeDrawerArrowDrawable drawerArrowDrawable;
    public GiftBadgeActionView giftBadge;

    public static final int DEFAULT_INDEX = 0;
    public FrameLayout adContainer;
    /** The banner shown above the bottom bar, when there is one. */
    public View bannerLayout;
    /**
     * The last value given to setHorizontal, so the bottom margin is reapplied only when it flips.
     */
    public boolean horizontal;
    /**
     * The last colour written to the system bars. It starts at 0, so a first setBubbleColor(0)
     * changes nothing.
     */
    public int bubbleColor;

    @Override
    public final MainDrawerBinding createBinding() {
        // Inflated with no parent, so the root carries no parent layout params. The layout's root
        // must be a DrawerLayout or the cast throws.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout root = (DrawerLayout) view;
        // The root DrawerLayout fills two binding slots, the root itself and the drawer layout.
        // Every other view is found by id under the root, and findChildViewById yields null for an
        // id that is not there.
        return new MainDrawerBinding(root, ViewBindings.findChildViewById(view, R.id.dalledor_calibration_iv),
                ViewBindings.findChildViewById(view, R.id.dalledor_change_iv), root,
                ViewBindings.findChildViewById(view, R.id.level), ViewBindings.findChildViewById(view, R.id.ll_calibrate),
                ViewBindings.findChildViewById(view, R.id.ll_change), ViewBindings.findChildViewById(view, R.id.ll_lock),
                ViewBindings.findChildViewById(view, R.id.lock), ViewBindings.findChildViewById(view, R.id.lock_tv),
                ViewBindings.findChildViewById(view, R.id.main_fl_google_ad), ViewBindings.findChildViewById(view, R.id.nav_view),
                ViewBindings.findChildViewById(view, R.id.rl_menu_fuck), ViewBindings.findChildViewById(view, R.id.toolbar));
    }

    /**
     * Night mode decides the white header text, the gift icon colour and whether the status bar
     * uses dark icons.
     */
    public boolean isNightMode() {
        return ThemeUtils.isNightMode(this);
    }

    @Override
    public final void initViews() {
        // The same views are also held by the binding; setListeners uses the binding copies for
        // the bottom-bar click listeners.
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        levelView = findViewById(R.id.level);
        lockImage = findViewById(R.id.lock);
        lockTv = findViewById(R.id.lock_tv);
        menuLayout = findViewById(R.id.rl_menu_fuck);
        changeLayout = findViewById(R.id.ll_change);
        lockLayout = findViewById(R.id.ll_lock);
        calibrateLayout = findViewById(R.id.ll_calibrate);
        adContainer = findViewById(R.id.main_fl_google_ad);

        // A one-shot layout listener: it unregisters itself first, so the margin is touched only
        // on the first layout pass and not on every later one.
        levelView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        levelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The cast requires the level view to sit directly in a ConstraintLayout.
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) levelView.getLayoutParams();
                        lp.bottomMargin = 1;
                    }
                });

        // All header lookups go through the first header view of the navigation view.
        promotionPlayIconLayout = navigationView.getHeaderView(0).findViewById(R.id.promotion_play_icon_layout);
        promotionPlayIcon = navigationView.getHeaderView(0).findViewById(R.id.promotion_play_icon_layout_icon);
        promotionPlayInfo = navigationView.getHeaderView(0).findViewById(R.id.promotion_play_icon_layout_app_info);

        AppCompatImageView iv = navigationView.getHeaderView(0).findViewById(R.id.iv_ads);

        iv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.promotion_slide_menu_ad_img));
        if (isNightMode()) {
            promotionPlayInfo.setTextColor(Color.WHITE);
        }

        // Change mode is restored from preferences; only in change mode are the lock status and
        // locked orientation read back as well.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isChangeMode",
                false)) {
            LevelState.changeMode = true;
            // A null currentOrientation marks change mode.
            currentOrientation = null;
            boolean status = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                    "isLockStatus", false);
            LevelState.locked = status;
            // setLockState also sets displayedOrientation from the level view and writes
            // "isLockStatus" back. The saved orientation name below then overrides
            // displayedOrientation.
            setLockState(status);
            levelView.setLockStatus(status);
            String lockOrientationName =
                    PreferenceManager.getDefaultSharedPreferences(this).getString(
                            "isLockStatusOrientation", "");
            // clickLock saves an empty name on unlock, so valueOf runs only when a locked
            // orientation was saved; a name that matches no constant would throw.
            if (!lockOrientationName.isEmpty()) {
                displayedOrientation = Orientation.valueOf(lockOrientationName);
            }
        } else {
            LevelState.changeMode = false;
        }
    }

    @Override
    public final void setListeners() {
        // Back order: an open drawer is closed first; otherwise landscape or no network finishes
        // at once, and only a portrait, connected, non-finishing activity goes on to the rate or
        // exit logic.
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                        } else {
                            MainActivity activity = MainActivity.this;
                            if (activity.getResources().getConfiguration().orientation
                                    == Configuration.ORIENTATION_LANDSCAPE) {
                                activity.finish();
                            } else if (!NetworkUtils.isConnected(activity.getApplication())) {
                                activity.finish();
                            } else if (!activity.isFinishing()) {
                                // preferences is filled here if loadData has not set it yet.
                                if (PromotionSdk.preferences == null) {
                                    PromotionSdk.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                }
                                // Until "APP_RATE" is true, back shows the rate dialog instead of
                                // finishing.
                                if (PromotionSdk.preferences.getBoolean("APP_RATE", false)) {
                                    if (PromotionSdk.shouldSkipExitDialog(activity)) {
                                        activity.finish();
                                    } else {
                                        ViewGroup exitAdLayout =
                                                AdsHelper.getInstance(activity.getApplication()).exitNativeAdLayout;
                                        // An exit ad counts as present only when the shared exit
                                        // layout already holds at least one child.
                                        boolean hasExitAd = exitAdLayout != null && exitAdLayout.getChildCount() > 0;
                                        ArrayList<AppInfo> appList = PromotionSdk.appList;
                                        if (appList != null && !appList.isEmpty()) {
                                            int size = appList.size();
                                            int index = PromotionSdk.recommendIndex;
                                            // recommendIndex falls back to the first app when the
                                            // list is too short; for example, with recommendIndex
                                            // 2 and two apps, appList.get(0) is used.
                                            AppInfo appInfo = size <= index ? appList.get(0) : appList.get(index);
                                            // The activity finishes directly only if the
                                            // recommended app is already installed and there is no
                                            // exit ad to show (none loaded, or ads removed);
                                            // otherwise the exit dialog opens.
                                            if (AppStoreHelper.isAppInstalled(activity, appInfo.packageName)
                                                    && (!hasExitAd || PromotionSdk.isAdsRemoved(activity))) {
                                                activity.finish();
                                            } else {
                                                new BottomExitDialog()
                                                        .show(activity.getSupportFragmentManager(), BottomExitDialog.TAG);
                                            }
                                        } else if (hasExitAd && !PromotionSdk.isAdsRemoved(activity)) {
                                            new BottomExitDialog()
                                                    .show(activity.getSupportFragmentManager(), BottomExitDialog.TAG);
                                        } else {
                                            activity.finish();
                                        }
                                    }
                                } else {
                                    new BottomRateDialog().show(activity.getSupportFragmentManager(), BottomRateDialog.TAG);
                                }
                            }
                        }
                    }
                });

        // One stream at a time on the ring stream. load returns the sound id at once, but the
        // sound can only play after loading finishes.
        soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        bipSoundId = soundPool.load(this, R.raw.bip, 1);
        soundIntervalMs = getResources().getInteger(R.integer.bip_rate);

        // setSupportActionBar must run before getSupportActionBar, which otherwise returns null
        // and breaks getThemedContext.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Context themedContext = actionBar.getThemedContext();

        drawerArrowDrawable = new BadgeDrawerArrowDrawable(themedContext);
        // The hamburger badge shows only when gifts exist and the gift badge has not been read;
        // onListUpdated recomputes it when the list arrives.
        drawerArrowDrawable.setBadgeVisible(!PromotionSdk.hasNoGifts() && !PromotionSdk.isGiftBadgeRead(this));
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                        R.string.bubble_level_navigation_drawer_open, R.string.bubble_level_navigation_drawer_close);

        // syncState after adding the listener makes the arrow drawable match the drawer's current
        // open or closed state.
        toggle.setDrawerArrowDrawable(drawerArrowDrawable);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // The remove-ads entry is shown only while ads are not removed.
        boolean netWorkEnable = !PromotionSdk.isAdsRemoved(getApplicationContext());
        navigationView.getHeaderView(0).findViewById(R.id.remove_ads_layout).setVisibility(
                netWorkEnable ? View.VISIBLE : View.GONE);

        boolean isShowRecommendApp = AppStoreHelper.isShowRecommend(getApplicationContext());
        navigationView.getHeaderView(0).findViewById(R.id.action_recommend_layout).setVisibility(
                isShowRecommendApp ? View.VISIBLE : View.GONE);

        // Every header entry shares onClick, which tells them apart by view id.
        navigationView.getHeaderView(0).findViewById(R.id.ruler_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.ruler_2d_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.cycle_ruler_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.ruler_model_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.theme_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.settings_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.remove_ads_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.rate_layout).setOnClickListener(this);
        navigationView.getHeaderView(0).findViewById(R.id.action_recommend_layout).setOnClickListener(this);

        orientationProvider = Provider.getProvider(Provider.ORIENTATION, this);
        this.levelView.setOrientationProvider(orientationProvider);
        levelView.setMarginBottomListener(this);
        levelView.setOnLevelClickListener(this);
        // The calibrate and change buttons share one listener class, told apart by the index
        // passed in.
        binding.calibrateLayout.setOnClickListener(new MainActivityClickListener(this, 1));
        binding.changeLayout.setOnClickListener(new MainActivityClickListener(this, 0));
        binding.lockLayout.setOnClickListener(this::clickLock);
    }

    @Override
    public final void loadData() {
        // The initialized guard makes this setup run once until onDestroy clears the flag.
        if (!PromotionSdk.initialized) {
            PromotionSdk.preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The back handler uses this index to pick the recommended app.
            PromotionSdk.recommendIndex = 2;
            PromotionSdk.appOpenTimes = PromotionSdk.preferences.getInt("app_open_times", 0);
            // Country paths, icon folders and stored counters are set up only when recommendations
            // are shown.
            if (AppStoreHelper.isShowRecommend(this)) {

                List<String> euCountries =
                        new ArrayList<>(Arrays.asList(getResources().getStringArray(
                                net.fenvaro.promotionsdk.R.array.eu_country)));
                String countryCode = Locale.getDefault().getCountry();
                List<String> targetCountries =
                        new ArrayList<>(Arrays.asList(getResources().getStringArray(
                                net.fenvaro.promotionsdk.R.array.target_country)));
                String country = "";
                // The target list is matched in lower case and checked first; the EU list is
                // matched in upper case. For example, a locale country found only in the EU list
                // gives "eu", which the next block turns into countryPath "/eu" and appListPath
                // "V3/eu/ToolAppList.xml".
                if (targetCountries.contains(countryCode.toLowerCase())) {
                    country = countryCode.toLowerCase();
                } else if (euCountries.contains(countryCode.toUpperCase())) {
                    country = "eu";
                }
                PromotionSdk.countryPath = country;

                if (!TextUtils.isEmpty(PromotionSdk.countryPath)) {
                    // A non-empty country gets a leading slash so it forms a path segment; an
                    // empty one selects the default "V3/ToolAppList.xml".
                    PromotionSdk.countryPath = "/" + PromotionSdk.countryPath;
                    PromotionSdk.appListPath = "V3" + PromotionSdk.countryPath + "/ToolAppList.xml";
                } else {
                    PromotionSdk.countryPath = "";
                    PromotionSdk.appListPath = "V3/ToolAppList.xml";
                }

                // The folders sit under the app's private files dir and are created when missing;
                // mkdirs' result is not checked.
                PromotionSdk.iconDir = getFilesDir() + "/icon/";
                PromotionSdk.flashImageDir = getFilesDir() + "/flashimg/";
                File iconDir = new File(PromotionSdk.iconDir);
                if (!iconDir.exists()) iconDir.mkdirs();
                File flashImageDir = new File(PromotionSdk.flashImageDir);
                if (!flashImageDir.exists()) flashImageDir.mkdirs();
                // These counters are read from preferences here, and onDestroy writes them back.
                PromotionSdk.startDialogTimes = PromotionSdk.preferences.getInt("start_dialog_times", 0);
                PromotionSdk.playIconIndex = PromotionSdk.preferences.getInt("PLAY_ICON_INDEX", 0);
                PromotionSdk.exitDialogShowedCount = PromotionSdk.preferences.getInt("exit_dialog_showed_count", 0);
            }
            PromotionSdk.initialized = true;
        }

        // The started guard is separate from initialized, so the update check, the delayed start
        // dialog and the app-list load run once per started cycle.
        if (!PromotionSdk.started) {
            PromotionSdk.started = true;
            PromotionSdk.updateManager = new UpdateManager();
            PromotionSdk.updateManager.checkForUpdate(this);
            // The start dialog is posted 300 ms later on the main looper, and the lambda keeps a
            // reference to this activity until it runs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> PromotionSdk.showStartDialog(this), 300);

            // This activity is passed as the listener, so results arrive in onListUpdated.
            PromotionSdk.loadAppList(this.getApplication(), this.getFilesDir().getPath(), this);
        }

        // The banner is requested here and again in onWindowFocusChanged once consent info
        // updates.
        if (!PromotionSdk.isAdsRemoved(this)) {
            AdsUtils.loadNativeBanner(adContainer, null);
        }
    }

    @Override
    public final void setupSystemBars() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Both bars start in the level background colour; setBubbleColor later writes window bar
        // colours directly.
        immersionBar.statusBarColor(R.color.level_view_bg);
        // Dark status-bar icons are used in day mode, light ones in night mode.
        immersionBar.statusBarDarkFont(!isNightMode());
        immersionBar.navigationBarColor(R.color.level_view_bg);
        OnNavigationBarListener navigationBarListener = new KeyboardVisibilityListener(this);
        // The navigation-bar listener moves the bottom bar when the navigation bar shows or hides.
        immersionBar.setOnNavigationBarListener(navigationBarListener);
        immersionBar.init();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Any exception during menu setup is only printed, so a failing item lookup leaves the
        // rest of the menu as inflated.
        try {
            getMenuInflater().inflate(R.menu.main, menu);
            MenuItem giftMenuItem = menu.findItem(R.id.ml_menu_gift);

            boolean isShowRecommendApp =
                    AppStoreHelper.isShowRecommend(getApplicationContext());
            // The gift item is shown only when recommendations are enabled and there are gifts;
            // otherwise it is hidden.
            if (isShowRecommendApp) {
                if (!PromotionSdk.hasNoGifts()) {
                    giftMenuItem.setVisible(true);
                    // The gift item's action view must be a GiftBadgeActionView; a different class
                    // throws ClassCastException, which the catch only prints.
                    giftBadge = (GiftBadgeActionView) giftMenuItem.getActionView();
                    if (isNightMode()) {
                        giftBadge.setGiftColor(Color.WHITE);
                    } else {
                        giftBadge.setGiftColor(Color.BLACK);
                    }
                } else {
                    giftMenuItem.setVisible(false);
                }
            } else {
                giftMenuItem.setVisible(false);
            }

            MenuItem menuItem = menu.findItem(R.id.menu_pro);
            // The pro item is shown only while ads are not removed.
            menuItem.setVisible(!PromotionSdk.isAdsRemoved(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // The badge count is refreshed on every post-resume; a count of 0 or less hides the badge,
        // but its text is still set.
        if (giftBadge != null) {
            TextView badgeView = giftBadge.badgeView;
            if (badgeView != null) {
                badgeView.setVisibility(PromotionSdk.getNewGiftCount() <= 0 ? View.GONE : View.VISIBLE);
                badgeView.setText("" + PromotionSdk.getNewGiftCount());
            }
        }
        // Invalidation makes onCreateOptionsMenu run again, so the gift and pro items follow the
        // current SDK state after returning from another screen.
        invalidateOptionsMenu();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Only the pro item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.menu_pro) {
            startActivity(new Intent(this, RemoveAdsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with startSensors in onResume, so sensors and drawing stop whenever the activity
        // is not in the foreground.
        stopSensors();
    }

    @Override
    public final void onResume() {
        super.onResume();
        startSensors();
        // Keep screen on (settings) holds while the level is shown.
        if (AppRepository.getInstance(getApplication()).getPreferences().getBoolean("keep_screen_on", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The play icon is refreshed only once the SDK has picked an app for it.
        if (PromotionSdk.playIconApp != null) {
            PromotionSdk.refreshPlayIcon(this);
        }

        if (PromotionSdk.showLeavingNotice) {
            try {
                if (!isFinishing()) {
                    // The popup text uses the app's label from the package manager; any failure
                    // here is swallowed and no notice is shown.
                    PopupWindow popupWindow =
                            PromotionSdk.createLeavingPopup(this, "You're leaving " + this.getPackageManager().getPackageInfo(this.getApplication().getPackageName(), 0).applicationInfo.loadLabel(this.getPackageManager()).toString());
                    // Show at top
                    popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP | Gravity.START, 0, 0);
                    // Dismissing the popup finishes the activity, and the dismiss is posted 1500
                    // ms later, so the notice closes the screen after that delay.
                    popupWindow.setOnDismissListener(this::finish);
                    new Handler(Looper.getMainLooper()).postDelayed(popupWindow::dismiss, 1500);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // A failed consent update does nothing; a successful one loads the native banner unless
        // ads are removed.
        ConsentInfoListener listener = new ConsentInfoListener() {
            @Override
            public void onConsentInfoUpdateFailure(String error) {

            }

            @Override
            public void onConsentInfoUpdateSuccess() {
                if (!PromotionSdk.isAdsRemoved(MainActivity.this)) {
                    AdsUtils.loadNativeBanner(adContainer, null);
                }
            }
        };

        // Consent info is requested again on every focus change, both when focus is gained and
        // when it is lost.
        AdsHelper.getInstance(getApplication()).requestConsentInfoUpdate(this, new ConsentCallback(this, listener));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The lock is cleared in the static state, so a new instance does not start locked from
        // the old one; initViews restores it from preferences only in change mode.
        LevelState.locked = false;
        if (soundPool != null) {
            soundPool.release();
        }
        AdsUtils.releaseNativeBanner(adContainer);
        PromotionSdk.active = false;
        SharedPreferences preferences = PromotionSdk.preferences;
        if (preferences != null) {
            // Each destroy stores the counters plus one; for example, appOpenTimes 4 read in
            // loadData is saved as 5.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("app_open_times", PromotionSdk.appOpenTimes + 1);
            editor.putInt("exit_dialog_showed_count", PromotionSdk.exitDialogShowedCount + 1);
            editor.putInt("PLAY_ICON_INDEX", PromotionSdk.playIconIndex);
            editor.apply();
        }
        // Resetting the static state lets the next onCreate in the same process run loadData's
        // setup again.
        PromotionSdk.initialized = false;
        PromotionSdk.started = false;
        PromotionSdk.appOpenTimes = 0;
        PromotionSdk.showLeavingNotice = false;
        PromotionSdk.playIconApp = null;
        PromotionSdk.giftApps = null;
        PromotionSdk.appList = null;
        PromotionSdk.currentIndex = 0;
        PromotionSdk.updateManager = null;
        PromotionSdk.exitDialogShowedCount = 0;
        PromotionSdk.lastShownIndex = -1;
        PromotionSdk.lastClickIndex = -1;
        // The ads helper is released last, after the banner in adContainer has been released.
        AdsHelper.getInstance(getApplication()).release();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UpdateManager updateManager = PromotionSdk.updateManager;
        // Update results are forwarded only while loadData's update manager exists; onDestroy sets
        // it to null.
        if (updateManager != null) {
            updateManager.onActivityResult(this, requestCode, resultCode);
        }
    }

    public void clickLock(View unused) {
        // The guard returns early until initViews has found the level view and both lock views.
        if (levelView == null || lockImage == null || lockTv == null) {
            return;
        }
        // The shown icon, text, displayedOrientation and saved "isLockStatus" switch to the
        // opposite of the view's current lock status.
        setLockState(!levelView.getLockStatus());
        // The static lock flag and the view's lock status change only once the view has a painter.
        if (levelView.getPainter() != null) {
            LevelState.locked = !LevelState.locked;
            levelView.setLockStatus(LevelState.locked);
        }
        // The saved name is read back by initViews; it holds the orientation's text while locked
        // and is empty while unlocked.
        if (levelView.getLockStatus()) {
            String orientationName = levelView.getOrientation().toString();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
                    "isLockStatusOrientation", orientationName).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
                    "isLockStatusOrientation", "").apply();
        }
    }


    /**
     * Only the three bottom buttons turn; the menu layout that holds them keeps its orientation.
     */
    public final void rotateViews(int degrees) {
        lockLayout.setRotation(degrees);
        changeLayout.setRotation(degrees);
        calibrateLayout.setRotation(degrees);
    }

    public final void stopSensors() {
        // The painter is a Runnable posted on its own handler, so removing its callbacks stops
        // pending redraws.
        if (levelView != null && levelView.getPainter() != null) {
            LevelPainter painter = levelView.getPainter();
            Handler handler = painter.handler;
            if (handler != null) {
                handler.removeCallbacks(painter);
            }
        }
        // Unregistered even when running is false: a partial start leaves some listeners registered.
        if (orientationProvider != null) {
            // running is cleared before unregistering; unregisterListener with only the listener
            // removes it from every sensor it was registered for, and a failure is just printed.
            orientationProvider.running = false;
            try {
                if (orientationProvider.sensorManager != null) {
                    orientationProvider.sensorManager.unregisterListener(orientationProvider);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void startSensors() {
        // A fresh provider is fetched on every resume and handed to the level view, replacing the
        // one from setListeners.
        orientationProvider = Provider.getProvider(Provider.ORIENTATION, this);
        this.levelView.setOrientationProvider(orientationProvider);

        Context applicationContext = getApplicationContext();
        // A null answer means the provider has not yet checked sensor support, so it is probed
        // once and the result is stored with setLevelEnabled.
        Boolean supportedState = orientationProvider.getLevelEnabled();
        boolean supported;
        if (supportedState == null && applicationContext != null) {
            orientationProvider.sensorManager =
                    (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
            // Supported only when every required sensor type is present
            supported = true;
            for (int sensorType : orientationProvider.getRequiredSensors()) {
                // Every required type is queried, and one missing type makes the result false; for
                // example, with two required types and no sensor of the second, supported ends
                // false.
                supported = orientationProvider.sensorManager.getSensorList(sensorType).size() > 0 && supported;
            }
            orientationProvider.setLevelEnabled(supported);
        } else if (supportedState != null) {
            // A stored answer is reused without probing again.
            supported = supportedState;
        } else {
            // With no stored answer and no application context, the level counts as unsupported.
            supported = false;
        }

        if (supported) {
            // Clearing the trigger means this run does not start by capturing a calibration.
            orientationProvider.setTriggerCalibrate(false);
            // Each orientation's slot gets its own saved calibration (missing keys read as 0).
            orientationProvider.loadCalibration(currentOrientation);
            // The sensor manager is set again because the stored-answer branch above does not set
            // it.
            orientationProvider.sensorManager = (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
            // running starts true and is ANDed with each registration result, so any refused
            // registration leaves it false; for example, if the second of two registrations
            // returns false, running is false while the first stays registered. A thrown exception
            // is printed and leaves running as it was.
            orientationProvider.running = true;
            for (int sensorType : orientationProvider.getRequiredSensors()) {
                List<Sensor> sensorList = orientationProvider.sensorManager.getSensorList(sensorType);
                if (sensorList.size() > 0) {
                    Sensor sensor = sensorList.get(0);
                    try {
                        orientationProvider.running = orientationProvider.sensorManager.registerListener(
                                orientationProvider, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                                && orientationProvider.running;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The activity becomes the host only when every registration succeeded.
            if (orientationProvider.running) {
                orientationProvider.host = this;
            }

            if (levelView != null && levelView.getPainter() != null) {
                levelView.getPainter().start();
            }
        } else {
            // Unsupported devices get a toast, and no listener is registered.
            Toast.makeText(this, R.string.bubble_level_not_supported, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Changes only the bottom-bar icon and text, displayedOrientation and the saved
     * "isLockStatus"; the level view and LevelState are left as they are.
     */
    public final void setLockState(boolean locked) {
        if (locked) {
            lockImage.setImageResource(R.mipmap.ic_lock);
            lockTv.setText(R.string.bubble_level_lock_ruler);
            displayedOrientation = levelView.getOrientation();
        } else {
            lockImage.setImageResource(R.mipmap.ic_unlock);
            lockTv.setText(R.string.unlock);
            displayedOrientation = null;
        }

        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isLockStatus"
                , locked).apply();
    }

    public final void setMenuBottomMargin(boolean reset) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) menuLayout.getLayoutParams();
        // reset true gives a fixed 34 dp margin; false takes the margin reported by the level
        // view. setLayoutParams is needed so the change is laid out.
        lp.bottomMargin = reset ? DisplayUtils.dpToPx(this, 34.0F) : levelView.getMarginBottom();
        menuLayout.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each entry posts its action on the navigation view 250 ms later, while the drawer closes
        // at once below, so the action runs after the close has begun. Page entries use
        // MainActivityClickRunnable with indexes 0 to 4, and the others use
        // MainActivityActionRunnable with indexes 0 to 3.
        if (id == R.id.ruler_layout) {
            navigationView.postDelayed(
                    new MainActivityClickRunnable(this, 0), 250);
        } else if (id == R.id.ruler_2d_layout) {
            navigationView.postDelayed(
                    new MainActivityClickRunnable(this, 1), 250);
        } else if (id == R.id.cycle_ruler_layout) {
            navigationView.postDelayed(
                    new MainActivityClickRunnable(this, 2), 250);
        } else if (id == R.id.ruler_model_layout) {
            navigationView.postDelayed(
                    new MainActivityClickRunnable(this, 3), 250);
        } else if (id == R.id.theme_layout) {
            navigationView.postDelayed(
                    new MainActivityActionRunnable(this, 2), 250);
        } else if (id == R.id.settings_layout) {
            navigationView.postDelayed(
                    new MainActivityClickRunnable(this, 4), 250);
        } else if (id == R.id.remove_ads_layout) {
            navigationView.postDelayed(
                    new MainActivityActionRunnable(this, 3), 250);
        } else if (id == R.id.rate_layout) {
            navigationView.postDelayed(
                    new MainActivityActionRunnable(this, 0), 250);
        } else if (id == R.id.action_recommend_layout) {
            navigationView.postDelayed(
                    new MainActivityActionRunnable(this, 1), 250);
        }

        // The drawer closes on any header click, including ids not matched above.
        drawerLayout.closeDrawers();
    }

    @Override
    public final void onListUpdated(ArrayList arrayList) {
        // Called with the list loaded by loadAppList; it stores the list, then refreshes the play
        // icon, the menu and the drawer badge from it.
        PromotionSdk.setAppList(arrayList);
        PromotionSdk.refreshPlayIcon(this);
        invalidateOptionsMenu();
        if (drawerArrowDrawable != null) {
            // Same rule as in setListeners: the badge shows only when gifts exist and have not
            // been read.
            drawerArrowDrawable.setBadgeVisible(!PromotionSdk.hasNoGifts() && !PromotionSdk.isGiftBadgeRead(this));
        }
    }


    public final void showLevelDisplayDialog() {
        // The dialog gets the level view through the builder, with the dialog background colour
        // and a 20 corner radius set before show.
        LevelBuilder levelBuilder = new LevelBuilder();
        levelBuilder.levelView = levelView;
        LevelDisplayDialog levelDisplayDialog = new LevelDisplayDialog(levelBuilder);
        levelDisplayDialog.cardBackgroundColor = ContextCompat.getColor(this, R.color.dialog_bg);
        levelDisplayDialog.cornerRadius = 20F;
        levelDisplayDialog.show(getSupportFragmentManager(), "dialog_level_display_type");
    }


    public final void onLevelClicked() {
        // Tapping the level opens the display-type dialog.
        showLevelDisplayDialog();
    }

    /**
     * All-in-one level (ALL) or one level that follows the device (null); kept under "isChangeMode".
     */
    public final void changeMode() {
        // Swaps between the two states: from ALL to null turns change mode on, and from null back
        // to ALL turns it off. The level view gets the new value and the flag is saved, so
        // initViews restores it on the next start.
        currentOrientation = currentOrientation == null ? Orientation.ALL : null;
        LevelState.changeMode = currentOrientation == null;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isChangeMode",
                LevelState.changeMode).apply();
        levelView.setOrientation(currentOrientation);
    }

    /** Starts a screen of the drawer (the ad gate runs it). */
    public final Unit openPage(Class<?> page) {
        // Returns Kotlin's Unit so it can serve where a Kotlin function returning Unit is
        // expected.
        startActivity(new Intent(this, page));
        return Unit.INSTANCE;
    }

    /** The next sensor reading becomes the zero (OrientationSensorListener saves it). */
    public final void calibrate() {
        // Only sets the trigger; the saving happens in the listener when the next reading arrives.
        orientationProvider.setTriggerCalibrate(true);
    }

    public final void resetCalibration() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        for (Orientation orientation : Orientation.values()) {
            // Keys are the provider's pitch, roll and balance prefixes followed by the
            // orientation's enum name, so every orientation's three saved offsets are removed.
            editor.remove(orientationProvider.getPitchKey() + orientation.name()).remove(orientationProvider.getRollKey() + orientation.name())
                    .remove(orientationProvider.getBalanceKey() + orientation.name());
        }
        editor.apply();
        // The arrays the provider's getters return are filled with 0, so the running session drops
        // its calibration without waiting for loadCalibration on the next resume.
        Arrays.fill(orientationProvider.getPitchOffsets(), 0.0F);
        Arrays.fill(orientationProvider.getRollOffsets(), 0.0F);
        Arrays.fill(orientationProvider.getBalanceOffsets(), 0.0F);
        Toast.makeText(this, R.string.bubble_level_calibrate_restored, Toast.LENGTH_SHORT).show();
    }

    /** In change mode the buttons turn with the device, and the level's touch areas with them. */
    public final void setDeviceRotation(int degrees) {
        rotateViews(degrees);
        // The level view's rotation field is given the same degrees as the buttons.
        levelView.rotation = degrees;
    }

    public final void setBubbleColor(int color) {
        // Window bar colours are written only when the colour changes, which avoids repeated
        // window calls for an unchanged colour.
        if (bubbleColor != color) {
            bubbleColor = color;
            getWindow().setStatusBarColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }

    /** A sideways level keeps the bottom bar at a fixed margin; called on every sensor event. */
    public final void setHorizontal(boolean horizontal) {
        // The margin is reapplied only when the flag flips; for example, turning sideways sets the
        // fixed 34 dp margin, and turning back restores the level view's margin.
        if (this.horizontal != horizontal) {
            this.horizontal = horizontal;
            setMenuBottomMargin(horizontal);
        }
    }

    public final void updateMarginBottom(boolean noBanner) {
        // Reapplies the bottom margin with the stored horizontal flag, so when the level is not
        // sideways the level view's current margin is picked up.
        setMenuBottomMargin(horizontal);
    }
}
