/*
 * Exercises the protractor screen through its CameraRulerBinding views. drag() turns a pixel
 * offset from the drawn centre into one touch gesture, and saveRecord() goes through the save
 * popup and the name dialog. Saved records are read back with ContextUtils.getRulers, so the
 * assertions cover both the screen and what was stored. Camera and gallery steps run with granted
 * or denied permissions and Robolectric's shadow results, waiting in sleep-and-idle loops where
 * the work finishes later.
 */
package com.fenvaro.dalledor1

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import app.ui.binding.CameraRulerBinding
import com.fenvaro.dalledor1.ui.activity.CycleRulerActivity
import com.fenvaro.note.dialog.EditTextDialog
import com.fenvaro.ruler.rounded.RoundedRulerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import util.ContextUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** The protractor (CycleRulerActivity), and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CycleRulerTest {

    /**
     * A null intent opens a new protractor with no extras; tests pass an intent with extras to
     * open a stored one.
     */
    private fun open(intent: Intent? = null) = launch(CycleRulerActivity::class.java, intent).get()

    private val CycleRulerActivity.b get() = binding as CameraRulerBinding

    /** The x of the semicircle's centre as the view draws it (the first translate of its onDraw). */
    private fun drawnCenterX(v: RoundedRulerView): Float {
        var x = Float.NaN
        // The canvas draws into a bitmap the size of the view, so the view must already be laid
        // out with a non-zero width and height; x stays NaN if onDraw never translates.
        v.draw(object : Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)) {
            override fun translate(dx: Float, dy: Float) { if (x.isNaN()) x = dx; super.translate(dx, dy) }
        })
        return x
    }

    /** Drags the pointer to (dx, dy) from the protractor's drawn centre. */
    private fun drag(a: CycleRulerActivity, dx: Float, dy: Float) {
        val v = a.b.rulerView
        // On the half circle the centre is taken from what onDraw actually draws; the full circle
        // uses the middle of the width.
        val cx = if (v.ruler == RoundedRulerView.CircleType.SEMI) drawnCenterX(v) else (v.width / 2).toFloat()
        // The y is half the height left after padding, counted from the view's top; a 500 px view
        // with 20 px padding on each side gives 230.
        val cy = ((v.height - v.paddingTop - v.paddingBottom) / 2).toFloat()
        val t = SystemClock.uptimeMillis()
        // Down, move and up carry the same time and the same point, so the pointer jumps straight
        // to the target and is released there; 100 right and 100 up reads 45.0° below.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cx + dx, cy + dy, 0))
        }
        idle()
    }

    private fun popupClick(a: CycleRulerActivity, id: Int) {
        // The save button opens a popup, and its entry is found by id in the most recent popup
        // window; a missing id fails the non-null assertion.
        a.b.saveTv.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun saveRecord(a: CycleRulerActivity, name: String) {
        popupClick(a, R.id.popup_cycle_ruler_save_record)
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<EditTextDialog>().last()
        dialog.getBinding().editText.setText(name)
        dialog.dialog!!.findViewById<View>(R.id.dialog_ok_bt)!!.performClick()
        idle()
    }

    /**
     * first() throws NoSuchElementException when no record has the name; with duplicates, the
     * first one that getRulers returns wins.
     */
    private fun record(name: String) = ContextUtils.getRulers(RuntimeEnvironment.getApplication()).first { it.name == name }

    /** A new protractor opens at 90°, the pointer drag shows its value, and a screenshot. */
    @Test
    fun protractorShowsDraggedValue() {
        val a = open()
        assertEquals("90.0°", a.b.scaleTv.text.toString())
        drag(a, 100f, -100f)
        assertEquals("45.0°", a.b.scaleTv.text.toString())
        Shots.check(a, "protractor.png")
    }

    @Test
    fun aResizeKeepsTheArrowHeads() {
        val a = open()
        val v = a.b.rulerView
        drag(a, 100f, -100f)
        // Laying the view out 20 px shorter changes its size without a new drag; the private
        // valueArrowPath, read by reflection, must still hold a head afterwards.
        v.layout(v.left, v.top, v.right, v.bottom - 20)
        val head = RoundedRulerView::class.java.getDeclaredField("valueArrowPath").apply { isAccessible = true }
        assertFalse((head.get(v) as Path).isEmpty)
    }

    @Test
    fun changeSwitchesHalfAndFullCircle() {
        val a = open()
        a.b.changeTypeTv.performClick()
        assertEquals(RoundedRulerView.CircleType.ALL, a.b.rulerView.ruler)
        drag(a, 100f, 0f) // right of the centre: 180° exists only on the full circle
        assertEquals("180.0°", a.b.scaleTv.text.toString())
        a.b.changeTypeTv.performClick()
        assertEquals(RoundedRulerView.CircleType.SEMI, a.b.rulerView.ruler)
    }

    @Test
    fun lockBlocksDrags() {
        val a = open()
        a.b.lockTv.performClick()
        assertTrue(a.b.rulerView.locked)
        assertEquals(a.getString(R.string.unlock), a.b.lockTv.text.toString())
        drag(a, 100f, -100f)
        assertEquals("90.0°", a.b.scaleTv.text.toString())
    }

    @Test
    fun saveWritesRecordWithTypeAndValue() {
        val a = open()
        drag(a, 100f, -100f)
        saveRecord(a, "half")
        a.b.changeTypeTv.performClick()
        saveRecord(a, "full")
        val half = record("half")
        // The record saved on the half circle has type 3 and stores the dragged 45° in w; the one
        // saved after switching to the full circle has type 4.
        assertEquals(3, half.type)
        assertEquals(45f, half.w, 0.01f)
        // The record's model field is a JSON string; a plain protractor stores its style as
        // NORMAL.
        assertEquals("NORMAL", JSONObject(half.model).getString("rulerStyle"))
        assertEquals(4, record("full").type)
        assertEquals(a.getString(R.string.bubble_level_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savePictureInsertsIntoMediaStore() {
        val a = open()
        val resolver = shadowOf(a.contentResolver)
        val jpeg = ByteArrayOutputStream()
        // Output written through this URI is captured in jpeg, which lets the size check below see
        // the saved image.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), jpeg)
        popupClick(a, R.id.popup_cycle_ruler_save_image)
        // Saving finishes later, so the loop sleeps 20 ms and idles the main looper until a toast
        // appears, giving up after 100 rounds, about 2 s.
        for (i in 0 until 100) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(20); idle()
        }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.insertStatements.single().uri)
        assertEquals(a.getString(R.string.text_save_success_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(jpeg.size() > 100)
    }

    @Test
    fun savedRecordOpensReadOnlyAndEditUnlocks() {
        // These extras open the screen read-only; the asserts below map rulerType 4 to the full
        // circle and rulerStyle to the view's style.
        val intent = Intent(RuntimeEnvironment.getApplication(), CycleRulerActivity::class.java)
            .putExtra("rulerType", 4).putExtra("scaleValue", 123f).putExtra("rulerStyle", "TRANSPARENT")
        val a = open(intent)
        assertEquals(RoundedRulerView.CircleType.ALL, a.b.rulerView.ruler)
        assertEquals(RoundedRulerView.Style.TRANSPARENT, a.b.rulerView.style)
        assertEquals("123.0°", a.b.scaleTv.text.toString())
        assertTrue(a.b.rulerView.locked)
        assertEquals(View.INVISIBLE, a.b.saveTv.visibility)
        a.b.changeTypeTv.performClick()
        assertFalse(a.b.rulerView.locked)
        assertEquals(View.VISIBLE, a.b.saveTv.visibility)
    }

    @Test
    fun deniedCameraPermissionShowsToast() {
        val a = open()
        a.b.cameraTv.performClick()
        idle()
        val request = shadowOf(a).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // -1 is PackageManager.PERMISSION_DENIED, delivered directly as the refusal.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        assertEquals(a.getString(R.string.permission_camera), ShadowToast.getTextOfLatestToast())
        assertNotEquals(View.VISIBLE, a.b.previewView.visibility)
    }

    @Test
    fun cameraAnswerAfterARotationStillReachesTheScreen() {
        val c = launch(CycleRulerActivity::class.java)
        c.get().b.cameraTv.performClick()
        idle()
        val request = shadowOf(c.get()).lastRequestedPermission
        // After recreate, the answer goes to the new instance with the request code taken from the
        // old one, and the toast must still appear.
        c.recreate(); idle()
        c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        assertEquals(c.get().getString(R.string.permission_camera), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cameraToggleTurnsThePreviewOffAndOnAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val a = open()
        a.b.cameraTv.performClick()
        // Waits up to about 2 s for lensFacing to reach -999, the value the next test checks once
        // camera setup finds no lens.
        for (i in 0 until 100) { if (a.lensFacing == -999) break; Thread.sleep(20); idle() }
        assertEquals(View.VISIBLE, a.b.previewView.visibility)
        a.b.cameraTv.performClick()
        assertEquals(View.GONE, a.b.previewView.visibility)
        a.b.cameraTv.performClick()
        assertEquals(View.VISIBLE, a.b.previewView.visibility)
    }

    /** Camera (none under Robolectric: it ends unbound), then a gallery photo behind the ruler, saved with the record. */
    @Test
    fun cameraThenGalleryPhotoIsBackgroundAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val a = open()
        a.b.cameraTv.performClick()
        for (i in 0 until 100) { if (a.lensFacing == -999) break; Thread.sleep(20); idle() }
        assertEquals(-999, a.lensFacing) // CameraX found no lens: nothing bound, no crash
        assertEquals(View.VISIBLE, a.b.pictureTv.visibility)
        assertEquals(RoundedRulerView.Style.TRANSPARENT, a.b.rulerView.style)
        a.b.pictureTv.performClick()
        // The picture button starts a pick for a result; its intent is used below to return the
        // chosen file.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(a.cacheDir, "photo.png")
        FileOutputStream(photo).use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // receiveResult hands RESULT_OK and the file URI to the activity as the picker's answer.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        assertEquals(View.VISIBLE, a.b.imageIv.visibility)
        assertEquals(View.GONE, a.b.previewView.visibility)
        saveRecord(a, "photo")
        // The record's model keeps an image path, and a file must exist there.
        val path = JSONObject(record("photo").model).getString("imagePath")
        assertTrue(File(path).exists())
        // A second screen opened with that path shows the picture, while a stays alive for the
        // steps after it.
        val view = open(Intent(a, CycleRulerActivity::class.java).putExtra("rulerType", 3)
            .putExtra("scaleValue", 90f).putExtra("rulerStyle", "TRANSPARENT").putExtra("imagePath", path))
        assertEquals(View.VISIBLE, view.b.imageIv.visibility) // the saved picture comes back
        a.b.cameraTv.performClick() // camera off: plain protractor again
        assertEquals(View.GONE, a.b.imageIv.visibility)
        assertEquals(RoundedRulerView.Style.NORMAL, a.b.rulerView.style)
    }
}
