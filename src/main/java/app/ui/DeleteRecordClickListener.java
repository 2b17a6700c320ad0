/*
 * Handles the delete entry of a record's popup by building and showing a confirmation dialog, then
 * dismissing the popup. The record and its list position are passed on to
 * DeleteRecordConfirmCallback, which runs only if the user presses the dialog's OK button.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;
import com.fenvaro.note.dialog.TextDialog;
import com.fenvaro.strings4bubblelevel1.R;

import app.store.TextBuilder;
import androidx.core.content.ContextCompat;
import model.RulerRecord;

public final class DeleteRecordClickListener implements View.OnClickListener {

    public final RulerModelActivity activity;
    public final RulerRecord record;
    public final int position;
    public final PopupWindow popupWindow;

    public DeleteRecordClickListener(RulerModelActivity activity, RulerRecord record, int position, PopupWindow popupWindow) {
        this.activity = activity;
        this.record = record;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        TextBuilder textBuilder = new TextBuilder();
        textBuilder.title = activity.getString(R.string.text_delete_record);
        textBuilder.titleColor = ContextCompat.getColor(activity, com.fenvaro.dalledor1.R.color.base_dialog_title_text_color);
        textBuilder.message = activity.getString(R.string.text_delete_record_ok);
        TextDialog dialog = new TextDialog(textBuilder);
        // The callback gets the dialog it is attached to, so it can dismiss that dialog after
        // acting on the record.
        dialog.setOkButton(activity.getString(R.string.fenvaro_delete), new DeleteRecordConfirmCallback(activity, record, position, dialog));
        dialog.cornerRadius = 20.0F;
        dialog.cardBackgroundColor = ContextCompat.getColor(activity, com.fenvaro.dalledor1.R.color.dialog_bg);
        // Shown through the activity's support fragment manager under the tag "dialog_delete", so
        // the dialog is a fragment whose lifecycle follows the activity.
        dialog.show(activity.getSupportFragmentManager(), "dialog_delete");
        // The popup closes only after the dialog has been shown, leaving the confirmation as the
        // only visible prompt.
        popupWindow.dismiss();
    }
}
