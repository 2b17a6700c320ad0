package app.ui;

import com.fenvaro.dalledor1.ui.activity.MainActivity;

public final class KeyboardVisibilityListener implements com.gyf.immersionbar.n_2 {
    public final MainActivity activity;

    public KeyboardVisibilityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(boolean isShowing) {
        MainActivity this$0 = this.activity;
        // The isShowing flag is ignored; the bars are updated with true only when no overlay is
        // active.
        this$0.updateSystemBars(this$0.activeOverlay == null);
    }
}
