/*
 * Reacts to every navigation bar change by asking MainActivity to update its bottom margin,
 * passing true exactly when bannerLayout is null; neither the isShowing flag nor the bar type
 * affects the call.
 */
package app.ui;

import com.fenvaro.dalledor1.ui.activity.MainActivity;
import com.gyf.immersionbar.NavigationBarType;
import com.gyf.immersionbar.OnNavigationBarListener;

public final class KeyboardVisibilityListener implements OnNavigationBarListener {
    public final MainActivity activity;

    public KeyboardVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigationBarChange(boolean isShowing, NavigationBarType type) {
        // The isShowing flag is ignored; the menu margin follows the horizontal flag.
        activity.updateMarginBottom(activity.bannerLayout == null);
    }
}
