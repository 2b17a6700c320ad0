/*
 * Runs a settings screen that stores on/off options through AppRepository's shared preferences,
 * opens dialogs for the display type and viscosity, and launches the privacy, feedback and in-app
 * update screens. createBinding builds the view binding by hand, setListeners sends every row tap
 * to the single onClick, and initViews sets up the toolbar and, for non-premium users, a banner.
 * onResume reads every stored value back into the widgets, so the screen reflects changes made
 * elsewhere. usesNativeBanner is shared between initViews and onDestroy, and
 * AppUtils.updateManager is shared between the update row and onActivityResult.
 */
package com.fenvaro.dalledor1.ui.activity

import android.content.Intent
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.fenvaro.promotion.ads.AdsUtils
import com.fenvaro.dalledor.model.DisplayType
import com.fenvaro.dalledor.model.Viscosity
import com.fenvaro.dalledor1.R
import com.fenvaro.dalledor1.base.BaseActivity
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.dalledor1.weight.dialog.LevelDisplayDialog
import com.fenvaro.dalledor1.weight.dialog.LevelViscosityDialog
import com.fenvaro.strings4bubblelevel1.R.string
import databinding.ActivitySettingsBinding
import display.LevelBuilder
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import promotion.AppUtils
import androidx.core.content.ContextCompat
import theme.ThemeUtils
import viscosity.ViscosityBuilder

/**
 * Acts as the click listener for every settings row itself, so onClick must keep one branch per
 * row id registered in setListeners.
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>(), View.OnClickListener {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Created the first time the gift item is shown, reused on every later menu rebuild, and
     * released in onDestroy.
     */
    var giftSwitchView: GiftSwitchView? = null

    /**
     * The layout is inflated with no parent. Because run is inline, the return inside it returns
     * from createBinding itself, while each return@run only leaves the block, so reaching the code
     * after it always means a lookup failed.
     */
    override fun createBinding(): ActivitySettingsBinding {
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var id = R.id.dalledor_calibre_sound_layout
        run {
            val calibreSoundLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.dalledor_calibre_sound_switch
            val calibreSoundSwitch = ViewBindings.findChildViewById<View>(view, id) as Switch? ?: return@run
            id = R.id.dalledor_display_type_content_tv
            val displayTypeContentTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.dalledor_display_type_layout
            val displayTypeLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.dalledor_display_type_tip_tv
            val displayTypeTipTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.dalledor_display_type_title_tv
            val displayTypeTitleTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.dalledor_eco_mode_layout
            val ecoModeLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.dalledor_eco_mode_switch
            val ecoModeSwitch = ViewBindings.findChildViewById<View>(view, id) as Switch? ?: return@run
            id = R.id.dalledor_viscosity_content_tv
            val viscosityContentTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.dalledor_viscosity_layout
            val viscosityLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.dalledor_viscosity_tip_tv
            val viscosityTipTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.dalledor_viscosity_title_tv
            val viscosityTitleTv = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.check_for_update_layout
            val checkForUpdateLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.feedback_layout
            val feedbackLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.keep_screen_on_switch
            val keepScreenOnSwitch = ViewBindings.findChildViewById<View>(view, id) as Switch? ?: return@run
            id = R.id.main_fl_google_ad
            val mainFlGoogleAd = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.privacy_layout
            val privacyLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.setting_keep_screen_on_layout
            val settingKeepScreenOnLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.show_dalledor_angle_layout
            val showAngleLayout = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.show_dalledor_angle_switch
            val showAngleSwitch = ViewBindings.findChildViewById<View>(view, id) as Switch? ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, id) as Toolbar? ?: return@run
            // The arguments are positional, so their order must match the ActivitySettingsBinding
            // constructor exactly. The cast requires the layout root to be a LinearLayoutCompat.
            return ActivitySettingsBinding(
                view as LinearLayoutCompat,
                calibreSoundLayout, calibreSoundSwitch, displayTypeContentTv, displayTypeLayout, displayTypeTipTv,
                displayTypeTitleTv, ecoModeLayout, ecoModeSwitch, viscosityContentTv, viscosityLayout,
                viscosityTipTv, viscosityTitleTv, checkForUpdateLayout, feedbackLayout, keepScreenOnSwitch,
                mainFlGoogleAd, privacyLayout, settingKeepScreenOnLayout, showAngleLayout, showAngleSwitch,
                toolbar
            )
        }
        // For example, if feedback_layout were absent, the earlier lookups succeed, id was last
        // set to R.id.feedback_layout, and that name appears in the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Listeners go on the row layouts rather than the switches. A tap anywhere on a row toggles
     * the stored value, and onClick then sets the switch from what was saved.
     */
    override fun setListeners() {
        binding.run {
            // The toolbar's up arrow, enabled in initViews, closes the screen directly instead of
            // going through onClick.
            toolbar.setNavigationOnClickListener { finish() }
            settingKeepScreenOnLayout.setOnClickListener(this@SettingsActivity)
            showDalledorAngleLayout.setOnClickListener(this@SettingsActivity)
            dalledorDisplayTypeLayout.setOnClickListener(this@SettingsActivity)
            dalledorEcoModeLayout.setOnClickListener(this@SettingsActivity)
            dalledorViscosityLayout.setOnClickListener(this@SettingsActivity)
            dalledorCalibreSoundLayout.setOnClickListener(this@SettingsActivity)
            privacyLayout.setOnClickListener(this@SettingsActivity)
            feedbackLayout.setOnClickListener(this@SettingsActivity)
            checkForUpdateLayout.setOnClickListener(this@SettingsActivity)
        }
    }

    override fun initViews() {
        //Toolbar Settings
        binding.toolbar.title = getString(string.action_settings)
        // The title colour follows the current night mode at creation time only, and the toolbar
        // is registered as the action bar afterwards.
        if (ThemeUtils.isNightMode(this)) {
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.silver))
        } else {
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black3))
        }
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Premium users get nothing in mainFlGoogleAd. Otherwise the parity of AdsUtils.bannerIndex picks one of
        // two calls, and usesNativeBanner records which one so onDestroy can pair it with the matching call.
        if (!AppUtils.isPremium(this)) {
            // For example, a bannerIndex of 3 is odd, so the native banner is loaded and
            // usesNativeBanner becomes true.
            if (AdsUtils.bannerIndex % 2 == 0) {
                usesNativeBanner = false
                AdsUtils.loadBanner(lifecycle, binding.mainFlGoogleAd, null)
            } else {
                usesNativeBanner = true
                AdsUtils.loadNativeBanner(binding.mainFlGoogleAd, null)
            }
        }
    }

    /**
     * Converts the stored name back to a DisplayType. valueOf throws IllegalArgumentException if
     * the stored string is not an exact constant name.
     */
    fun updateDisplayType(type: String) {
        binding.dalledorDisplayTypeContentTv.text =
            getString(DisplayType.valueOf(type).summary).replace("%%", "%")
        binding.dalledorDisplayTypeTipTv.setText(
            DisplayType.valueOf(type).label)
    }

    /**
     * isActive chooses between a shared inactive colour and a night-mode-dependent active colour,
     * and isSecondary only changes which active colours are used.
     */
    fun applyTextColor(view: TextView, isActive: Boolean, isSecondary: Boolean) {
        view.setTextColor(
            if (isSecondary) {
                // The inactive colour is identical in both branches, so a disabled title and a
                // disabled summary look the same.
                if (!isActive) {
                    Color.parseColor("#70a1a1a1")
                } else {
                    if (ThemeUtils.isNightMode(this)) Color.parseColor(
                        "#90FFFFFF"
                    ) else Color.parseColor(
                        "#90000000"
                    )
                }
            } else {
                if (!isActive) {
                    Color.parseColor("#70a1a1a1")
                } else {
                    if (ThemeUtils.isNightMode(this)) Color.parseColor(
                        "#FFFFFFFF"
                    ) else Color.parseColor(
                        "#FF000000"
                    )
                }
            }
        )
    }

    /**
     * Works like updateDisplayType, except that the viscosity summary is shown without the "%%"
     * replacement.
     */
    fun updateViscosity(viscosity: String) {
        binding.dalledorViscosityContentTv.text =
            getString(Viscosity.valueOf(viscosity).summary)
        binding.dalledorViscosityTipTv.setText(
            Viscosity.valueOf(viscosity).label)
    }

    /**
     * Re-reads the angle setting from the repository rather than trusting the switch, then dims
     * and locks the display-type row to match.
     */
    fun refreshAngleSwitch(){
        val repository = AppRepository.getInstance(application)
        val isAngleShown = repository.isAngleShown
        binding.showDalledorAngleSwitch.isChecked = isAngleShown
        applyTextColor(binding.dalledorDisplayTypeTitleTv,isAngleShown,false)
        applyTextColor(binding.dalledorDisplayTypeContentTv,isAngleShown,true)
        // The display type can be changed only while the angle is shown. With isAngleShown false,
        // the row ignores taps and its title and summary are drawn in the inactive colour.
        binding.dalledorDisplayTypeLayout.isEnabled = isAngleShown
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The update manager exists only after the update row has been tapped. Before that, the
        // safe call skips forwarding.
        AppUtils.updateManager?.onActivityResult(this, requestCode, resultCode)
    }

    /**
     * Each toggle branch writes the opposite of the switch's current state and then reads the
     * stored value back into the UI. This keeps the switch consistent with the preferences even if
     * the write is not reflected.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setting_keep_screen_on_layout -> {
                val repository = AppRepository.getInstance(application)
                repository.preferences
                    .edit()
                    .putBoolean("keep_screen_on", !binding.keepScreenOnSwitch.isChecked)
                    .apply()
                // Reads back with a default of false, the same default onResume uses for this key.
                val keepScreenOn =
                    AppRepository.getInstance(application).preferences.getBoolean("keep_screen_on", false)
                binding.keepScreenOnSwitch.isChecked = keepScreenOn
            }
            R.id.show_dalledor_angle_layout->{
                val angleSwitch = binding.showDalledorAngleSwitch
                val repository = AppRepository.getInstance(application)
                // Unlike keep_screen_on, the result is read back through repository.isAngleShown
                // inside refreshAngleSwitch.
                repository.preferences.edit()
                    .putBoolean("show_bubble_level_angle", !angleSwitch.isChecked).apply()
                refreshAngleSwitch()
            }
            R.id.dalledor_display_type_layout -> {
                val builder = LevelBuilder()
                // A new dialog and builder are created on each tap, styled with the dialog
                // background colour and a corner radius of 20.
                val dialog = LevelDisplayDialog(builder).apply {
                    cardBackgroundColor = ContextCompat.getColor(this@SettingsActivity, R.color.dialog_bg)
                    cornerRadius = 20f
                    // The dialog is expected to save the choice itself. On dismiss, the label is
                    // refreshed from whatever the repository now holds.
                    dismissCallback = {
                        updateDisplayType(AppRepository.getInstance(application).displayType)
                    }
                }
                dialog.show(supportFragmentManager, "dialog_level_display_type")

            }
            R.id.dalledor_eco_mode_layout -> {
                val ecoModeSwitch = binding.dalledorEcoModeSwitch
                val repository = AppRepository.getInstance(application)
                // Turning economy mode on also disables the viscosity row through
                // refreshEconomyMode.
                repository.preferences
                    .edit()
                    .putBoolean("bubble_level_economy_mode", !ecoModeSwitch.isChecked)
                    .apply()
                refreshEconomyMode()
            }
            R.id.dalledor_viscosity_layout -> {
                val builder = ViscosityBuilder()
                val dialog = LevelViscosityDialog(builder).apply {
                    cardBackgroundColor = ContextCompat.getColor(this@SettingsActivity, R.color.dialog_bg)
                    cornerRadius = 20f
                    dismissCallback = {
                        updateViscosity(AppRepository.getInstance(application).viscosity)
                    }
                }
                dialog.show(supportFragmentManager, "dialog_level_viscosity")
            }
            R.id.dalledor_calibre_sound_layout -> {
                val repository = AppRepository.getInstance(application)
                // The value is read back through isCalibreSoundEnabled, which onResume also uses
                // for this switch.
                repository.preferences.edit().putBoolean("bubble_level_calibre_sound", !binding.dalledorCalibreSoundSwitch.isChecked)
                    .apply()
                binding.dalledorCalibreSoundSwitch.isChecked = AppRepository.getInstance(application).isCalibreSoundEnabled
            }
            R.id.privacy_layout -> {
                val intent = Intent(this, PrivacyActivity::class.java)
                intent.putExtra("privacy_url", "https://privacy.example/policy")
                startActivity(intent)
            }
            R.id.feedback_layout -> {
                // The stored theme defaults to 2 when unset.
                val theme =
                    PreferenceManager.getDefaultSharedPreferences(this).getInt("theme", 2)
                var feedback = -1
                // Theme 0 sends 1, theme 1 sends 2, and any other value, including the default 2,
                // sends -1 to the feedback screen.
                when (theme) {
                    0 -> feedback = 1
                    1 -> feedback = 2
                }
                FeedbackActivity.intentToFeedback(this, feedback)
            }
            R.id.check_for_update_layout -> {
                // Each tap creates a fresh manager and replaces any earlier one in AppUtils, so
                // onActivityResult forwards only to the latest check.
                AppUtils.updateManager = UpdateManager().also { it.checkInAppUpdate(this) }
            }
        }
    }

    /**
     * Economy mode and viscosity are mutually exclusive in the UI. When economy mode is on, the
     * viscosity row is dimmed and stops taking taps.
     */
    fun refreshEconomyMode() {
        val repository = AppRepository.getInstance(application)
        // If the repository preferences lack the key, the fallback is the default shared
        // preferences' preference_economy value, which itself defaults to false.
        val economyEnabled = repository.preferences
            .getBoolean(
                "bubble_level_economy_mode",
                PreferenceManager.getDefaultSharedPreferences(repository.application)
                    .getBoolean("preference_economy", false)
            )
        binding.dalledorEcoModeSwitch.isChecked = economyEnabled
        val viscosityTitle = binding.dalledorViscosityTitleTv
        applyTextColor(viscosityTitle, !economyEnabled, false)
        applyTextColor(binding.dalledorViscosityContentTv, !economyEnabled, true)
        // For example, with economyEnabled true, the switch is checked, the viscosity title and
        // summary use the inactive colour, and the row is disabled.
        binding.dalledorViscosityLayout.isEnabled = !economyEnabled
    }
    /**
     * Rebuilt on every onResume through invalidateOptionsMenu, so the gift item's visibility and
     * icon are re-evaluated each time the screen returns.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_setting_r, menu)
        val item = menu.findItem(R.id.ml_menu_gift)
        if (AppUtils.isGiftHidden()) {
            item.isVisible = false
        } else {
            item.isVisible = true
            val giftIndex = AppUtils.getGiftIndex()
            val giftIcons = AppUtils.giftIcons
            // Indexes above 20 are clamped, so an index of 25 still shows giftIcons[20].
            item.setIcon(if (giftIndex > 20) giftIcons[20] else giftIcons[giftIndex])
            // Inflated with no parent only to obtain the cover view, then bound to the menu item.
            if (giftSwitchView == null) {
                giftSwitchView = LayoutInflater.from(this)
                    .inflate(net.fenvaro.promotionsdk.R.layout.layout_toolbar_gift_item, null)
                    .findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover)
            }
            AppUtils.bindGiftItem(this, item, giftSwitchView)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call, because the gift view is never created while the gift item stays hidden.
        giftSwitchView?.release()
        // Pairs with the branch taken in initViews through the same usesNativeBanner flag.
        if (usesNativeBanner) {
            // Both release calls run even for premium users, for whom initViews loaded nothing.
            // The flag then keeps whatever value it had before initViews.
            AdsUtils.releaseNativeBanner(binding.mainFlGoogleAd)
        } else {
            AdsUtils.releaseBanner(binding.mainFlGoogleAd)
        }
    }

    /**
     * Re-reads every stored setting into its widget each time the screen becomes visible. The
     * refresh helpers also reapply the enabled state of the dependent rows.
     */
    override fun onResume() {
        super.onResume()
        // Forces onCreateOptionsMenu to run again so the gift item reflects the current AppUtils
        // state.
        invalidateOptionsMenu()
        val repository = AppRepository.getInstance(application)
        val keepScreenOn = repository.preferences.getBoolean("keep_screen_on", false)
        binding.keepScreenOnSwitch.isChecked = keepScreenOn

        refreshAngleSwitch()
        refreshEconomyMode()
        binding.dalledorCalibreSoundSwitch.isChecked = repository.isCalibreSoundEnabled
        updateDisplayType(repository.displayType)
        updateViscosity(repository.viscosity)
    }
}
