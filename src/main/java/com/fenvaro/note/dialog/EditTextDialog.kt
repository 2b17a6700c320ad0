package com.fenvaro.note.dialog

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.fenvaro.note.dialog.base.BaseDialogFragment
import app.store.DatabaseCallback
import app.store.EditorWatcher
import app.store.OkClickListener
import app.store.TaskRunner
import functions.TextConfirmListener
import notebinding.DialogEditTextBinding

/**
 * Text input dialog; all of its settings come from the DatabaseCallback given to the constructor.
 */
class EditTextDialog : BaseDialogFragment<DialogEditTextBinding> {
    constructor() : super()

    constructor(builder: DatabaseCallback) : super() {
        this.builder = builder
    }

    /**
     * Only the builder constructor sets this; a dialog made by the no-argument constructor closes in
     * onCreate, before anything reads it.
     */
    private lateinit var builder: DatabaseCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system through the no-argument constructor, the dialog has no builder
        // (its texts and listeners are gone), so it closes instead of being built.
        if (!::builder.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Reading the builder fails when the dialog was created without one
        builder
    }

    // Inflates the layout and fails when one of the expected child views is missing
    private val viewBinding: DialogEditTextBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_edit_text, null, false)
        // id tracks the view being looked up, so the error names the first one not found.
        var id = R.id.clean_iv
        val cleanIv = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (cleanIv != null) {
            id = R.id.edit_text
            val editText = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
            if (editText != null) {
                id = R.id.title_tv
                val titleTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (titleTv != null) {
                    return@lazy DialogEditTextBinding(view as RelativeLayout, cleanIv, editText, titleTv)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getBinding(): DialogEditTextBinding {
        return viewBinding
    }

    override fun setupButtons() {
        super.setupButtons()
        // A non-null extra must be an Int color, or the cast throws ClassCastException; null falls
        // back to the title color resource.
        viewBinding.titleTv.setTextColor(
            (builder.extra as Int?) ?: ContextCompat.getColor(
                requireContext(),
                R.color.base_dialog_title_text_color
            )
        )
        viewBinding.editText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.base_dialog_title_text_color
            )
        )
        // version is passed on as the drawable resource for the clear icon.
        val draw = builder.version
        viewBinding.cleanIv.setImageResource(draw)
        updateOkButton(true)
    }

    override fun bindButtonListeners() {
        super.bindButtonListeners()
        viewBinding.apply {
            // Inside apply, this is the binding, so the click listener gets the binding while the
            // text watcher gets the dialog.
            cleanIv.setOnClickListener(OkClickListener(this, 0))
            editText.addTextChangedListener(EditorWatcher(this@EditTextDialog, 0))
        }
        // OK runs the confirm hook; the hook dismisses the dialog when it succeeds.
        okButton?.setOnClickListener { onOkClick() }
    }

    override fun onDialogCreated() {
        // payload and owner must be Strings or null, otherwise the casts throw ClassCastException.
        val title = builder.payload as String?
        viewBinding.titleTv.setText(title)
        val text = builder.owner as String?
        val editText = viewBinding.editText
        editText.setText(text)
        // The runner is posted to the edit text and runs 250 ms later on the UI thread, after the
        // text above is set.
        editText.postDelayed(TaskRunner(editText, viewBinding, 0), 250)
    }

    override fun onCancelClick() {
        dismiss()
    }

    override fun onOkClick() {
        // If store is null, confirming calls no listener; a non-null store must be a
        // TextConfirmListener.
        val confirmListener = builder.store as TextConfirmListener?
        confirmListener?.onConfirm(this, viewBinding.editText.text.toString())
    }

    fun updateOkButton(textEmpty: Boolean) {
        val button = viewBinding.root.findViewById<TextView>(R.id.dialog_ok_bt)!!
        button.apply {
            setTextColor(if (textEmpty) Color.GRAY else ContextCompat.getColor(requireContext(), R.color.main_color))
            isEnabled = !textEmpty
        }
    }
}
