/*
 * Shows a single-choice dialog for the app theme (white, black or follow-system) and pre-checks a
 * button from the default SharedPreferences under the key "theme". The binding is inflated once,
 * on first access. Checked changes go to DialogOptionListener with this dialog and the code 2.
 * Cancel is hidden and OK only dismisses, so nothing in this class writes the preference.
 */
package com.fenvaro.dalledor1.weight.dialog

import android.preference.PreferenceManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.fenvaro.dalledor1.R
import com.fenvaro.note.dialog.base.BaseDialogFragment
import app.ui.binding.ThemeRadioBinding
import app.dialog.listeners.DialogOptionListener
import themehost.ThemeDialogHost

class ThemeDialog : BaseDialogFragment<ThemeRadioBinding> {
    constructor() : super()
    constructor(owner: ThemeDialogHost) : super()

    // Inflates the layout and fails when one of the expected child views is missing
    private val viewBinding: ThemeRadioBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_theme, null, false)
        var id = R.id.black_rb
        if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
            id = R.id.follow_system_rb
            if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
                id = R.id.rb_layout
                // The group is the only child kept in the binding; the four other lookups only
                // confirm that those views exist.
                val group = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
                if (group != null) {
                    id = R.id.title_tv
                    if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?) != null) {
                        id = R.id.white_rb
                        if ((ViewBindings.findChildViewById<View>(view, id) as RadioButton?) != null) {
                            return@lazy ThemeRadioBinding(view as LinearLayoutCompat, group)
                        }
                    }
                }
            }
        }
        // id is the last one tried, so a layout lacking only white_rb, which is checked last,
        // reports that name after all the others were found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getBinding(): ThemeRadioBinding {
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
                2
            )
        )
    }

    override fun setupButtons() {
        super.setupButtons()
        cancelButton?.visibility = View.GONE
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // With no stored value the default 2 applies, which selects follow_system_rb; a value
        // stored under this key as another type makes getInt throw ClassCastException.
        val theme = preferences.getInt("theme", 2)
        // 0 selects the white theme, 1 the black one, anything else follows the system
        val id = when (theme) {
            0 -> R.id.white_rb
            1 -> R.id.black_rb
            else -> R.id.follow_system_rb
        }
        viewBinding.radioGroup.check(id)
    }
}
