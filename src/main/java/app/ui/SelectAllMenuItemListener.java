/*
 * Toggles between selecting every item in the adapter and clearing the selection, then redraws the
 * list and recreates the options menu.
 */
package app.ui;

import android.util.SparseArray;
import android.view.MenuItem;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;

import adapters.RulerModelAdapter;
import model.RulerRecord;

import java.util.ArrayList;

public final class SelectAllMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final RulerModelActivity activity;

    public SelectAllMenuItemListener(RulerModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        RulerModelAdapter adapter = activity.adapter;
        // Compares counts only. Example: 3 items with 2 selected gives 2 != 3, so all 3 are put;
        // the next click sees 3 == 3 and clears. An empty list counts as fully selected, so
        // clicking on it just clears the selection.
        boolean allSelected = adapter.selectedItems.size() == adapter.items.size();
        SparseArray<RulerRecord> selected = adapter.selectedItems;
        if (!allSelected) {
            ArrayList<RulerRecord> items = adapter.items;
            for (int i = 0; i < items.size(); i++) {
                // Items are keyed by their id cast to int, so entries already selected are
                // replaced rather than added twice.
                selected.put((int) items.get(i).id, items.get(i));
            }
        } else {
            selected.clear();
        }
        adapter.notifyDataSetChanged();
        activity.invalidateOptionsMenu();
        // Returning false lets the menu item's normal click handling continue.
        return false;
    }
}
