// Stand-in for the promotion SDK's terms-text helper: the terms sentence with a tappable privacy-policy link.
package net.fenvaro.android.xmlparser.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import net.fenvaro.promotionsdk.R;

public final class TermsTextUtils {
    private TermsTextUtils() {}

    public static void bindTermsOfService(final View.OnClickListener listener, TextView textView) {
        String link = textView.getContext().getString(R.string.fenvaro_setting_privacypolicy_title);
        String text = textView.getContext().getString(R.string.terms_of_service_link, link);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
