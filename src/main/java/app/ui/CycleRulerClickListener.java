package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.ui.binding.CameraRulerBinding;

import util.DisplayUtils;

import androidx.core.content.ContextCompat;

import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.ui.activity.CycleRulerActivity;
import com.fenvaro.dalledor1.ui.activity.PopupMenuClickListener;
import com.fenvaro.ruler.rounded.RoundedRulerView;

/**
 * One listener class serves several buttons: actionType 0 switches into editing or toggles the
 * circle, 1 locks and unlocks, 2 opens the save popup, and anything else finishes the activity.
 */
public final class CycleRulerClickListener implements View.OnClickListener {
    public final int actionType;
    public final CycleRulerActivity activity;
    /** When the last accepted lock tap happened (ms). */
    private static long lastLockClick;

    public CycleRulerClickListener(CycleRulerActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CycleRulerActivity this$0 = this.activity;
        switch (actionType) {
            case 0:
                // An activity opened with a rulerType extra starts locked; the first click unlocks
                // it and restores the normal lock and change controls.
                if (this$0.getIntent().hasExtra("rulerType")) {
                    CycleRulerActivity cycleRulerActivity = this$0;
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).rulerView.setLocked(false);
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).lockTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cycleRulerActivity, R.drawable.ic_protractor_unlock), null, null);
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).lockTv.setText(cycleRulerActivity.getString(com.fenvaro.strings4bubblelevel1.R.string.lock));
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).changeTypeTv.setText(cycleRulerActivity.getString(com.fenvaro.strings4bubblelevel1.R.string.change));
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).changeTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cycleRulerActivity, R.drawable.ic_protractor_change), null, null);
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).cameraTv.setVisibility(0);
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).lockTv.setVisibility(0);
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).saveTv.setVisibility(0);
                    // Dropping the extra makes this a one-time switch, so later clicks toggle
                    // between SEMI and ALL instead.
                    cycleRulerActivity.getIntent().removeExtra("rulerType");
                    return;
                }
                ((CameraRulerBinding) this$0.getBinding()).rulerView.setRuler(((CameraRulerBinding) this$0.getBinding()).rulerView.getRuler() == RoundedRulerView.CircleType.SEMI ? RoundedRulerView.CircleType.ALL : RoundedRulerView.CircleType.SEMI);
                return;
            case 1:
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore taps that come within a second of the previous one.
                if (lastLockClick <= 0 || currentTimeMillis - lastLockClick >= 1000) {
                    // The time is stored only for accepted taps, so a burst of rapid taps does not
                    // extend the wait. Example: accepted at 10000, a tap at 10600 is ignored, and
                    // one at 11000 is accepted.
                    lastLockClick = currentTimeMillis;
                    if (((CameraRulerBinding) this$0.getBinding()).rulerView.locked) {
                        ((CameraRulerBinding) this$0.getBinding()).rulerView.setLocked(false);
                        ((CameraRulerBinding) this$0.getBinding()).lockTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this$0, R.drawable.ic_protractor_unlock), null, null);
                        ((CameraRulerBinding) this$0.getBinding()).lockTv.setText(this$0.getString(com.fenvaro.strings4bubblelevel1.R.string.lock));
                        // If locking froze the live preview, unlocking restarts the camera.
                        if (this$0.galleryImagePending) {
                            this$0.startCamera();
                        }
                    } else {
                        ((CameraRulerBinding) this$0.getBinding()).rulerView.setLocked(true);
                        ((CameraRulerBinding) this$0.getBinding()).lockTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this$0, R.drawable.ic_protractor_lock), null, null);
                        ((CameraRulerBinding) this$0.getBinding()).lockTv.setText(this$0.getString(com.fenvaro.strings4bubblelevel1.R.string.unlock));
                        // Locking while the preview is VISIBLE (0) copies the current frame into
                        // imageIv, sets the preview to GONE (8), and marks that unlocking must
                        // restart the camera.
                        if (((CameraRulerBinding) this$0.getBinding()).previewView.getVisibility() == 0) {
                            this$0.galleryImagePending = true;
                            ((CameraRulerBinding) this$0.getBinding()).imageIv.setImageBitmap(((CameraRulerBinding) this$0.getBinding()).previewView.getBitmap());
                            ((CameraRulerBinding) this$0.getBinding()).previewView.setVisibility(8);
                            androidx.camera.lifecycle.ProcessCameraProvider provider = this$0.cameraProvider;
                            // Skipped when cameraProvider is null.
                            if (provider != null) {
                                provider.unbindAll();
                            }
                            ((CameraRulerBinding) this$0.getBinding()).imageIv.setVisibility(0);
                        } else {
                            // With no live preview to freeze, unlocking later does not restart the
                            // camera.
                            this$0.galleryImagePending = false;
                        }
                    }
                }
                return;
            case 2:
                CycleRulerActivity cycleRulerActivity2 = this$0;
                View inflate = LayoutInflater.from(cycleRulerActivity2).inflate(R.layout.popup_cycle_ruler_save, null);
                PopupWindow popupWindow = new PopupWindow(inflate, DisplayUtils.dpToPx(cycleRulerActivity2, 200.0f), -2, true);
                // A background drawable lets touches outside the focusable popup dismiss it on
                // older Android versions.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // Negative offsets shift the popup up and to the left of the tapped view.
                popupWindow.showAsDropDown(view, -DisplayUtils.dpToPx(cycleRulerActivity2, 110.0f), -DisplayUtils.dpToPx(cycleRulerActivity2, 180.0f));
                // The two buttons use different PopupMenuClickListener constructors, selected by
                // argument order.
                inflate.findViewById(R.id.popup_cycle_ruler_save_record).setOnClickListener(new PopupMenuClickListener(cycleRulerActivity2, popupWindow));
                inflate.findViewById(R.id.popup_cycle_ruler_save_image).setOnClickListener(new PopupMenuClickListener(popupWindow, cycleRulerActivity2));
                return;
            default:
                this$0.finish();
                return;
        }
    }
}
