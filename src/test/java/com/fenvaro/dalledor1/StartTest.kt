package com.fenvaro.dalledor1

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import com.fenvaro.dalledor1.ui.activity.LauncherActivity
import com.fenvaro.dalledor1.ui.activity.MainActivity
import net.fenvaro.android.xmlparser.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1: the terms screen on a first run, the loading countdown on later runs, both end on Main. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0)

    // The window gains focus once shown, as on a device.
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().windowFocusChanged(true).get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun startedClass(a: LauncherActivity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun firstRunShowsTermsUntilStartThenMain() {
        val a = launch()
        assertEquals(View.VISIBLE, a.containerLayout.visibility)
        assertTrue(a.termsContentText.text.contains("Privacy policy"))
        idle(10_000)
        assertNull("the terms stay until Start", startedClass(a))
        a.startButton.performClick()
        assertFalse(prefs.getBoolean("is_splash_show_again", true))
        idle(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(a))
        assertTrue(a.isFinishing)
    }

    @Test
    fun privacyLinkOpensPrivacyPageWithUrl() {
        val a = launch()
        val text = a.termsContentText.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(a.termsContentText)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, next.component!!.className)
        assertEquals(PrivacyActivity.PRIVACY_URL, next.getStringExtra("privacy_url"))
        val page = Robolectric.buildActivity(PrivacyActivity::class.java, next).setup().get()
        val web = page.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup
        assertEquals(PrivacyActivity.PRIVACY_URL, shadowOf(web.getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test
    fun exitFinishesWithoutGoingOn() {
        val a = launch()
        a.exitButton.performClick()
        assertTrue(a.isFinishing)
        idle(10_000)
        assertNull(startedClass(a))
        assertTrue("the terms show again next time", prefs.getBoolean("is_splash_show_again", true))
    }

    @Test
    fun laterRunCountsDownToMain() {
        prefs.edit().putBoolean("is_splash_show_again", false).commit()
        val a = launch()
        assertTrue("no terms on a later run", a.window.decorView.findViewById<View>(net.fenvaro.promotionsdk.R.id.start_button) == null)
        assertNull(startedClass(a))
        idle(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(a))
        assertTrue(a.isFinishing)
    }

    @Test
    fun laterRunPausedCountdownRestartsOnResume() {
        prefs.edit().putBoolean("is_splash_show_again", false).commit()
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup().windowFocusChanged(true)
        controller.pause()
        idle(10_000)
        assertNull(startedClass(controller.get()))
        controller.resume()
        idle(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(controller.get()))
    }
}
