package mainactions;

import app.ui.MainActivityActionRunnable;

import com.fenvaro.dalledor1.ui.activity.MainActivity;
import com.fenvaro.dalledor1.ui.activity.MainActivityClickRunnable;

/**
 * Drawer entries posted from MainActivity.onClick: 0 ruler, 1 protractor, 2 theme, 3 remove ads,
 * 4 recommended apps. Each runs the main screen's click or action runnable for that entry.
 */
public final class DrawerActionRunnable implements Runnable {
    public final MainActivity activity;
    public final int index;

    public DrawerActionRunnable(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                new MainActivityClickRunnable(activity, 0).run();
                return;
            case 1:
                new MainActivityClickRunnable(activity, 2).run();
                return;
            case 2:
                new MainActivityActionRunnable(activity, 2).run();
                return;
            case 4:
                new MainActivityActionRunnable(activity, 1).run();
                return;
            default:
                new MainActivityActionRunnable(activity, 3).run();
        }
    }
}
