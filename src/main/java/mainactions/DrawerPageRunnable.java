package mainactions;

import app.ui.MainActivityActionRunnable;

import com.fenvaro.dalledor1.ui.activity.MainActivity;
import com.fenvaro.dalledor1.ui.activity.MainActivityClickRunnable;

/**
 * Drawer entries posted from MainActivity.onClick: 0 2-D ruler, 1 records, 2 settings, 3 rate us.
 */
public final class DrawerPageRunnable implements Runnable {
    public final MainActivity activity;
    public final int index;

    public DrawerPageRunnable(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                new MainActivityClickRunnable(activity, 1).run();
                return;
            case 1:
                new MainActivityClickRunnable(activity, 3).run();
                return;
            case 2:
                new MainActivityClickRunnable(activity, 4).run();
                return;
            default:
                new MainActivityActionRunnable(activity, 0).run();
        }
    }
}
