package com.fenvaro.dalledor1

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvaro.dalledor1.weight.dalledor.LevelView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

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
        val taps = System.getProperty("app.taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for (name in taps) {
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
        composeSurfaces(activity, Shots.capture(activity, out), out)
        println("screenshot: ${out.absolutePath}")
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and shows the window; then, as on a device, the
        // window's surfaces are created and the window gains focus.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        for (sv in surfaceViews(controller.get())) {
            val holder = shadowOf(sv).fakeSurfaceHolder
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            holder.emitSurfaceChanged(0, sv.width, sv.height)
        }
        return controller.windowFocusChanged(true).get()
    }

    /** Lets timers run, then follows each activity started until one stays. */
    private fun follow(first: Activity): Activity {
        var activity = first
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (next.component == null) {
                println("  ${activity.javaClass.simpleName} started ${next.action} ${next.data} (outside the app)")
                continue
            }
            println("  ${activity.javaClass.simpleName} started ${next.component!!.className}")
            activity = start(next)
        }
        return activity
    }

    private fun surfaceViews(activity: Activity): List<SurfaceView> {
        val out = ArrayList<SurfaceView>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is SurfaceView) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /**
     * A surface is composited under its window on a device; Robolectric has none, so the level's
     * painter draws into the screenshot at the view's place, and the views above it are drawn again.
     */
    private fun composeSurfaces(activity: Activity, shot: Bitmap, file: File) {
        val levels = surfaceViews(activity).filterIsInstance<LevelView>()
        if (levels.isEmpty()) return
        val bmp = shot.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bmp)
        for (lv in levels) {
            val at = IntArray(2).also { lv.getLocationInWindow(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            canvas.save()
            canvas.clipRect(0, 0, lv.width, lv.height)
            lv.painter?.draw(canvas)
            canvas.restore()
            val parent = lv.parent as? ViewGroup
            if (parent != null) for (i in parent.indexOfChild(lv) + 1 until parent.childCount) {
                val above = parent.getChildAt(i)
                if (above.visibility != View.VISIBLE) continue
                canvas.save()
                canvas.translate((above.left - lv.left).toFloat(), (above.top - lv.top).toFloat())
                above.draw(canvas)
                canvas.restore()
            }
            canvas.restore()
        }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun findView(activity: Activity, id: Int): View? =
        activity.window.decorView.findViewById<View>(id)
            ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println("$indent${v.javaClass.simpleName}: \"${v.text}\"")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), indent)
    }
}
