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

   /**
    * @noinspection EmptyMethod
    */
   private final void beforeEditorChange(Editable sender) {
   }

   /**
    * @noinspection EmptyMethod
    */
   private final void afterEditorChange(Editable sender) {
   }

   /**
    * @noinspection EmptyMethod
    */
   private final void changeEditorRange(int start, int before, int count, CharSequence s2) {
   }

   /**
    * @noinspection EmptyMethod
    */
   private final void changeEditorRangeEnd(int start, int before, int count, CharSequence s2) {
   }

   @Override
   public final void afterTextChanged(Editable editableText) {
      switch (mode) {
         default -> {
         }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int left, int top, int oldRight) {
      switch (mode) {
         default -> {
         }
      }
   }

   @Override
   public final void onTextChanged(CharSequence text, int left, int temp, int oldRight) {
      switch (mode) {
         case 0 -> {
            // updateOkButton gets true exactly when the text is null or empty, the opposite of the
            // flag that shows the clean icon.
            boolean notEmpty = text == null || text.length() == 0;
            EditTextDialog editTextDialog = (EditTextDialog) owner;
            editTextDialog.updateOkButton(notEmpty);

            boolean visible = text != null && text.length() != 0;
            View imageView = editTextDialog.getBinding().cleanIv;
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
         }
      }
   }

   public EditorWatcher(Object delegate, int index) {
      mode = index;
      owner = delegate;
   }
}
