/*
 * Drives the settings screen, the theme dialog on the main screen and the remove-ads screen
 * through taps and radio choices. Each test checks both the stored preference, read through
 * AppRepository or the default preferences, and what the views show. tap() sends a real DOWN/UP
 * pair instead of performClick, so a disabled row swallows it, which disabledRowsOpenNoDialog
 * relies on. Some tests write preferences before launching to set their starting state. The theme
 * test puts the process-wide default night mode back afterwards, because AppCompatDelegate keeps
 * it in a static.
 */
package com.fenvaro.dalledor1

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import android.preference.PreferenceManager
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.dalledor1.ui.activity.MainActivity
import com.fenvaro.dalledor1.ui.activity.RemoveAdsActivity
import com.fenvaro.dalledor1.ui.activity.SettingsActivity
import com.fenvaro.dalledor1.ui.activity.ruler.FlatRulerActivity
import androidx.fragment.app.DialogFragment
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import promotion.AppUtils

/** Settings, theme, remove ads. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Fetched on each use, like app, so it belongs to the current test's application.
     */
    private val repo get() = AppRepository.getInstance(app)

    /** A finger tap: a disabled view swallows it, an enabled one clicks. */
    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        // (1, 1) lies inside any row. The UP comes 50 ms after the DOWN, which is short enough to
        // count as a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Moves the looper clock on 500 ms so work the tap posts runs.
        idle(500)
    }

    private fun settings() = launch(SettingsActivity::class.java).get()

    private fun dialog(a: AppCompatActivity, tag: String) =
        a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun choose(a: AppCompatActivity, tag: String, id: Int) {
        (dialog(a, tag)!!.dialog!!.findViewById<RadioButton>(id))!!.performClick()
        // Idling lets the choice be saved and the dialog close.
        idle(500)
    }

    /** Each toggle is saved, its switch shows it, a new screen shows it again; a screenshot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun togglesSaveAndShow() {
        val a = settings()
        val b = a.binding
        // One tap on each row flips its switch. Keep-screen-on and eco mode go from off to on, and
        // angle and calibre sound go from on to off.
        tap(b.settingKeepScreenOnLayout)
        tap(b.showDalledorAngleLayout)
        tap(b.dalledorEcoModeLayout)
        tap(b.dalledorCalibreSoundLayout)
        assertTrue(repo.preferences.getBoolean("keep_screen_on", false))
        assertTrue(b.keepScreenOnSwitch.isChecked)
        assertFalse(repo.isAngleShown)
        assertFalse(b.showDalledorAngleSwitch.isChecked)
        assertTrue(repo.preferences.getBoolean("bubble_level_economy_mode", false))
        assertTrue(b.dalledorEcoModeSwitch.isChecked)
        assertFalse(repo.isCalibreSoundEnabled)
        assertFalse(b.dalledorCalibreSoundSwitch.isChecked)
        // a new screen shows the saved values
        val again = settings().binding
        assertTrue(again.keepScreenOnSwitch.isChecked && again.dalledorEcoModeSwitch.isChecked)
        assertFalse(again.showDalledorAngleSwitch.isChecked || again.dalledorCalibreSoundSwitch.isChecked)
        Shots.check(a, "settings.png")
    }

    @Test
    fun keepScreenOnIsHonouredByTheRuler() {
        // Set before launch, because the ruler applies it as it starts.
        repo.preferences.edit().putBoolean("keep_screen_on", true).commit()
        val ruler = launch(FlatRulerActivity::class.java).get()
        // The ruler's window carries the keep-screen-on flag.
        assertTrue(ruler.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun dialogChoicesAreSavedAndShown() {
        val a = settings()
        tap(a.binding.dalledorDisplayTypeLayout)
        choose(a, "dialog_level_display_type", R.id.inclination_rb)
        // The choice is stored as the enum's name. The dialog closes, and the tip shows that
        // enum's label.
        assertEquals("INCLINATION", repo.displayType)
        assertNull(dialog(a, "dialog_level_display_type"))
        assertEquals(a.getString(com.fenvaro.dalledor.model.DisplayType.INCLINATION.label), a.binding.dalledorDisplayTypeTipTv.text.toString())
        tap(a.binding.dalledorViscosityLayout)
        choose(a, "dialog_level_viscosity", R.id.high_rb)
        assertEquals("HIGH", repo.viscosity)
        assertEquals(a.getString(com.fenvaro.dalledor.model.Viscosity.HIGH.label), a.binding.dalledorViscosityTipTv.text.toString())
    }

    @Test
    fun disabledRowsOpenNoDialog() {
        // With the angle hidden and eco mode on, the display-type and viscosity rows are disabled,
        // so taps on them open nothing.
        repo.preferences.edit().putBoolean("show_bubble_level_angle", false)
            .putBoolean("bubble_level_economy_mode", true).commit()
        val a = settings()
        tap(a.binding.dalledorDisplayTypeLayout)
        tap(a.binding.dalledorViscosityLayout)
        assertNull(dialog(a, "dialog_level_display_type"))
        assertNull(dialog(a, "dialog_level_viscosity"))
        // Turning the angle back on is enough to enable the display-type row, even with eco mode
        // still on.
        tap(a.binding.showDalledorAngleLayout)
        tap(a.binding.dalledorDisplayTypeLayout)
        assertNotNull(dialog(a, "dialog_level_display_type"))
    }

    @Test
    fun privacyFeedbackAndUpdateRows() {
        val a = settings()
        tap(a.binding.privacyLayout)
        val privacy = shadowOf(a).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, privacy.component!!.className)
        // The privacy row passes its policy address as the privacy_url extra.
        assertEquals("https://privacy.example/policy", privacy.getStringExtra("privacy_url"))
        tap(a.binding.feedbackLayout)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        tap(a.binding.checkForUpdateLayout)
        // Checking for updates creates the update manager and reports that this is the latest
        // version.
        assertNotNull(AppUtils.updateManager)
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun themeChoiceSetsNightModeAndHoldsAtNextStart() {
        val main = launch(MainActivity::class.java).get()
        main.window.decorView.findViewById<View>(R.id.theme_layout)!!.performClick()
        idle(500)
        choose(main, "dialog_theme", R.id.black_rb)
        // The black choice is stored as 1 under "theme" in the default preferences (2 when absent)
        // and switches night mode on at once.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("theme", 2))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (app as App).onCreate() // the next start
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Put back so later tests in this process start from the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun purchaseOpensStorePage() {
        // A package of this name is installed so the screen finds the store app and targets it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val a = launch(RemoveAdsActivity::class.java).get()
        tap(a.binding.purchaseLayout)
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        // The purchase row opens a view intent aimed at the store package, with a details link for
        // the app's id.
        assertTrue(store.dataString!!.startsWith("market://details?id=bubble.level.ruler.pro"))
        tap(a.binding.backIv)
        assertTrue(a.isFinishing)
    }
}
