/*
 * Exercises the flat and beeline ruler screens with native graphics. Real touch events drag the
 * RulerView handles, the save dialog writes a record, and the tests compare the view's size and
 * unit with what the database holds. Other tests cover viewing a record and updating it from an
 * editor screen, unit conversion, overwriting a taken name, the empty-name rule and the view-only
 * mode. Reopening a ruler restores the last one from the repository preferences. For that reason
 * they are cleared before every test, so each starts from the default ruler.
 */
package com.fenvaro.dalledor1

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.SystemClock
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.dalledor1.ui.activity.ruler.BeelineRulerActivity
import com.fenvaro.dalledor1.ui.activity.ruler.FlatRulerActivity
import com.fenvaro.dalledor1.weight.RulerView
import com.fenvaro.note.dialog.EditTextDialog
import com.fenvaro.note.dialog.TextDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import util.ContextUtils

/** The flat ruler, the beeline ruler, viewing then updating a record, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RulerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearLastRulers() {
        // commit is synchronous, so the preferences are empty before the activity launches.
        AppRepository.getInstance(app).preferences.edit().clear().commit()
    }

    private fun ruler(a: Activity) = a.findViewById<RulerView>(R.id.ruler_view)!!

    @Suppress("UNCHECKED_CAST")
    private fun handle(v: RulerView, i: Int) = (v.handles.payload as SparseArray<PointF>)[i]

    /** Drags handle [i] by (dx, dy) with real touch events. */
    private fun drag(v: RulerView, i: Int, dx: Float, dy: Float) {
        // The start point is copied first. It then stays fixed even if the handle's own point is
        // updated while the drag runs.
        val p = PointF(handle(v, i).x, handle(v, i).y)
        val t = SystemClock.uptimeMillis()
        // DOWN lands on the handle, then MOVE and UP land at the full offset, 16 ms apart. For
        // example, drag(v, 2, 120f, 0f) presses at (x, y) and moves and lifts at (x + 120, y).
        for ((k, a) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            val f = if (k == 0) 0f else 1f
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 16, a, p.x + dx * f, p.y + dy * f, 0))
        }
    }

    private fun click(a: Activity, id: Int) {
        // Idling lets work that the click posts run before the test goes on.
        a.findViewById<View>(id)!!.performClick(); idle()
    }

    /** Taps save, types [name] into the name dialog and taps OK; returns the dialog. */
    private fun save(a: Activity, name: String): EditTextDialog {
        click(a, R.id.ruler_menu_ll_save)
        // The cast is needed because the parameter is a plain Activity.
        val d = (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("dialog_save") as EditTextDialog
        d.getBinding().editText.setText(name)
        // OK is tapped through the dialog's own view, the same way a user does it.
        d.dialog!!.findViewById<View>(R.id.dialog_ok_bt)!!.performClick(); idle()
        return d
    }

    /**
     * single fails when no record, or more than one, has the name. Saving the same name twice must
     * therefore not leave duplicates.
     */
    private fun record(name: String) = ContextUtils.getRulers(app).single { it.name == name }

    @Test
    fun flatRulerDragUnitSave() {
        val a = launch(FlatRulerActivity::class.java).get()
        val v = ruler(a)
        val w = v.w; val h = v.h
        // Handle 2 is dragged right and handle 3 down. Width and height must each grow by more
        // than half a unit.
        drag(v, 2, 120f, 0f)
        drag(v, 3, 0f, 150f)
        assertTrue(v.w > w + 0.5f && v.h > h + 0.5f)
        assertEquals("cm", v.unit)
        save(a, "flat 1")
        assertEquals(app.getString(R.string.bubble_level_success), ShadowToast.getTextOfLatestToast())
        val r = record("flat 1")
        // The flat ruler saves as type 2, in cm, with the view's current width and height.
        assertEquals(2, r.type); assertEquals(v.w, r.w, 0.01f); assertEquals(v.h, r.h, 0.01f); assertEquals("cm", r.unit)
        Shots.check(a, "ruler-flat.png")
    }

    @Test
    fun beelineRulerDragSave() {
        val a = launch(BeelineRulerActivity::class.java).get()
        val v = ruler(a)
        val h = v.h
        // Dragging handle 1 up lengthens the line. Its width stays exactly 0, and it saves as type
        // 1.
        drag(v, 1, 0f, -100f)
        assertTrue(v.h > h + 0.5f)
        assertEquals(0f, v.w, 0f)
        save(a, "line 1")
        val r = record("line 1")
        assertEquals(1, r.type); assertEquals(v.h, r.h, 0.01f)
        Shots.check(a, "ruler-beeline.png")
        click(a, R.id.back_tv)
        // Back finishes with RESULT_OK, which the records list uses to reload.
        assertTrue(a.isFinishing); assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun aSecondFingerMovesTheHandleAfterTheFirstLifts() {
        val v = ruler(launch(BeelineRulerActivity::class.java).get())
        val y = handle(v, 1).y - 100f
        val finger = arrayOf(MotionEvent.PointerProperties().apply { id = 1 })
        val at = arrayOf(MotionEvent.PointerCoords().apply { x = handle(v, 1).x; this.y = y })
        val t = SystemClock.uptimeMillis()
        // A lone MOVE from pointer id 1 with no DOWN before it, as when a second finger stays
        // after the first lifts. The handle still jumps to that y.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1, finger, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        assertEquals(y, handle(v, 1).y, 0.5f)
    }

    @Test
    fun saveDialogClosesWhenTheScreenIsRecreated() {
        val c = launch(FlatRulerActivity::class.java)
        click(c.get(), R.id.ruler_menu_ll_save)
        // After recreation the save dialog must not come back with the new screen.
        c.recreate(); idle()
        assertEquals(null, c.get().supportFragmentManager.findFragmentByTag("dialog_save"))
    }

    @Test
    fun viewThenUpdateRecord() {
        val first = launch(FlatRulerActivity::class.java).get()
        save(first, "rec")
        val old = record("rec")
        // These extras match what the records list sends for a tap: the model, its name and view =
        // true.
        val view = Intent(app, FlatRulerActivity::class.java).putExtra("model", old.model)
            .putExtra("model_name", "rec").putExtra("view", true)
        val viewer = launch(FlatRulerActivity::class.java, view).get()
        // A viewed record offers update instead of save.
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.ruler_menu_ll_update)!!.visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.ruler_menu_ll_save)!!.visibility)
        click(viewer, R.id.ruler_menu_ll_update)
        val req = shadowOf(viewer).nextStartedActivityForResult.intent
        // Update opens a ruler for a result, marked with update_view.
        assertTrue(req.getBooleanExtra("update_view", false))
        val editor = launch(FlatRulerActivity::class.java, req).get()
        drag(ruler(editor), 3, 0f, 120f)
        // In update mode save asks for no name and finishes the editor straight away.
        click(editor, R.id.ruler_menu_ll_save)
        assertTrue(editor.isFinishing)
        val now = record("rec")
        assertTrue(now.h > old.h + 0.5f)
        // The record is updated in place, not added as a second one.
        assertEquals(1, ContextUtils.getRulers(app).size)
        // Handing the editor's result back to the viewer makes it show the new height.
        shadowOf(viewer).receiveResult(req, Activity.RESULT_OK, shadowOf(editor).resultIntent); idle()
        assertEquals(now.h, ruler(viewer).h, 0.01f)
    }

    @Test
    fun unitChangeConverts() {
        val a = launch(FlatRulerActivity::class.java).get()
        val v = ruler(a)
        val cm = v.h
        click(a, R.id.ruler_menu_ll_unit)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.popup_ruler_unit_mm)!!.performClick()
        assertEquals(2, v.unitType); assertEquals("mm", v.unit)
        // mm is unit type 2 and multiplies cm by 10. Unit type 0 divides cm by 2.54, so a 2.54 cm
        // height reads 25.4 in mm and 1 in type 0.
        assertEquals(cm * 10f, v.h, 0.01f)
        v.setUnitType(0)
        assertEquals(cm / 2.54f, v.h, 0.01f)
    }

    @Test
    fun takenNameAsksAndOverwriteUpdates() {
        val a = launch(BeelineRulerActivity::class.java).get()
        save(a, "same")
        val v = ruler(a)
        // The line is lengthened before saving again under the same name.
        drag(v, 3, 0f, 80f)
        val d = save(a, "same")
        assertTrue(d.isAdded) // the name dialog stays open while asked
        // The taken-name question opens on top of the name dialog. Confirming it overwrites the
        // old record.
        val ask = a.supportFragmentManager.findFragmentByTag("dialog_repeat") as TextDialog
        ask.dialog!!.findViewById<View>(R.id.dialog_ok_bt)!!.performClick(); idle()
        assertEquals(1, ContextUtils.getRulers(app).size)
        assertEquals(v.h, record("same").h, 0.01f)
        // After the overwrite the name dialog closes too.
        assertFalse(d.isAdded)
    }

    @Test
    fun emptyNameLeavesOkDisabled() {
        val a = launch(FlatRulerActivity::class.java).get()
        click(a, R.id.ruler_menu_ll_save)
        val d = a.supportFragmentManager.findFragmentByTag("dialog_save") as EditTextDialog
        val ok = d.dialog!!.findViewById<View>(R.id.dialog_ok_bt)!!
        // The dialog opens with a default name, so OK starts out enabled.
        assertTrue(ok.isEnabled) // the default name
        d.getBinding().editText.setText("")
        assertFalse(ok.isEnabled)
        // With empty text the clear icon hides as well.
        assertEquals(View.GONE, d.getBinding().cleanIv.visibility)
        d.getBinding().editText.setText("x")
        assertTrue(ok.isEnabled)
    }

    @Test
    fun reopeningRestoresTheRuler() {
        val c = launch(FlatRulerActivity::class.java)
        drag(ruler(c.get()), 2, 100f, 0f)
        click(c.get(), R.id.ruler_menu_ll_unit)
        // The inch choice is unit type 0 and shows the ic_in icon.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.popup_ruler_unit_in)!!.performClick()
        val w = ruler(c.get()).w
        // Tearing the screen down stores the current ruler. The next launch in this test restores
        // it, because the clearing only runs before each test.
        c.pause().stop().destroy()
        val again = ruler(launch(FlatRulerActivity::class.java).get())
        assertEquals(0, again.unitType)
        assertEquals(R.drawable.ic_in, shadowOf(again.rootView.findViewById<android.widget.ImageView>(R.id.iv_units_ruler)!!.drawable).createdFromResId)
        assertEquals(w, again.w, 0.01f)
    }

    @Test
    fun viewModeRefusesDrags() {
        val json = ruler(launch(BeelineRulerActivity::class.java).get()).modleJson
        val i = Intent(app, BeelineRulerActivity::class.java).putExtra("model", json).putExtra("view", true)
        val v = ruler(launch(BeelineRulerActivity::class.java, i).get())
        val h = v.h
        drag(v, 3, 0f, 150f)
        // In view mode a drag changes nothing.
        assertEquals(h, v.h, 0f)
        // The height is not 0, so the equality above cannot pass merely because both values are 0.
        assertNotEquals(0f, h)
    }
}
