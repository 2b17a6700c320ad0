/*
 * Empties the dialog's text on click. The owner must be a DialogEditTextBinding, because it is
 * cast only when clicked; mode is not kept.
 */
package app.store;

import android.view.View;

import notebinding.DialogEditTextBinding;

/**
 * The clear icon of an EditTextDialog empties its text (mode 0 is the only mode).
 */
public final class OkClickListener implements View.OnClickListener {
    public final Object owner;

    public OkClickListener(Object owner, int mode) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((DialogEditTextBinding) owner).editText.setText("");
    }
}
