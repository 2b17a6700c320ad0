/*
 * Deletes every record currently selected in the activity's adapter once the user confirms, then
 * clears the selection and refreshes the list and options menu. The names are read from the
 * adapter's selection map and passed together to ContextUtils.deleteRecords, whose boolean result
 * decides whether any UI state changes and whether the toast appears.
 */
package app.ui;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;
import com.fenvaro.note.dialog.TextDialog;
import com.fenvaro.strings4bubblelevel1.R;

import adapters.RulerModelAdapter;
import kotlin.jvm.functions.Function1;
import model.RulerRecord;
import util.ContextUtils;

import java.util.ArrayList;

public final class DeleteRecordCallback implements Function1<Object, Object> {

    public final RulerModelActivity activity;
    public final TextDialog dialog;

    public DeleteRecordCallback(RulerModelActivity activity, TextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object fragment) {
        // The dialog dismissal below runs whether or not this block runs or the deletion succeeds;
        // the toast only after a successful delete.
        boolean deleted = false;
        if (activity.adapter != null) {
            Context applicationContext = activity.getApplicationContext();
            RulerModelAdapter adapter = activity.adapter;
            ArrayList<String> selectedNames = new ArrayList<>();
            SparseArray<RulerRecord> selected = adapter.selectedItems;
            // SparseArray iterates in ascending key order, so the names are collected in that
            // order rather than in the order they were selected.
            for (int i = 0; i < selected.size(); i++) {
                selectedNames.add(selected.valueAt(i).getName());
            }
            // An empty selection is handed over as null rather than as a zero-length array.
            String[] names = selectedNames.isEmpty() ? null : selectedNames.toArray(new String[0]);
            deleted = ContextUtils.deleteRecords(applicationContext, names);
            if (deleted) {
                // The selection is cleared before notifyDataSetChanged so that rebuilt rows no
                // longer show as selected, and the menu is invalidated so selection-dependent
                // items are recreated for the now empty selection.
                activity.adapter.selectedItems.clear();
                activity.adapter.notifyDataSetChanged();
                activity.invalidateOptionsMenu();
                activity.refreshRulers();
            }
        }
        dialog.dismiss();
        if (deleted) {
            Toast.makeText(activity, activity.getResources().getString(R.string.fenvaro_deleted), Toast.LENGTH_LONG).show();
        }
        return null;
    }
}
