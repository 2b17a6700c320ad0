/*
 * Shows a single-choice dialog for viscosity with low, medium and high radio buttons, and checks
 * one on setup from the value in AppRepository. The binding is built once, on first access, and
 * reused by getBinding, setupButtons and bindButtonListeners. Checked changes go to
 * DialogOptionListener with this dialog and the code 1, and OK just dismisses.
 */
package com.fenvaro.dalledor1.weight.dialog

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.fenvaro.dalledor.model.Viscosity
import com.fenvaro.dalledor1.R
import com.fenvaro.dalledor1.repository.AppRepository
import com.fenvaro.note.dialog.base.BaseDialogFragment
import app.ui.binding.ModeRadioBinding
import viscosity.ViscosityBuilder
import app.dialog.listeners.DialogOptionListener

class LevelViscosityDialog : BaseDialogFragment<ModeRadioBinding> {
    constructor() : super()
    constructor(owner: ViscosityBuilder) : super()

    // Inflates the layout and fails when one of the expected child views is missing
    private val viewBinding: ModeRadioBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_level_viscosity, null, false)
        var id = R.id.high_rb
        if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
            id = R.id.low_rb
            if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
                id = R.id.medium_rb
                if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
                    id = R.id.rb_layout
                    val group = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
                    if (group != null) {
                        id = R.id.title_tv
                        if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?) != null) {
                            // The root view must be a LinearLayoutCompat, or this cast throws
                            // ClassCastException.
                            return@lazy ModeRadioBinding(view as LinearLayoutCompat, group)
                        }
                    }
                }
            }
        }
        // id still holds the id last tried, so the message names the first missing view; with
        // low_rb absent it reports that name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getBinding(): ModeRadioBinding {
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
                1
            )
        )
    }

    override fun setupButtons() {
        super.setupButtons()
        cancelButton?.visibility = View.GONE
        val levelConfig = AppRepository.getInstance(requireActivity().application)
        val type = Viscosity.valueOf(levelConfig.viscosity)
        // The when lists LOW, MEDIUM and HIGH with no else, so as an expression it compiles only
        // while those are every Viscosity constant; a stored string matching none of them makes
        // valueOf throw IllegalArgumentException before this point.
        val id = when (type) {
            Viscosity.LOW -> R.id.low_rb
            Viscosity.MEDIUM -> R.id.medium_rb
            Viscosity.HIGH -> R.id.high_rb
        }
        // If bindButtonListeners has already attached DialogOptionListener, RadioGroup.check
        // notifies it as well.
        viewBinding.radioGroup.check(id)
    }
}
