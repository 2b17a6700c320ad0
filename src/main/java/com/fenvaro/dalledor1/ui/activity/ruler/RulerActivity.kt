/*
 * Serves as a shared base for ruler screens: it shows a RulerView model and saves it under a
 * user-chosen name. The launching intent supplies "model_name", "model" and "update_view". With
 * "update_view" set, saving overwrites the record named modelName and returns the JSON to the
 * caller. Otherwise, saving asks for a name through a dialog and then inserts a new record or
 * overwrites an existing one. updateRulerModel relaunches this same activity class in update mode
 * and loads the returned JSON back through updateLauncher and resultCallback.
 */
package com.fenvaro.dalledor1.ui.activity.ruler

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.fenvaro.dalledor1.R
import com.fenvaro.dalledor1.base.BaseActivity
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.dalledor1.weight.RulerView
import com.fenvaro.note.dialog.EditTextDialog
import com.fenvaro.note.dialog.TextDialog
import com.fenvaro.strings4bubblelevel1.R as StringR
import com.gyf.immersionbar.ImmersionBar

import app.store.DatabaseCallback
import app.store.TextBuilder
import functions.TextConfirmListener

import util.ContextUtils
import util.DisplayUtils

/**
 * Subclasses supply the binding type V and call the RulerView extensions below from their own
 * views.
 */
abstract class RulerActivity<V : ViewBinding> : BaseActivity<V>() {
    var modelName: String? = null
    /**
     * Holds only the handler for the latest launch; updateRulerModel replaces it each time and
     * updateLauncher forwards every result to it.
     */
    private var resultCallback: ((ActivityResult) -> Unit)? = null

    override fun setupSystemBars() {
        super.setupSystemBars()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.ruler_bg)
            .navigationBarColor(R.color.ruler_bg)
            .init()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires; the indirection through resultCallback lets each launch use
     * its own handler.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        resultCallback?.invoke(result)
    }

    override fun loadData() {
        // Stays null when the extra is absent; the update path then passes null as the name to
        // ContextUtils.updateModel.
        modelName = intent.getStringExtra("model_name")
    }

    override fun setListeners() {
        // Back always reports RESULT_OK with an empty Intent; the handler in updateRulerModel
        // finds no "model" extra and leaves its view as it was.
        onBackPressedDispatcher.addCallback {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    fun RulerView.saveModel() {
        // As a RulerView extension, it calls the view's getters directly while this@RulerActivity
        // reaches the activity's intent and dialogs.
        if (getModleJson() == null) {
            Toast.makeText(this@RulerActivity, "NULL.", Toast.LENGTH_SHORT).show()
            return
        }
        // Only true when this activity was started by updateRulerModel.
        if (intent.getBooleanExtra("update_view", false)) {
            val updated = ContextUtils.updateModel(
                this@RulerActivity, modelName,
                getModleJson(), getType(), getW(), getH(), getUnit()
            )
            // If the update fails, nothing is shown and the activity stays open.
            if (updated) {
                Toast.makeText(this@RulerActivity, getString(StringR.string.text_save_success_tip), Toast.LENGTH_SHORT).show()
                val intent = Intent().apply {
                    putExtra("model", getModleJson())
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            // In the new-save path, the name field is prefilled from ContextUtils.defaultEditValue
            // for the current ruler type.
            EditTextDialog(
                DatabaseCallback().apply {
                    payload = getString(StringR.string.bubble_level_edit_file_name)
                    extra = ContextCompat.getColor(this@RulerActivity, R.color.base_dialog_title_text_color)
                    owner = ContextUtils.defaultEditValue(this@RulerActivity, getType())
                    version = R.mipmap.ic_delete_text
                    // Receives the name dialog and the typed name each time the user confirms.
                    store = TextConfirmListener { dialog, name ->
                        if (ContextUtils.isNameRepeated(
                                this@RulerActivity,
                                name
                            )
                        ) {
                            // If the name already exists, a confirmation dialog offers to
                            // overwrite the record with that name.
                            TextDialog(
                                TextBuilder().apply {
                                    // Sets the dialog's title
                                    title = getString(StringR.string.text_name_repeat)
                                    titleColor =
                                        ContextCompat.getColor(
                                            this@RulerActivity,
                                            R.color.base_dialog_title_text_color
                                        )
                                    message = getString(StringR.string.text_has_file_inquiry)
                                }
                            ).apply {
                                // Overwriting dismisses both dialogs on success but neither sets a
                                // result nor finishes.
                                setOkButton(this@RulerActivity.getString(StringR.string.fenvaro_overwrite)) {
                                    val updated = ContextUtils.updateModel(
                                        this@RulerActivity, name,
                                        getModleJson(), getType(), getW(), getH(), getUnit()
                                    )
                                    if (updated) {
                                        dialog.dismiss()
                                        it.dismiss()
                                        Toast.makeText(
                                            this@RulerActivity,
                                            this@RulerActivity.getString(StringR.string.text_save_success_tip), Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                cornerRadius = 20f
                                cardBackgroundColor =
                                    ContextCompat.getColor(
                                        this@RulerActivity,
                                        R.color.dialog_bg
                                    )
                            }.show(supportFragmentManager, "dialog_repeat")
                        } else {
                            // For a new name, a record is inserted; on success RESULT_OK is set,
                            // but the activity stays open so the user can keep measuring.
                            val success = ContextUtils.insertModel(
                                this@RulerActivity, name,
                                getModleJson(), getType(),
                                getW(), getH(), getUnit()
                            )
                            if (success) {
                                setResult(Activity.RESULT_OK, Intent())
                                Toast.makeText(this@RulerActivity, getString(StringR.string.bubble_level_success), Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            }
                        }
                    }
                }
            ).apply {
                cornerRadius = 20f
                cardBackgroundColor = ContextCompat.getColor(this@RulerActivity, R.color.dialog_bg)
            }.show(supportFragmentManager, "dialog_save")
        }
    }

    /**
     * Returns a lambda rather than acting at once, so a caller can use it as a click handler. The
     * new intent targets the runtime subclass, for example a concrete ruler screen, with
     * "update_view" true. Assigning resultCallback after launch still works, because the result is
     * delivered later on the main thread.
     */
    fun updateRulerModel(view: RulerView): () -> Unit = {
        val intent = Intent(this@RulerActivity, this@RulerActivity::class.java)
        intent.putExtra("model_name", modelName)
        intent.putExtra("model", view.getModleJson())
        intent.putExtra("update_view", true)
        val onUpdateResult: (ActivityResult) -> Unit = { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // This is the JSON the child put under "model" after a successful update.
                val model = result.data?.getStringExtra("model")
                if (model != null) {
                    view.loadModel(model)
                }
            }
        }
        updateLauncher.launch(intent)
        resultCallback = onUpdateResult
    }

    fun showUnitPopup(anchor: View, rulerView: RulerView, ivUnit: ImageView) {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.popup_ruler_unit, null)
        // The popup width comes from DisplayUtils.dpToPx applied to 200, and its height wraps the
        // inflated layout.
        val popupWidth = DisplayUtils.dpToPx(this, 200f)
        val popupWindow =
            PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Gives the popup a background drawable, so the window has a background to draw beneath
        // popupView.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        // The negated offsets, built from 110 and 225, move the popup left and up from its default
        // drop-down spot under the anchor.
        popupWindow.showAsDropDown(
            anchor,
            -DisplayUtils.dpToPx(this, 110f),
            -DisplayUtils.dpToPx(this, 225f)
        )

        // Each option swaps the unit icon, sets the matching unit on the ruler, and closes the
        // popup; the !! throws if the layout lacks that id.
        popupView.findViewById<View>(R.id.popup_ruler_unit_cm)!!.setOnClickListener {
            ivUnit.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_cm
                )
            )
            rulerView.setUnitType(RulerView.UNIT_CM)
            popupWindow.dismiss()
        }
        popupView.findViewById<View>(R.id.popup_ruler_unit_mm)!!.setOnClickListener {
            ivUnit.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_mm
                )
            )
            rulerView.setUnitType(RulerView.UNIT_MM)
            popupWindow.dismiss()
        }
        popupView.findViewById<View>(R.id.popup_ruler_unit_in)!!.setOnClickListener {
            ivUnit.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_in
                )
            )
            rulerView.setUnitType(RulerView.UNIT_INCH)
            popupWindow.dismiss()
        }
    }

    /**
     * Returns true when no model was passed, meaning a fresh ruler defaulted to centimetres, and
     * false when a saved model was loaded.
     */
    fun RulerView.loadModelFromIntent(ivUnit: ImageView): Boolean {
        val model = intent.getStringExtra("model")
        if (model != null && model.isNotEmpty()) {
            loadModel(model)
        } else {
            setUnitType(RulerView.UNIT_CM)
        }
        // Syncs the icon with whatever unit the ruler now holds; any other unit value leaves
        // ivUnit unchanged.
        when (getUnitType()) {
            RulerView.UNIT_INCH -> {
                ivUnit.setImageDrawable(ContextCompat.getDrawable(this@RulerActivity, R.drawable.ic_in))
            }
            RulerView.UNIT_CM -> {
                ivUnit.setImageDrawable(ContextCompat.getDrawable(this@RulerActivity, R.drawable.ic_cm))
            }
            RulerView.UNIT_MM -> {
                ivUnit.setImageDrawable(ContextCompat.getDrawable(this@RulerActivity, R.drawable.ic_mm))
            }
        }
        // Example: a missing or "" extra sets UNIT_CM above and returns true here.
        return model == null || model.isEmpty()
    }

    override fun onResume() {
        super.onResume()
        // The preference is read on every resume, so a change made elsewhere takes effect on
        // return to this screen.
        val keepScreenOn = AppRepository.getInstance(application).getPreferences().getBoolean("keep_screen_on", false)
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
