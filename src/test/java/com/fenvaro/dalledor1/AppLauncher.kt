/*
 * Drives one run of the app inside Robolectric. start() loads an intent's activity class by name,
 * and follow() idles and walks the chain of started activities until none is pending. The current
 * activity is reassigned after the first start and after every tap, so each tap id is looked up
 * through findView() on whichever screen the previous step left. dump() then walks the final
 * window before Shots.capture writes the image.
 */
package com.fenvaro.dalledor1

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Not a test (no *Test name): RunApp runs it through JUnitCore to start the app as Android would.
 * It launches the manifest's launcher activity, follows every activity started, taps the view ids
 * named in app.taps (comma separated) in order on the current screen, prints the visible texts of
 * the final screen and writes its screenshot to app.shot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        println("launcher: ${launch.component?.className}")
        var activity = follow(start(launch))
        // An unset or empty app.taps splits to one blank entry that the filter drops, so no taps
        // run; " a, ,b" gives [a, b].
        val taps = System.getProperty("app.taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for (name in taps) {
            // getIdentifier returns 0 for an unknown name, which skips the lookup and ends the run
            // with the error below.
            val id = app.resources.getIdentifier(name, "id", app.packageName)
            val view = (if (id != 0) findView(activity, id) else null)
                ?: error("no view with id '$name' on ${activity.javaClass.simpleName}")
            println("tap $name on ${activity.javaClass.simpleName}")
            view.performClick()
            activity = follow(activity)
        }
        println("screen: ${activity.javaClass.name}")
        dump(activity.window.decorView, "  ")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dump(it.window!!.decorView, "  dialog ") }
        val out = File(System.getProperty("app.shot", "app-shot.png"))
        Shots.capture(activity, out)
        println("screenshot: ${out.absolutePath}")
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent).get()
    }

    /** Lets timers run, then follows each activity started until one stays. */
    private fun follow(first: Activity): Activity {
        var activity = first
        while (true) {
            idle(6_000)
            // nextStartedActivity removes the intent it returns, so each start is handled once and
            // the loop ends when the queue is empty.
            val next = shadowOf(activity).nextStartedActivity ?: break
            // An intent without a component is logged and skipped, and the loop goes on checking
            // the same activity.
            if (next.component == null) {
                println("  ${activity.javaClass.simpleName} started ${next.action} ${next.data} (outside the app)")
                continue
            }
            println("  ${activity.javaClass.simpleName} started ${next.component!!.className}")
            activity = start(next)
        }
        return activity
    }

    private fun findView(activity: Activity, id: Int): View? =
        activity.window.decorView.findViewById<View>(id)
            ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)

    private fun dump(v: View, indent: String) {
        // A hidden view ends the walk there, so texts inside an invisible or gone parent are never
        // printed.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println("$indent${v.javaClass.simpleName}: \"${v.text}\"")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), indent)
    }
}
