package app.store;

import android.view.View;

import notebinding.DialogEditTextBinding;

/**
 * Mode 0: the clear icon of an EditTextDialog empties its text.
 */
public final class OkClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public OkClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            ((DialogEditTextBinding) owner).editText.setText("");
        }
    }
}
