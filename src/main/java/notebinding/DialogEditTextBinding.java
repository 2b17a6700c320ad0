/*
 * Holds the dialog_edit_text views as final fields. root is what getRoot returns.
 */
package notebinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of dialog_edit_text. */
public final class DialogEditTextBinding implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatImageView cleanIv;
    public final AppCompatEditText editText;
    public final AppCompatTextView titleTv;

    /**
     * All four parameters have different types, so passing them in the wrong order fails to
     * compile.
     */
    public DialogEditTextBinding(RelativeLayout root, AppCompatImageView cleanIv, AppCompatEditText editText, AppCompatTextView titleTv) {
        this.root = root;
        this.cleanIv = cleanIv;
        this.editText = editText;
        this.titleTv = titleTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
