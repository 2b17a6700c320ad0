package app.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;


import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;

public final class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View bottomView;

    public final View rootView;

    public SoftKeyboardLayoutListener(View view, View view2) {
        this.rootView = view;
        this.bottomView = view2;
    }

    @Override
    public final void onGlobalLayout() {
        View controlView = this.bottomView;
        View rootView = this.rootView;
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // RulerModelActivity.index is static, so the baseline height is shared across instances; 0
        // means none has been recorded yet.
        int lastHeight = RulerModelActivity.index;
        // A change of more than 300px in the visible height is taken as the keyboard opening or closing.
        if (lastHeight == 0) {
            RulerModelActivity.index = height;
        } else if (lastHeight - height > 300) {
            if (controlView.getVisibility() == 0) {
                controlView.setVisibility(8);
            }
            RulerModelActivity.index = height;
        } else if (height - lastHeight > 300) {
            // The work on controlView is posted to run 20 ms later rather than during this layout
            // pass.
            new Handler().postDelayed(() -> controlView.setVisibility(View.VISIBLE), 20);
            RulerModelActivity.index = height;
        }
    }
}
