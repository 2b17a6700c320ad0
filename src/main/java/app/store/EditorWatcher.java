/*
 * Mirrors text presence onto an EditTextDialog when mode is 0: each change updates the OK button
 * with an emptiness flag and shows the clear icon only for non-empty text. Other modes do nothing.
 */
package app.store;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvaro.note.dialog.EditTextDialog;

/**
 * Mode 0 drives an EditTextDialog: OK and the clear icon follow the text.
 */
public final class EditorWatcher implements TextWatcher {
   public final int mode;
   public final Object owner;

   @Override
   public final void afterTextChanged(Editable editableText) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch (mode) {
         case 0 -> {
            // A null text counts as empty, and visible below is its exact negation.
            boolean empty = text == null || text.length() == 0;
            EditTextDialog editTextDialog = (EditTextDialog) owner;
            editTextDialog.updateOkButton(empty);

            boolean visible = text != null && text.length() != 0;
            View imageView = editTextDialog.getBinding().cleanIv;
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
         }
      }
   }

   public EditorWatcher(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }
}
