/*
 * Deletes one record by name after the user confirms, then removes it from the adapter's list at
 * its stored position. It also syncs the activity's ruler list and menu before dismissing the
 * dialog.
 */
package app.ui;

import android.widget.Toast;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;
import com.fenvaro.note.dialog.TextDialog;
import com.fenvaro.strings4bubblelevel1.R;

import adapters.RulerModelAdapter;
import kotlin.jvm.functions.Function1;
import model.RulerRecord;
import util.ContextUtils;

import java.util.ArrayList;

public final class DeleteRecordConfirmCallback implements Function1<Object, Object> {

    public final RulerModelActivity activity;
    public final RulerRecord record;
    public final int position;
    public final TextDialog dialog;

    public DeleteRecordConfirmCallback(RulerModelActivity activity, RulerRecord record, int position, TextDialog dialog) {
        this.activity = activity;
        this.record = record;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object fragment) {
        boolean deleted = ContextUtils.deleteRecords(activity.getApplicationContext(), record.getName());
        if (deleted) {
            RulerModelAdapter adapter = activity.adapter;
            ArrayList<RulerRecord> items = adapter.items;
            // The stored position may no longer fit the list if it changed after the popup opened;
            // an out-of-range index skips the removal, but the activity still refreshes from the
            // database result.
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                adapter.notifyDataSetChanged();
            }
            // A new list is made from the adapter's items, so later removals from one list do not
            // change the other.
            activity.rulers = new ArrayList<>(items);
            activity.refreshRulers();
            activity.invalidateOptionsMenu();
        }
        dialog.dismiss();
        // Told only when the record is gone.
        if (deleted) {
            Toast.makeText(activity, activity.getResources().getString(R.string.fenvaro_deleted), Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
