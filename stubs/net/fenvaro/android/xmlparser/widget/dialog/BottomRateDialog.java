// Stand-in for the promotion SDK's BottomRateDialog (online only; the connectivity stand-in says offline, so it never shows).
package net.fenvaro.android.xmlparser.widget.dialog;

import androidx.fragment.app.DialogFragment;

public class BottomRateDialog extends DialogFragment {
    public static final String TAG = "BottomRateDialog";
}
