/*
 * Shared Robolectric helpers. launch brings an activity to the state of a window shown on a
 * device. That includes the SurfaceView callbacks, which Robolectric does not fire by itself, and
 * the window focus. idle runs the main looper while moving its clock. Shots renders a window to a
 * PNG, with each level view's painter drawn where its surface would be composited. It fails the
 * test when the picture is nearly blank.
 */
package com.fenvaro.dalledor1

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.fenvaro.dalledor1.weight.dalledor.LevelView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

// Helpers shared by the tests and the start launcher (AppLauncher).

/** Runs the main looper's tasks due within [ms] (the clock moves on by [ms]). */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Starts [cls] as Android does: create, start, resume, the window shown (see [shown]). */
fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): ActivityController<A> =
    Robolectric.buildActivity(cls, intent).setup().shown().also { idle() }

/** What a device does once a window shows: its surfaces are created, then the window gains focus. */
fun <A : Activity> ActivityController<A>.shown(): ActivityController<A> {
    // Only visible SurfaceViews are found, so a hidden level view gets no surface callbacks.
    for (sv in surfaceViews(get())) {
        val holder = shadowOf(sv).fakeSurfaceHolder
        // The callbacks are copied first, so a callback that adds or removes callbacks does not
        // disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The surface size is the view's laid-out size. Format 0 is passed as is.
        holder.emitSurfaceChanged(0, sv.width, sv.height)
    }
    // Focus comes last, after every surface exists, as on a device.
    return windowFocusChanged(true)
}

private fun surfaceViews(activity: Activity): List<SurfaceView> {
    val out = ArrayList<SurfaceView>()
    fun walk(v: View) {
        // An invisible or gone view ends the walk for its whole subtree, so visible children of a
        // hidden parent are skipped.
        if (v.visibility != View.VISIBLE) return
        if (v is SurfaceView) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out
}

/** Screenshots: needs @GraphicsMode(NATIVE); real pixels, text in Roboto. */
object Shots {
    /**
     * Draws the activity's window into a Bitmap and writes it as a PNG. A surface is composited under its
     * window on a device; Robolectric has none, so each level's painter draws at the view's place and the
     * views above it are drawn again.
     */
    @JvmStatic
    fun capture(activity: Activity, file: File): Bitmap {
        val root = activity.window.decorView
        // The bitmap has the decor view's size, so window coordinates map one to one onto it.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // This draws every view, but the surfaces stay empty here. The loop below paints them.
        root.draw(canvas)
        for (lv in surfaceViews(activity).filterIsInstance<LevelView>()) {
            // Since the bitmap starts at the window's origin, the view's window location is also
            // where it sits in the bitmap.
            val at = IntArray(2).also { lv.getLocationInWindow(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            canvas.save()
            // The clip keeps the painter inside the view's bounds.
            canvas.clipRect(0, 0, lv.width, lv.height)
            // A view without a painter draws nothing.
            lv.painter?.draw(canvas)
            canvas.restore()
            val parent = lv.parent as? ViewGroup
            // Siblings that come after the level view in child order are drawn over it on a
            // device, so they are drawn again here on top.
            if (parent != null) for (i in parent.indexOfChild(lv) + 1 until parent.childCount) {
                val above = parent.getChildAt(i)
                if (above.visibility != View.VISIBLE) continue
                canvas.save()
                // The canvas is already at the level view's origin, so each sibling is moved by
                // its offset from that view. For example, a view 50 px lower than the level view
                // is drawn at (0, 50).
                canvas.translate((above.left - lv.left).toFloat(), (above.top - lv.top).toFloat())
                above.draw(canvas)
                canvas.restore()
            }
            canvas.restore()
        }
        // Creates the folder if it is missing.
        file.absoluteFile.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bmp
    }

    /** A test's screenshot, written to -Dshots.dir (default: the temp dir), checked not to be blank. */
    fun check(activity: Activity, name: String): Bitmap {
        // Without -Dshots.dir the files go to a dalledor1-shots folder in the system temp
        // directory.
        val dir = System.getProperty("shots.dir", File(System.getProperty("java.io.tmpdir"), "dalledor1-shots").path)
        val bmp = capture(activity, File(dir, name))
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        // The image must have more than two distinct colours. A one-colour or two-colour picture
        // counts as blank.
        assertTrue("$name is blank", px.distinct().size > 2)
        return bmp
    }
}
