/*
 * Passes search text changes to the activity as a filter query, but only while the adapter is not
 * in selection mode.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final RulerModelActivity activity;

    public SearchQueryListener(RulerModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // While items are being selected, typed text is neither stored nor applied, so the list
        // under the selection does not change.
        if (!activity.adapter.isSelecting()) {
            activity.pendingQuery = newText;
            activity.filterBySearch(newText);
        }
        return false;
    }
}
