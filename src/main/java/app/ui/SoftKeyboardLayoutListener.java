package app.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;


import com.fenvaro.dalledor1.ui.activity.RulerModelActivity;

public final class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View bottomView;

    public final View rootView;

    public SoftKeyboardLayoutListener(View rootView, View bottomView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // RulerModelActivity.lastVisibleHeight is static, so the baseline height is shared across instances; 0
        // means none has been recorded yet.
        int lastHeight = RulerModelActivity.lastVisibleHeight;
        // A change of more than 300px in the visible height is taken as the keyboard opening or closing.
        if (lastHeight == 0) {
            RulerModelActivity.lastVisibleHeight = height;
        } else if (lastHeight - height > 300) {
            if (bottomView.getVisibility() == View.VISIBLE) {
                bottomView.setVisibility(View.GONE);
            }
            RulerModelActivity.lastVisibleHeight = height;
        } else if (height - lastHeight > 300) {
            // The work on bottomView is posted to run 20 ms later rather than during this layout
            // pass.
            new Handler().postDelayed(() -> bottomView.setVisibility(View.VISIBLE), 20);
            RulerModelActivity.lastVisibleHeight = height;
        }
    }
}
