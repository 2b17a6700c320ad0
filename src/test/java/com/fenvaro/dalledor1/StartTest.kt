/*
 * Checks the launcher screen's two paths. On a first run it shows terms that stay until Start is
 * tapped, then goes to the main screen. Once the terms have been accepted, later runs show no
 * terms and count down to the main screen within a second. Exit finishes the screen without
 * accepting, so the terms come back next time. The is_splash_show_again flag in the
 * "music_share_date" preferences (true when absent) decides the path, and one test sets it to
 * false by hand to start on the countdown path.
 */
package com.fenvaro.dalledor1

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.fenvaro.dalledor1.ui.activity.LauncherActivity
import com.fenvaro.dalledor1.ui.activity.MainActivity
import net.fenvaro.android.xmlparser.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start and its rules: the terms screen, its privacy link and Exit, the countdown. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0)

    private fun launch() = launch(LauncherActivity::class.java).get()

    /**
     * Consumes the next started intent. Null when nothing was started.
     */
    private fun startedClass(a: LauncherActivity) = shadowOf(a).nextStartedActivity?.component?.className

    /** The first run's terms stay until Start, then Main; the next run counts down to Main. */
    @Test
    fun firstRunTermsThenLaterRunCountdownBothEndOnMain() {
        val a = launch()
        assertEquals(View.VISIBLE, a.containerLayout.visibility)
        assertTrue(a.termsContentText.text.contains("Privacy policy"))
        // Ten seconds pass with the terms showing and nothing is started, so there is no timer on
        // this path.
        idle(10_000)
        assertNull("the terms stay until Start", startedClass(a))
        a.startButton.performClick()
        idle(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(a))
        assertTrue(a.isFinishing)
        // A second launch in the same test sees the flag that Start cleared, so it takes the
        // countdown path.
        val next = launch()
        assertNull("no terms on a later run", next.window.decorView.findViewById<View>(net.fenvaro.promotionsdk.R.id.start_button))
        assertNull(startedClass(next))
        idle(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(next))
    }

    @Test
    fun privacyLinkOpensPrivacyPageWithUrl() {
        val a = launch()
        val text = a.termsContentText.text as Spanned
        // The terms text must hold exactly one clickable span, and single fails otherwise. Its
        // click opens the privacy page.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(a.termsContentText)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, next.component!!.className)
        assertEquals("https://policy.example/privacy", next.getStringExtra("privacy_url"))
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
    fun laterRunPausedCountdownRestartsOnResume() {
        prefs.edit().putBoolean("is_splash_show_again", false).commit()
        val controller = launch(LauncherActivity::class.java)
        // While paused the countdown starts nothing, even after ten seconds.
        controller.pause()
        idle(10_000)
        assertNull(startedClass(controller.get()))
        // Resuming starts the countdown over, and it reaches the main screen within a second.
        controller.resume()
        idle(1_000)
        assertEquals(MainActivity::class.java.name, startedClass(controller.get()))
    }
}
