/*
 * Runs when the records search view closes: it clears the activity's stored query and then filters
 * with an empty string. The activity is fixed at construction and never replaced.
 */
package ad;

import androidx.appcompat.widget.SearchView;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;

/**
 * Close listener of the records search: the pending query is dropped and the full list comes back.
 */
public final class CallbackDispatcher implements SearchView.OnCloseListener {

    public final RulerModelActivity activity;

    public CallbackDispatcher(RulerModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClose() {
        activity.pendingQuery = null;
        activity.filterBySearch("");
        // false lets the SearchView collapse as usual.
        return false;
    }
}
