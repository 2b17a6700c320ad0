/*
 * Shows a single-choice dialog for how the level reading is displayed, with three radio buttons in
 * a RadioGroup. The button that starts checked comes from the display type kept in AppRepository.
 * getBinding gives the base dialog the same binding every time, setupButtons hides cancel and
 * checks the current option, and bindButtonListeners forwards each checked change to
 * DialogOptionListener with this dialog and the code 0. OK only dismisses, and nothing in this
 * class stores the choice.
 */
package com.fenvaro.dalledor1.weight.dialog

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import display.LevelBuilder
import androidx.viewbinding.ViewBindings
import com.fenvaro.dalledor.model.DisplayType
import com.fenvaro.dalledor1.R
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.note.dialog.base.BaseDialogFragment
import app.ui.binding.UnitRadioBinding
import app.dialog.listeners.DialogOptionListener

class LevelDisplayDialog : BaseDialogFragment<UnitRadioBinding> {

    @JvmField
    var builder: LevelBuilder? = null

    /**
     * Android needs a public no-argument constructor to recreate the fragment; in that case builder
     * stays null.
     */
    constructor() : super()

    constructor(builder: LevelBuilder) : super() {
        this.builder = builder
    }

    // Inflates the layout and fails when one of the expected child views is missing
    private val viewBinding: UnitRadioBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_level_display_type, null, false)
        var id = R.id.angle_rb
        // Each lookup casts to the expected widget type, so a view found under the id but of
        // another class throws ClassCastException.
        if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
            id = R.id.inclination_rb
            if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
                id = R.id.rb_layout
                val group = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
                if (group != null) {
                    id = R.id.roof_pitch_rb
                    if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
                        id = R.id.title_tv
                        if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?) != null) {
                            return@lazy UnitRadioBinding(view as LinearLayoutCompat, group)
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing view, for
        // example R.id.inclination_rb when only that button is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getBinding(): UnitRadioBinding {
        return viewBinding
    }

    override fun onOkClick() {
        this.dismiss()
    }

    override fun bindButtonListeners() {
        super.bindButtonListeners()

        viewBinding.radioGroup.setOnCheckedChangeListener(
            DialogOptionListener(
                this,
                0
            )
        )

    }

    override fun setupButtons() {
        super.setupButtons()
        cancelButton?.visibility = View.GONE
        val levelConfig = AppRepository.getInstance(requireActivity().application)
        // valueOf throws IllegalArgumentException when the stored string is not a DisplayType
        // constant name; INCLINATION and ROOF_PITCH get their own buttons, and every other
        // constant falls back to angle_rb.
        val type = DisplayType.valueOf(levelConfig.displayType)
        val id = when (type) {
            DisplayType.INCLINATION -> R.id.inclination_rb
            DisplayType.ROOF_PITCH -> R.id.roof_pitch_rb
            else -> R.id.angle_rb
        }
        viewBinding.radioGroup.check(id)
    }
}
