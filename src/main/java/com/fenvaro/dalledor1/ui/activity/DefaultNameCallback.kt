/*
 * Checks the typed name in order, blank first and then already used, before inserting; each
 * rejection shows its own toast and leaves the dialog open. Only a successful insert marks the
 * result OK and dismisses the dialog.
 */
package com.fenvaro.dalledor1.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.fenvaro.note.dialog.EditTextDialog
import com.fenvaro.strings4bubblelevel1.R
import functions.TextConfirmListener
import org.json.JSONObject
import util.ContextUtils

/**
 * Confirms the protractor's save-as-record dialog: stores the reading under the typed name as a
 * record of [type] (3 half circle, 4 full circle): the value as w, style and picture path as JSON.
 * A blank or taken name keeps the dialog open.
 */
class DefaultNameCallback(
    private val activity: CycleRulerActivity,
    private val picturePath: String,
    private val type: Int,
) : TextConfirmListener {

    override fun onConfirm(dialog: EditTextDialog, text: String) {
        // isBlank also rejects a name made only of spaces.
        if (text.isBlank()) {
            Toast.makeText(activity, activity.getString(R.string.bubble_level_name_no_empty), Toast.LENGTH_SHORT).show()
            return
        }
        if (ContextUtils.isNameRepeated(activity, text)) {
            Toast.makeText(activity, activity.getString(R.string.text_name_repeat), Toast.LENGTH_SHORT).show()
            return
        }
        val rulerView = activity.binding.rulerView
        val model = JSONObject()
            .put("rulerStyle", rulerView.style.name)
            .put("imagePath", picturePath)
        // The reading goes in as w, with h 0 and unit "°"; a reading of 37.5 saves w 37.5. A
        // failed insert shows nothing and keeps the dialog open.
        if (ContextUtils.insertModel(activity, text, model.toString(), type, rulerView.value, 0f, "°")) {
            activity.setResult(Activity.RESULT_OK, Intent())
            Toast.makeText(activity, activity.getString(R.string.bubble_level_success), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
    }
}
