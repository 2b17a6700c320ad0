/*
 * Handles clicks on popup menu entries of CycleRulerActivity, and the constructor used fixes which
 * action a click takes. In mode 0 it works out a picture file name when the ruler style is
 * TRANSPARENT, freezes the camera preview into imageIv, and opens an EditTextDialog built from a
 * DatabaseCallback whose store is a DefaultNameCallback. In every other mode it launches
 * InitListenerTask in the activity's lifecycleScope. Both paths pass a Ref.BooleanRef flag to the
 * next step and dismiss the popup window afterwards.
 */
package com.fenvaro.dalledor1.ui.activity

import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.fenvaro.dalledor1.R
import com.fenvaro.note.dialog.EditTextDialog
import com.fenvaro.ruler.rounded.RoundedRulerView
import com.fenvaro.strings4bubblelevel1.R.string
import imaging.BitmapSaver
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.store.DatabaseCallback
import util.ContextUtils

class PopupMenuClickListener : View.OnClickListener {

    // 0: edit the file name of the current ruler, otherwise: run the background task
    val mode: Int
    val activity: CycleRulerActivity
    val popupWindow: PopupWindow

    /**
     * Argument order alone picks the mode: activity first gives mode 0.
     */
    constructor(activity: CycleRulerActivity, popupWindow: PopupWindow) {
        this.mode = 0
        this.activity = activity
        this.popupWindow = popupWindow
    }

    /**
     * popupWindow first gives mode 1, which the else branch of onClick handles.
     */
    constructor(popupWindow: PopupWindow, activity: CycleRulerActivity) {
        this.mode = 1
        this.popupWindow = popupWindow
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                // Read before the preview is hidden below, so the same frame can be shown in
                // imageIv after the live view goes away.
                val bitmap = activity.binding.previewView.bitmap
                // Stays empty unless the ruler style is TRANSPARENT, and it is still passed to
                // DefaultNameCallback in that case.
                var pictureFileName = ""
                if (activity.binding.rulerView.style === RoundedRulerView.Style.TRANSPARENT) {
                    // An imagePath extra is used as given and no bitmap is saved; a null extra
                    // value becomes an empty string.
                    if (activity.getIntent().hasExtra("imagePath")) {
                        pictureFileName = activity.getIntent().getStringExtra("imagePath") ?: ""
                    } else {
                        // With the live preview showing, the frame read above is saved. Otherwise
                        // capturedBitmap is saved, and if that is null the name stays empty.
                        if (activity.binding.previewView.visibility == View.VISIBLE) {
                            pictureFileName = BitmapSaver.saveBitmap(activity, bitmap)
                        } else {
                            val capturedBitmap = activity.capturedBitmap
                            if (capturedBitmap != null) {
                                pictureFileName = BitmapSaver.saveBitmap(activity, capturedBitmap)
                            }
                        }
                    }
                }
                // The flag is a mutable box, so DialogDismissCallback sees the value set here
                // because it holds the same object.
                val froze = Ref.BooleanRef()
                // Only a visible preview is frozen, so froze is true exactly when this click
                // stopped the camera; a null cameraProvider skips the unbind.
                if (activity.binding.previewView.visibility == View.VISIBLE) {
                    froze.element = true
                    activity.binding.imageIv.setImageBitmap(bitmap)
                    activity.binding.imageIv.visibility = View.VISIBLE
                    activity.binding.previewView.visibility = View.GONE
                    activity.cameraProvider?.unbindAll()
                }
                // SEMI gives record type 3, every other type 4. The same value feeds the default text
                // and DefaultNameCallback, so both use one record type.
                val recordType =
                    if (activity.binding.rulerView.ruler == RoundedRulerView.CircleType.SEMI) 3 else 4
                // payload gets the edit-file-name string, extra a color int, owner the default
                // text for recordType, version a mipmap id, and store the callback built from
                // pictureFileName and recordType.
                val dialog = EditTextDialog(
                    DatabaseCallback().apply {
                        payload = activity.getString(string.bubble_level_edit_file_name)
                        extra = ContextCompat.getColor(activity, R.color.base_dialog_title_text_color)
                        owner = ContextUtils.defaultEditValue(activity, recordType)
                        version = R.mipmap.ic_delete_text
                        store = DefaultNameCallback(activity, pictureFileName, recordType)
                    }
                )
                dialog.cornerRadius = 20f
                dialog.cardBackgroundColor =
                    ContextCompat.getColor(activity, R.color.dialog_bg)
                dialog.dismissCallback = DialogDismissCallback(froze, activity)
                val fragmentManager = activity.supportFragmentManager
                // The dialog's simple class name serves as the fragment tag.
                dialog.show(fragmentManager, dialog::class.simpleName)
                popupWindow.dismiss()
            }
            else -> {
                // A new flag that stays false here; InitListenerTask gets its own box rather than
                // one from mode 0.
                val froze = Ref.BooleanRef()
                // The task runs as a coroutine in lifecycleScope, so it is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch(block = InitListenerTask(activity, froze))
                popupWindow.dismiss()
            }
        }

    }
}
