/*
 * Renames a record after the user confirms a new name in an edit dialog, rejecting names already
 * in use. The rename is written to the "ruler" table first, and the in-memory record and list are
 * updated only if a row changed.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;
import com.fenvaro.note.dialog.EditTextDialog;
import com.fenvaro.strings4bubblelevel1.R;

import functions.TextConfirmListener;
import model.RulerRecord;
import util.ContextUtils;

public final class RenameRecordCallback implements TextConfirmListener {

    public final RulerModelActivity activity;
    public final RulerRecord record;

    public RenameRecordCallback(RulerModelActivity activity, RulerRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final void onConfirm(EditTextDialog dialog, String newName) {
        // On a repeated name only a toast appears, and the dialog stays open so the user can enter
        // another name.
        if (ContextUtils.isNameRepeated(activity, newName)) {
            Toast.makeText(activity, R.string.text_name_repeat, Toast.LENGTH_SHORT).show();
        } else {
            Context applicationContext = activity.getApplicationContext();
            String oldName = record.getName();
            ContentValues values = new ContentValues();
            values.put("name", newName);
            // Rows are matched by the old name, and a count above zero counts as success. If no
            // row matches, nothing else happens: the record keeps its name, the dialog stays open,
            // and no message is shown.
            boolean ok = ContextUtils.getDbHelper(applicationContext).getWritableDatabase()
                    .update("ruler", values, "name=?", new String[]{oldName}) > 0;
            if (ok) {
                // The record object is changed only after the database update succeeds, so memory
                // and storage stay in step.
                record.name = newName;
                activity.refreshRulers();
                dialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), R.string.text_rename_success, Toast.LENGTH_LONG).show();
            }
        }
    }
}
