/*
 * Shows the terms of service as a dialog fragment. It has an optional rounded icon taken from the
 * "arg_icon" argument, and its clause text is bound by TermsTextUtils with this fragment as the
 * listener. The exit and agree labels route their clicks to the same onClick.
 */
package net.fenvaro.android.xmlparser.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import net.fenvaro.android.xmlparser.utils.TermsTextUtils
import net.fenvaro.promotionsdk.R

class TermsOfServiceDialog : DialogFragment(), View.OnClickListener {
    /**
     * -1 means no icon was supplied; it stays -1 when there are no arguments or the key is
     * missing.
     */
    var iconResId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            iconResId = requireArguments().getInt("arg_icon", -1)
        }
        // setStyle has to be called here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.Promotion_TermsOfServiceDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Taps outside the dialog do not dismiss it, so it closes only through its own controls;
        // the safe call does nothing when the fragment has no dialog.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.layout_dialog_term_of_service, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val content: AppCompatTextView = view.findViewById(R.id.term_of_service_clause_text_view)!!
        val exit: AppCompatTextView = view.findViewById(R.id.exit_text_view)!!
        val agree: AppCompatTextView = view.findViewById(R.id.agree_text_view)!!
        val icon: AppCompatImageView = view.findViewById(R.id.term_of_service_icon_image_view)!!
        // Glide loads the resource asynchronously and rounds its corners by a dimension-defined
        // radius; with no icon the image view keeps its layout default.
        if (iconResId != -1) {
            Glide.with(requireContext())
                    .load(iconResId)
                .transform(RoundedCorners(
                        resources.getDimensionPixelOffset(R.dimen.promotion_term_of_service_icon_round_corner)
                    )
                )
                .into(icon)
        }
        TermsTextUtils.bindTermsOfService(this, content)
        exit.setOnClickListener(this)
        agree.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.term_of_service_clause_text_view -> {
                requireActivity()
            }

            R.id.exit_text_view -> {
                requireActivity()
            }

            R.id.agree_text_view -> {
                requireActivity()
            }
        }
    }
}
