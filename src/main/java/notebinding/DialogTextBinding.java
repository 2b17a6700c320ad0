/*
 * Holds the dialog_text views, with root returned by getRoot.
 */
package notebinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of dialog_text. */
public final class DialogTextBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final AppCompatTextView contentTv;
    public final AppCompatTextView titleTv;

    /**
     * contentTv and titleTv share a type, so swapping the two arguments compiles and shows the
     * text in the wrong view.
     */
    public DialogTextBinding(LinearLayoutCompat root, AppCompatTextView contentTv, AppCompatTextView titleTv) {
        this.root = root;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
