package app.ui;

import com.fenvaro.dalledor1.ui.activity.MainActivity;
import com.gyf.immersionbar.NavigationBarType;

public final class KeyboardVisibilityListener implements com.gyf.immersionbar.OnNavigationBarListener {
    public final MainActivity activity;

    public KeyboardVisibilityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onNavigationBarChange(boolean isShowing, NavigationBarType type) {
        MainActivity this$0 = this.activity;
        // The isShowing flag is ignored; the menu margin follows the horizontal flag.
        this$0.updateMarginBottom(this$0.bannerLayout == null);
    }
}
