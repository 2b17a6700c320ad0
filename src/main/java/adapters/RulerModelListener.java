package adapters;

import android.view.View;

import model.RulerRecord;

/**
 * Row events of the saved-records list, implemented by RulerModelActivity.
 */
public interface RulerModelListener {

    /** A tap on a row: toggles it while selecting, otherwise opens the record. */
    void onItemClick(RulerRecord record, int position);

    /** A long press on a row: starts selecting with that row. */
    void onItemLongClick(RulerRecord record, int position);

    /** A tap on the row's more button: opens the rename/delete popup at anchor. */
    void onMoreClick(View anchor, RulerRecord record, int position);
}
