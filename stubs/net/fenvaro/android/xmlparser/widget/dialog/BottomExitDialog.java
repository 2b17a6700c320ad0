// Stand-in for the promotion SDK's BottomExitDialog (online only; the connectivity stand-in says offline, so it never shows).
package net.fenvaro.android.xmlparser.widget.dialog;

import androidx.fragment.app.DialogFragment;

public class BottomExitDialog extends DialogFragment {
    public static final String TAG = "BottomExitDialog";
}
