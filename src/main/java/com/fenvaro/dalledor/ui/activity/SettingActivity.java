/*
 * Shows and edits the level's settings, keeping each view in step with a value in the default
 * SharedPreferences. initViews binds the toolbar, option rows, switches and ad container, and
 * initListeners then sends every row to onClick, so it must run after initViews has set the
 * fields. onResume reloads every stored option whenever the screen returns, so the views match
 * what is saved. A toggle row flips its switch, enables or greys out the row that depends on it,
 * and writes the new boolean back. The display-type and viscosity rows open dialogs whose confirm
 * callback re-reads the preference and refreshes that row's summary.
 */
package com.fenvaro.dalledor.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.AppHolder;

import bubble.level.ruler.R;

import com.fenvaro.dalledor.base.BaseActivity;
import com.fenvaro.dalledor.weight.dialog.LevelDisplayDialog;
import com.fenvaro.dalledor.weight.dialog.LevelViscosityDialog;
import com.fenvaro.dalledor_component.data.enums.DisplayType;
import com.fenvaro.dalledor_component.data.enums.Viscosity;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import java.util.Objects;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import promotion.PromotionUtils;

/**
 * 设置屏幕
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    //角度
    public RelativeLayout angleLayout;
    //显示模式
    public RelativeLayout displayTypeLayout;
    //省电模式
    public RelativeLayout ecoModeLayout;
    //精度
    public RelativeLayout viscosityLayout;
    //音效
    public RelativeLayout soundLayout;
    //隐私协议
    public LinearLayoutCompat privacyLayout;
    //反馈
    public LinearLayoutCompat feedbackLayout;
    //检查更新
    public RelativeLayout checkForUpdateLayout;

    //显示模式设置
    public TextView displayTypeTitleTv;
    /**
     * Content shows the display type's summary text; the tip view below shows its label.
     */
    public TextView displayTypeContentTv;
    public AppCompatTextView displayTypeTipTv;

    //精度
    public AppCompatTextView viscosityTipTv;
    /**
     * Same split as the display-type views: summary in content, label in tip.
     */
    public TextView viscosityTitleTv;
    public TextView viscosityContentTv;

    //角度
    public Switch angleSwitch;
    //音效
    public Switch soundSwitch;
    //省电模式
    public Switch ecoModeSwitch;
    public static final int ZERO = 0;
    public Toolbar toolbar;
    public GiftSwitchView giftSwitchView;
    public FrameLayout adLayout;
    /**
     * Looks up every view by id from the layout given by getLayoutId, sets up the toolbar, and
     * loads an ad only when the app is not ad-free.
     */
    @Override
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.action_settings));
        // The title color follows the current night mode, so it stays readable on both toolbar
        // backgrounds.
        if (isNightMode()) {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.silver));
        } else {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black3));
        }
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar; without it getSupportActionBar returns null and
        // requireNonNull throws NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
        angleLayout = findViewById(R.id.setting_angle_layout);
        displayTypeLayout = findViewById(R.id.setting_display_type_layout);
        ecoModeLayout = findViewById(R.id.setting_eco_mode_layout);
        viscosityLayout = findViewById(R.id.setting_viscosity_layout);
        soundLayout = findViewById(R.id.setting_sound_layout);
        privacyLayout = findViewById(R.id.privacy_layout);
        feedbackLayout = findViewById(R.id.feedback_layout);
        checkForUpdateLayout = findViewById(R.id.setting_check_for_update_layout);

        displayTypeTitleTv = findViewById(R.id.setting_display_type_title_tv);
        displayTypeContentTv = findViewById(R.id.setting_display_type_content_tv);
        viscosityTitleTv = findViewById(R.id.setting_viscosity_title_tv);
        viscosityContentTv = findViewById(R.id.setting_viscosity_content_tv);

        displayTypeTipTv = findViewById(R.id.setting_display_type_tip_tv);
        viscosityTipTv = findViewById(R.id.setting_viscosity_tip_tv);

        angleSwitch = findViewById(R.id.setting_angle_switch);
        soundSwitch = findViewById(R.id.setting_sound_switch);
        ecoModeSwitch = findViewById(R.id.setting_eco_mode_switch);
        adLayout = findViewById(R.id.main_fl_google_ad);
        // The ad-free check runs again with the container's context inside the try. Any Exception
        // or Error from the ad helper is printed and dropped, so an ad failure does not stop the
        // settings screen from opening.
        if(!PromotionUtils.isAdFree(this)){
            FrameLayout viewGroup = adLayout;
            try {
                if (!PromotionUtils.isAdFree(viewGroup.getContext())) {
                    AdsHelper helper = AdsHelper.z.a(AppHolder.Companion.getApplication());
                    Context context = viewGroup.getContext();
                    AdsHelper.m(helper, context, viewGroup);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every row uses this activity as its listener; onClick tells them apart by view id.
     */
    @Override
    public final void initListeners() {
        angleLayout.setOnClickListener(this);
        displayTypeLayout.setOnClickListener(this);
        ecoModeLayout.setOnClickListener(this);
        viscosityLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        checkForUpdateLayout.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }


    /**
     * 显示模式
     */
    public final void showDisplayType(String type) {
        // Summary strings may hold doubled percent signs, shown here as single ones, e.g. "50%%"
        // becomes "50%". valueOf throws IllegalArgumentException if the stored string is not a
        // DisplayType constant name.
        String summary = getString(DisplayType.valueOf(type).getSummary()).replace("%%", "%");
        displayTypeContentTv.setText(summary);
        displayTypeTipTv.setText(DisplayType.valueOf(type).getLabel());
    }

    /**
     * isStart true means the row is turned off, giving one fixed dimmed color in either theme.
     * Otherwise the color follows night mode, and content text gets a lower alpha than title text.
     */
    public final void setTextColorState(TextView textView,  boolean isStart,boolean isContent){
        if(isContent){
            textView.setTextColor(isStart? Color.parseColor("#70a1a1a1"): Color.parseColor(isNightMode()?"#90FFFFFF" :"#90000000"));
        }else {
            textView.setTextColor(isStart? Color.parseColor("#70a1a1a1"): Color.parseColor(isNightMode()?"#FFFFFFFF" :"#FF000000"));
        }
    }

    /**
     * 精度
     */
    public final void showViscosity(String viscosityKey) {
        // As with display type, a stored key that is not a Viscosity constant name makes valueOf
        // throw.
        viscosityContentTv.setText(Viscosity.valueOf(viscosityKey).getSummary());
        viscosityTipTv.setText(Viscosity.valueOf(viscosityKey).getLabel());
    }

    @Override
    public void onClick(View view) {
        boolean isNightMode = isNightMode();
        int vid = view.getId();
        // isChecked is the old state and everything is set to its inverse. Example: switch on
        // becomes off, the display-type row is disabled, its texts are dimmed (isStart = true),
        // and "preference_show_angle" is saved as false.
        if(vid == R.id.setting_angle_layout){
            boolean isChecked = angleSwitch.isChecked();
            angleSwitch.setChecked(!isChecked);
            displayTypeLayout.setEnabled(!isChecked);
            setTextColorState(displayTypeTitleTv,isChecked,false);
            setTextColorState(displayTypeContentTv,isChecked,true);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_show_angle", !isChecked).apply();
        }else if(vid == R.id.setting_display_type_layout){
            // The confirm callback ignores its argument and re-reads "preference_display_type",
            // defaulting to "ANGLE", so the summary shows whatever is stored when the user
            // confirms.
            LevelDisplayDialog.LevelViewHolder mViewHolder = new LevelDisplayDialog.LevelViewHolder();
            LevelDisplayDialog displayDialog = new LevelDisplayDialog(mViewHolder);
            displayDialog.colorBackground = ContextCompat.getColor(this,R.color.dialog_bg);
            displayDialog.currentRadio = 20F;
            displayDialog.onConfirmListener = updateDisplay->{
                showDisplayType(PreferenceManager.getDefaultSharedPreferences(this).getString("preference_display_type", "ANGLE"));
            };
            displayDialog.show(getSupportFragmentManager(), "dialog_level_display_type");
        }else if(vid == R.id.setting_eco_mode_layout){
            // The viscosity row is enabled only while economy mode is off. Example: economy off
            // becomes on, so the row is disabled, its texts are dimmed, and "preference_economy"
            // is saved as true.
            boolean isChecked = ecoModeSwitch.isChecked();
            ecoModeSwitch.setChecked(!isChecked);
            viscosityLayout.setEnabled(isChecked);
            setTextColorState(viscosityTitleTv,!isChecked,false);
            setTextColorState(viscosityContentTv,!isChecked,true);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_economy", !isChecked).apply();
        }else if(vid == R.id.setting_viscosity_layout){
            LevelViscosityDialog.ViscosityArgs args = new LevelViscosityDialog.ViscosityArgs();
            LevelViscosityDialog viscosityDialog = new LevelViscosityDialog(args);
            viscosityDialog.colorBackground = ContextCompat.getColor(this,R.color.dialog_bg);
            viscosityDialog.currentRadio = 20F;
            // Like the display dialog, it refreshes from the stored "preference_viscosity",
            // defaulting to "MEDIUM", not from the callback value.
            viscosityDialog.onConfirmListener = (callback)->{
               String viscosityKey = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_viscosity", "MEDIUM");
                showViscosity(viscosityKey);
            };
            viscosityDialog.show(getSupportFragmentManager(), "dialog_level_viscosity");
        }else if(vid==R.id.setting_sound_layout){
            // Sound has no dependent row, so only the switch and the preference change.
            boolean isChecked = soundSwitch.isChecked();
            soundSwitch.setChecked(!isChecked);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_sound", !isChecked).apply();
        }else if(vid == R.id.privacy_layout){
            PrivacyActivity.d(this);
        }else if(vid == R.id.feedback_layout){
            // A missing "theme" value defaults to 2 and so maps to follow-system.
            int currentTheme = PreferenceManager.getDefaultSharedPreferences(this).getInt("theme", 2);
            int theme;
            // stored theme: 0 day, 1 night, 2 follow system; other values are passed on unchanged
            if (currentTheme == 2) {
                theme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            } else if (currentTheme == 0) {
                theme = AppCompatDelegate.MODE_NIGHT_NO;
            } else if (currentTheme == 1) {
                theme = AppCompatDelegate.MODE_NIGHT_YES;
            } else {
                theme = currentTheme;
            }
            FeedbackActivity.intentToFeedback(this, theme);
        } else if(vid == R.id.setting_check_for_update_layout){
            String isCheckUpdate = PromotionUtils.checkUpdateFlag;
            new UpdateManager().checkInAppUpdate(this);
        }

    }

    /**
     * When the gift is hidden the menu is returned at once, with no icon or gift view set up.
     * Otherwise the icon index is capped at 20: a count of 35 uses GIFT_ICONS[20] and a count of 7
     * uses GIFT_ICONS[7].
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting_r, menu);
        MenuItem gift = menu.findItem(R.id.ml_menu_gift);
        if (PromotionUtils.isGiftHidden()) {
            gift.setVisible(false);
            return super.onCreateOptionsMenu(menu);
        } else {
            gift.setVisible(true);
        }
        int level = PromotionUtils.getGiftCount();
        gift.setIcon(level > 20? PromotionUtils.GIFT_ICONS[20] : PromotionUtils.GIFT_ICONS[level] );
        // The gift view is inflated once and reused each time the menu is rebuilt, which onResume
        // triggers.
        if(giftSwitchView == null){
            giftSwitchView = (GiftSwitchView) LayoutInflater.from(this).inflate(R.layout.layout_toolbar_gift_item, null).findViewById(R.id.iv_gift_cover);
        }
        PromotionUtils.setupGiftItem(this, gift,giftSwitchView);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The gift view is cleaned up only if the menu ever created it; the ad helper is then called
     * with the same ad container used in initViews.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(null != giftSwitchView){
            giftSwitchView.b();
        }
        AdsHelper.z.a(AppHolder.Companion.getApplication()).q(202, adLayout);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilding the menu runs onCreateOptionsMenu again, so the gift icon reflects the
        // current count.
        invalidateOptionsMenu();
        showViscosity(PreferenceManager.getDefaultSharedPreferences(this).getString("preference_viscosity", "MEDIUM"));
        showDisplayType(PreferenceManager.getDefaultSharedPreferences(this).getString("preference_display_type", "ANGLE"));

        // Angle display defaults to on. isStart gets the inverse because a shown angle means the
        // display-type row is active.
        boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_show_angle", true);
        displayTypeLayout.setEnabled(isChecked);
        setTextColorState(displayTypeTitleTv,!isChecked,false);
        setTextColorState(displayTypeContentTv,!isChecked,true);
        angleSwitch.setChecked(isChecked);

        // Economy defaults to off; when it is on, the viscosity row is disabled and dimmed.
        boolean ecoMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_economy", false);
        viscosityLayout.setEnabled(!ecoMode);
        setTextColorState(viscosityTitleTv,ecoMode,false);
        setTextColorState(viscosityContentTv,ecoMode,true);
        ecoModeSwitch.setChecked(ecoMode);

        // Sound defaults to on when never saved.
        boolean soundSwitchChecked = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_sound", true);
        soundSwitch.setChecked(soundSwitchChecked);
    }

}
