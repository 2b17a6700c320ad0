/*
 * Drives the saved-records screen under Robolectric against the app's real database and
 * preferences. Helpers store rows with fixed update times, launch the screen, lay out its list so
 * rows exist, and reach popups and dialogs by their tags. Each test then checks list order, search
 * filtering, renaming, deleting, selection mode, or which ruler screen a tap opens with which
 * extras. Every test stores its records before start(). The only exception is the refresh test,
 * whose point is that a returned result reloads the list.
 */
package com.fenvaro.dalledor1

import android.content.ContentValues
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.dalledor1.ui.activity.CycleRulerActivity
import com.fenvaro.dalledor1.ui.activity.RulerModelActivity
import com.fenvaro.dalledor1.ui.activity.ruler.BeelineRulerActivity
import com.fenvaro.dalledor1.ui.activity.ruler.FlatRulerActivity
import com.fenvaro.note.dialog.base.BaseDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The saved-records list (RulerModelActivity), and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecordsTest {
    /**
     * Fetched on each use, so it always refers to the application Robolectric set up for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Stores a record whose update time is [time], so the time orders are fixed. */
    private fun add(name: String, type: Int, time: Long, model: String = "{}", w: Float = 3f, h: Float = 4f) {
        // insertModel must report success. The unit follows the type: types above 2 get degrees
        // and the rest get cm, so "gamma" (type 3) is stored in degrees.
        assertTrue(ContextUtils.insertModel(app, name, model, type, w, h, if (type > 2) "°" else "cm"))
        val v = ContentValues().apply { put("time", time) }
        // The insert sets its own time. This direct update on the "ruler" table then overwrites it
        // with the given value, which makes time-based orders predictable. The update matches by
        // name, so every row with that name is changed.
        ContextUtils.getDbHelper(app).writableDatabase.update("ruler", v, "name=?", arrayOf(name))
    }

    /**
     * launch runs create, start and resume, fires the surface callbacks, gives the window focus
     * and idles. get hands back the live activity.
     */
    private fun start(): RulerModelActivity = launch(RulerModelActivity::class.java).get()

    /**
     * Reads the adapter's current items, that is what the list holds after sorting and filtering,
     * not what the database holds.
     */
    private fun names(a: RulerModelActivity) = a.adapter.items.map { it.name }

    /**
     * RecyclerView binds no rows until it is measured and laid out. Without this,
     * findViewHolderForAdapterPosition returns null and the !! fails the test.
     */
    private fun row(a: RulerModelActivity, i: Int): View {
        val rv = a.findViewById<RecyclerView>(R.id.rv_m_r)!!
        // 720 by 1200 px is the configured 360 by 600 dp at the xhdpi factor of 2, so all three
        // rows fit and are bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 1200)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Always the most recently shown popup, so after the sort menu is reopened this returns the
     * new one, not a stale one.
     */
    private fun popup() = shadowOf(app).latestPopupWindow.contentView

    private fun dialog(a: RulerModelActivity, tag: String): BaseDialogFragment<*> {
        // Idling first lets the pending fragment transaction commit. Otherwise the tag lookup
        // finds nothing and the cast fails.
        idle()
        return a.supportFragmentManager.findFragmentByTag(tag) as BaseDialogFragment<*>
    }

    private fun three() {
        // One day in milliseconds: 24 × 60 × 60 × 1000.
        val day = 86_400_000L // update times in December 2025
        // beta gets base + 3 days (newest), Alpha base + 2 days and gamma base + 1 day (oldest).
        // Oldest first therefore gives gamma, Alpha, beta.
        add("beta", 2, 1_765_000_000_000L + 3 * day); add("Alpha", 1, 1_765_000_000_000L + 2 * day)
        // Type 3 carries a model with a scaleValue. It is the only record stored in degrees.
        add("gamma", 3, 1_765_000_000_000L + day, "{\"scaleValue\":3}")
    }

    @Test
    fun listShowsRecordsAndATapOpensOne() {
        three()
        val a = start()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rv_m_r)!!.visibility)
        // Oldest first puts gamma at 0, Alpha at 1 and beta at 2.
        assertEquals("Alpha", row(a, 1).findViewById<TextView>(R.id.tv_name_m_r)!!.text.toString())
        // beta was stored as 3 by 4 in cm, and the size text shows both with two decimals.
        assertEquals("3.00 × 4.00 cm", row(a, 2).findViewById<TextView>(R.id.tv_size_m_r)!!.text.toString())
        // A type 2 record opens the flat ruler for a result with request code 123.
        row(a, 2).performClick()
        val i = shadowOf(a).nextStartedActivityForResult
        assertEquals(FlatRulerActivity::class.java.name, i.intent.component!!.className)
        assertEquals(123, i.requestCode)
    }

    @Test
    fun emptyStateHidesListSortAndSearch() {
        // Nothing is stored, so the list is gone and the tip shows. The sort and search items are
        // hidden as well, which leaves nothing to sort or search.
        val a = start()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_ruler_model_no_data_tip)!!.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.rv_m_r)!!.visibility)
        assertFalse(a.toolbar.menu.findItem(R.id.menu_sort_m_r).isVisible)
        assertFalse(a.toolbar.menu.findItem(R.id.menu_search_m_r).isVisible)
    }

    @Test
    fun eachSortOrderFromThePopupAndTheChoiceIsKept() {
        three()
        val a = start()
        assertEquals(listOf("gamma", "Alpha", "beta"), names(a)) // default 0: oldest first
        // mapOf keeps insertion order, so A–Z is chosen last. That last choice is what gets
        // stored.
        val rows = mapOf(
            R.id.popup_project_more_desc to listOf("beta", "Alpha", "gamma"),
            R.id.popup_project_more_za to listOf("gamma", "beta", "Alpha"),
            R.id.popup_project_more_asc to listOf("gamma", "Alpha", "beta"),
            R.id.popup_project_more_az to listOf("Alpha", "beta", "gamma"))
        for ((id, order) in rows) {
            // The sort popup is reopened for each choice.
            a.onOptionsItemSelected(a.toolbar.menu.findItem(R.id.menu_sort_m_r))
            popup().findViewById<View>(id)!!.performClick()
            assertEquals(order, names(a))
        }
        // After the A–Z choice the stored MODEL_TYPE is 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("MODEL_TYPE", 0))
        a.onOptionsItemSelected(a.toolbar.menu.findItem(R.id.menu_sort_m_r))
        val accent = app.getColor(R.color.colorAccent)
        // The reopened popup marks the current choice in the accent colour and leaves the others
        // in a different colour.
        assertEquals(accent, popup().findViewById<TextView>(R.id.popup_project_more_az)!!.currentTextColor)
        assertTrue(accent != popup().findViewById<TextView>(R.id.popup_project_more_asc)!!.currentTextColor)
        // A fresh screen reads the stored order and starts in A–Z order.
        assertEquals(listOf("Alpha", "beta", "gamma"), names(start()))
    }

    @Test
    fun searchFiltersCaseInsensitivelyAndClosingResets() {
        three()
        val a = start()
        val item = a.toolbar.menu.findItem(R.id.menu_search_m_r)
        item.expandActionView()
        val sv = item.actionView as SearchView
        // false only sets the text without submitting. The list still narrows, so filtering
        // follows each text change. "ALP" matches "Alpha", which shows matching ignores case.
        sv.setQuery("ALP", false)
        assertEquals(listOf("Alpha"), names(a))
        sv.setQuery("A", false)
        // All three names contain an "a". The matches keep the current oldest-first order.
        assertEquals(listOf("gamma", "Alpha", "beta"), names(a))
        sv.setQuery("zz", false)
        assertEquals(emptyList<String>(), names(a))
        // The close button clears the query, which brings all three records back.
        sv.findViewById<View>(androidx.appcompat.R.id.search_close_btn)!!.performClick()
        assertEquals(3, names(a).size)
    }

    private fun rename(a: RulerModelActivity, pos: Int, to: String): BaseDialogFragment<*> {
        // Opens the row's own more popup, picks rename, fills the rename dialog and confirms. The
        // dialog is returned so a caller can see whether it stayed open.
        row(a, pos).findViewById<View>(R.id.iv_more_m_r)!!.performClick()
        popup().findViewById<View>(R.id.popup_project_item_rename)!!.performClick()
        val d = dialog(a, "dialog_rename")
        d.dialog!!.findViewById<EditText>(com.fenvaro.note.dialog.R.id.edit_text)!!.setText(to)
        d.okButton!!.performClick()
        idle()
        return d
    }

    @Test
    fun renameToATakenNameIsRefusedAndToANewNameUpdates() {
        three()
        val a = start()
        val d = rename(a, 0, "beta") // gamma -> beta: taken
        assertEquals(app.getString(R.string.text_name_repeat), ShadowToast.getTextOfLatestToast())
        // A refused rename keeps the dialog open so the name can be edited.
        assertTrue(d.dialog!!.isShowing)
        // Sorted because the order of getRulers is not relied on. The stored names are unchanged.
        assertEquals(listOf("Alpha", "beta", "gamma"), ContextUtils.getRulers(app).map { it.name }.sorted())
        // Closed by hand before the next rename, which opens a new dialog.
        d.dismiss()
        rename(a, 0, "delta")
        assertEquals(app.getString(R.string.text_rename_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Alpha", "beta", "delta"), ContextUtils.getRulers(app).map { it.name }.sorted())
        // delta stays first, so renaming does not move the record in the oldest-first order.
        assertEquals(listOf("delta", "Alpha", "beta"), names(a))
    }

    @Test
    fun deleteOneFromItsRowPopup() {
        three()
        val a = start()
        // Row 1 is Alpha. Deleting it leaves gamma then beta.
        row(a, 1).findViewById<View>(R.id.iv_more_m_r)!!.performClick()
        popup().findViewById<View>(R.id.popup_project_item_delete)!!.performClick()
        // Deletion only happens after the confirm dialog's OK.
        dialog(a, "dialog_delete").okButton!!.performClick()
        idle()
        assertEquals(listOf("gamma", "beta"), names(a))
        assertEquals(2, ContextUtils.getRulers(app).size)
        assertEquals(app.getString(R.string.fenvaro_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectAllThenDeleteLeavesTheEmptyState() {
        three()
        val a = start()
        // A long press starts selection mode with that row already selected, so the title shows a
        // count of 1.
        row(a, 0).performLongClick()
        idle()
        assertTrue(a.adapter.isSelecting)
        assertEquals(app.getString(R.string.text_rule_select_title, 1), a.toolbar.title.toString())
        // The select-all item selects every record, 3 here.
        a.toolbar.menu.performIdentifierAction(R.id.menu_more_all, 0)
        idle()
        assertEquals(3, a.adapter.selectedItems.size())
        a.onOptionsItemSelected(a.toolbar.menu.findItem(R.id.menu_delete_m_r))
        dialog(a, "dialog_delete_all").okButton!!.performClick()
        idle()
        // Confirming deletes all selected records from the database. The screen then shows the
        // empty state and leaves selection mode.
        assertEquals(0, ContextUtils.getRulers(app).size)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_ruler_model_no_data_tip)!!.visibility)
        assertFalse(a.adapter.isSelecting)
    }

    @Test
    fun tapWhileSelectingTogglesAndBackClearsTheSelection() {
        three()
        val a = start()
        row(a, 0).performLongClick()
        // While selecting, a tap toggles the row instead of opening it: selecting row 1 gives 2,
        // and tapping it again gives 1.
        row(a, 1).performClick()
        assertEquals(2, a.adapter.selectedItems.size())
        row(a, 1).performClick()
        assertEquals(1, a.adapter.selectedItems.size())
        // No ruler screen was started by those taps.
        assertEquals(null, shadowOf(a).nextStartedActivity)
        // Back first ends selection mode and does not close the screen.
        a.onBackPressed()
        assertFalse(a.adapter.isSelecting)
        assertFalse(a.isFinishing)
    }

    @Test
    fun aTapStartsTheRightScreenWithItsExtras() {
        // "line" (time 1) sorts before "pro" (time 2). A type 1 record opens the beeline ruler.
        add("line", 1, 1, "{\"type\":1}")
        add("pro", 3, 2, "{\"scaleValue\":45.5,\"rulerStyle\":\"TRANSPARENT\",\"imagePath\":\"/p.jpg\"}", w = 45.5f)
        val a = start()
        row(a, 0).performClick()
        val b = shadowOf(a).nextStartedActivityForResult
        assertEquals(BeelineRulerActivity::class.java.name, b.intent.component!!.className)
        assertEquals(123, b.requestCode)
        // The record's model JSON and name are passed unchanged, and view marks the screen as
        // showing a saved record.
        assertEquals("{\"type\":1}", b.intent.getStringExtra("model"))
        assertEquals("line", b.intent.getStringExtra("model_name"))
        assertTrue(b.intent.getBooleanExtra("view", false))
        row(a, 1).performClick()
        val c = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(CycleRulerActivity::class.java.name, c.component!!.className)
        // A type 3 record opens the cycle ruler. Its extras carry the type and the fields read
        // from the stored JSON: scaleValue 45.5, rulerStyle and imagePath.
        assertEquals(3, c.getIntExtra("rulerType", 0))
        assertEquals(45.5f, c.getFloatExtra("scaleValue", 0f), 0.001f)
        assertEquals("TRANSPARENT", c.getStringExtra("rulerStyle"))
        assertEquals("/p.jpg", c.getStringExtra("imagePath"))
    }

    @Test
    fun theListRefreshesOnReturnFromARecord() {
        add("old", 2, 1)
        val a = start()
        row(a, 0).performClick()
        val started = shadowOf(a).nextStartedActivityForResult.intent
        // Stored after the list was shown, with a later time than "old".
        add("new", 2, 5)
        // Receiving the ruler's result reloads the list, so the new record appears after "old" in
        // oldest-first order.
        shadowOf(a).receiveResult(started, android.app.Activity.RESULT_OK, android.content.Intent())
        assertEquals(listOf("old", "new"), names(a))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun screenshotOfTheListHoldingRecords() {
        three()
        Shots.check(start(), "records.png")
    }
}
