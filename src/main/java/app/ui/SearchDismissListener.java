/*
 * Reacts to the system search UI being dismissed by passing the activity an empty query.
 */
package app.ui;

import android.app.SearchManager;

import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;

public final class SearchDismissListener implements SearchManager.OnDismissListener {
    public final RulerModelActivity activity;

    public SearchDismissListener(RulerModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.filterBySearch("");
    }
}
