package com.fenvaro.note.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.fenvaro.note.dialog.base.BaseDialogFragment
import app.store.TextBuilder
import notebinding.DialogTextBinding

/**
 * Shows a title and a content text taken from a TextBuilder.
 */
class TextDialog : BaseDialogFragment<DialogTextBinding> {

    constructor() : super()

    constructor(builder: TextBuilder) : super() {
        this.builder = builder
    }

    /**
     * Set only by the builder constructor; a dialog made by the no-argument constructor closes in
     * onCreate, before anything reads it.
     */
    private lateinit var builder: TextBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system through the no-argument constructor, the dialog has no builder
        // (its texts and listeners are gone), so it closes instead of being built.
        if (!::builder.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    // Inflates the layout and fails when one of the expected child views is missing
    private val viewBinding: DialogTextBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_text, null, false)
        var id = R.id.content_tv
        val contentView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (contentView != null) {
            id = R.id.title_tv
            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (titleView != null) {
                return@lazy DialogTextBinding(view as LinearLayoutCompat, contentView, titleView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getBinding(): DialogTextBinding {
        return viewBinding
    }

    override fun setupButtons() {
        super.setupButtons()
        // The same color value is used for the negative button text, the cancel button and the
        // title.
        negativeButtonTextColor = Color.GRAY
        cancelButton?.setTextColor(Color.GRAY)
        viewBinding.apply {
            // Content and title must be Strings or null; a null value shows as empty text.
            val value = builder.message
            val color = builder.titleColor
            contentTv.text = value
            contentTv.setTextColor(color)
            // textSize takes sp, so the content is 18sp and the title 15sp.
            contentTv.textSize = 18f
            contentTv.visibility = View.VISIBLE
            val title = builder.title
            titleTv.text = title
            titleTv.setTextColor(Color.GRAY)
            titleTv.textSize = 15f
            titleTv.visibility = View.VISIBLE
        }
    }

    override fun onCancelClick() {
        this.dismiss()
    }
}
