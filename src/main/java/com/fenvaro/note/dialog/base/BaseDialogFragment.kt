/*
 * Base for dialogs whose content comes from a view binding. onCreateDialog wraps that view in a
 * rounded MaterialCardView inside an AppCompatDialog, then finds the OK, cancel and neutral
 * buttons by id, styles them and wires their clicks. Texts, colours, corner radius and listeners
 * are plain fields that are read only while the dialog is being built, so they must be set before
 * the fragment creates its dialog. Subclasses supply the binding and can hook in through
 * onDialogCreated or by overriding the button steps. onStart sizes the window, and onDismiss
 * forwards to dismissCallback.
 */
package com.fenvaro.note.dialog.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.fenvaro.note.dialog.R
import com.google.android.material.card.MaterialCardView

abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {

    abstract fun getBinding(): V

    private val theme: Int
    var appCompatDialog: AppCompatDialog? = null

    /**
     * Receives this fragment when OK is clicked, and its return value decides whether the click
     * also dismisses the dialog (see the OK handler).
     */
    var listener: ((BaseDialogFragment<*>) -> Any?)? = null
    var cancelListener: ((View) -> Unit)? = null
    @JvmField var neutralListener: ((View) -> Unit)? = null
    var cardView: MaterialCardView? = null
    var okButton: TextView? = null
    var cancelButton: TextView? = null
    @JvmField var neutralButton: TextView? = null
    var dismissCallback: (() -> Unit)? = null

    var okText: String = ""
    val cancelText: String = ""
    @JvmField var neutralText: String = ""

    @JvmField var cornerRadius: Float = 18f
    @JvmField var cardBackgroundColor: Int = Color.WHITE
    @JvmField var neutralTextColor: Int = Color.BLACK
    
    var negativeButtonTextColor: Int? = null

    init {
        this.theme = getTheme()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        appCompatDialog = AppCompatDialog(requireActivity(), theme)

        // A ColorDrawable made without a colour is transparent, so only the card's rounded shape
        // shows behind the content.
        appCompatDialog?.window?.setBackgroundDrawable(ColorDrawable())

        val materialCardView = MaterialCardView(requireContext())
        materialCardView.cardElevation = 0f
        materialCardView.setCardBackgroundColor(cardBackgroundColor)

        // cornerRadius is in dp, so it is converted here; for example, 18dp on a screen with
        // density 2.0 gives 36px.
        val radiusInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            cornerRadius,
            materialCardView.resources.displayMetrics
        )
        materialCardView.radius = radiusInPx

        materialCardView.addView(getBinding().root.rootView)
        appCompatDialog?.setContentView(materialCardView)

        // This must be assigned before setupButtons runs, because setupButtons finds the buttons
        // through cardView.
        cardView = materialCardView

        // The order matters: the buttons are found and styled first, then their clicks are bound,
        // and onDialogCreated runs last so subclasses see finished buttons.
        setupButtons()
        bindButtonListeners()
        onDialogCreated()

        return appCompatDialog!!
    }

    open fun onDialogCreated() { }

    open fun setupButtons() {
        okButton = cardView?.findViewById<TextView>(R.id.dialog_ok_bt)
        cancelButton = cardView?.findViewById<TextView>(R.id.dialog_cancel_bt)
        neutralButton = cardView?.findViewById<TextView>(R.id.dialog_neutral_bt)

        // This colour is applied whether or not cancelText is set, and an explicit
        // negativeButtonTextColor takes priority over the resource colour.
        cancelButton?.setTextColor(negativeButtonTextColor ?: ContextCompat.getColor(requireContext(), R.color.base_dialog_negative_button_text_color))

        if (okText.isNotEmpty()) {
            okButton?.text = okText
            okButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
        }
        if (cancelText.isNotEmpty()) {
            cancelButton?.text = cancelText
        }
        // The neutral button is shown only when neutralText is non-empty; otherwise GONE removes
        // it from the layout.
        if (neutralText.isNotEmpty()) {
            neutralButton?.text = neutralText
            neutralButton?.setTextColor(neutralTextColor)
            neutralButton?.visibility = View.VISIBLE
        } else {
            neutralButton?.visibility = View.GONE
        }
    }

    /**
     * OK and cancel are looked up again by id, but the neutral click goes through the
     * neutralButton field, so it is bound only if setupButtons assigned that field.
     */
    open fun bindButtonListeners() {
        cardView?.findViewById<TextView>(R.id.dialog_ok_bt)?.setOnClickListener {
            // A listener that returns null (or none) leaves the dismissing to this click; one that
            // returns a value, such as Unit, dismisses the dialog itself when it succeeds.
            listener?.invoke(this) ?: dismiss()
        }
        cardView?.findViewById<TextView>(R.id.dialog_cancel_bt)?.setOnClickListener {
            cancelListener?.invoke(it)
            dismiss()
        }
        // A neutral click runs neutralListener and dismisses the dialog.
        neutralButton?.setOnClickListener {
            neutralListener?.invoke(it)
            dismiss()
        }
    }

    open fun onSetup() { }

    open fun onCancelClick() { }

    open fun onOkClick() { }

    /**
     * Only stores the text and listener; they take effect when onCreateDialog runs, so calling
     * this after the dialog exists changes nothing on screen.
     */
    fun setOkButton(name: String, listener: ((BaseDialogFragment<*>) -> Any?)?) {
        this.okText = name
        this.listener = listener
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after DialogFragment's own dismissal handling.
        dismissCallback?.invoke()
    }

    final override fun onStart() {
        super.onStart()
        // For example, on a display 1080px wide the window becomes 918px wide.
        val outMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
        // 85% of the screen width, height wraps the content
        appCompatDialog?.window?.setLayout((outMetrics.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
