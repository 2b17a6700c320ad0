/*
 * Handles every button tap on the cycle ruler screen, with actionType fixed per instance choosing
 * the behaviour: 0 leaves edit mode or switches ruler shape, 1 toggles the lock, 2 opens the save
 * popup, and any other value closes the activity. The lock action and the activity share
 * galleryImagePending: locking over a live preview freezes a frame and sets it, and a later unlock
 * restarts the camera only when it was set. The static lastLockClick is shared by all instances,
 * so the lock debounce spans every listener.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import util.DisplayUtils;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.ui.activity.CycleRulerActivity;
import com.fenvaro.dalledor1.ui.activity.PopupMenuClickListener;
import com.fenvaro.ruler.rounded.RoundedRulerView;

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
        switch (actionType) {
            // A rulerType extra means the screen opened in edit mode (set up by
            // RulerLayoutListener); the first tap unlocks and restores the lock, change, camera
            // and save controls instead of switching shape.
            case 0:
                if (activity.getIntent().hasExtra("rulerType")) {
                    activity.getBinding().rulerView.setLocked(false);
                    activity.getBinding().lockTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_protractor_unlock), null, null);
                    activity.getBinding().lockTv.setText(activity.getString(com.fenvaro.strings4bubblelevel1.R.string.lock));
                    activity.getBinding().changeTypeTv.setText(activity.getString(com.fenvaro.strings4bubblelevel1.R.string.change));
                    activity.getBinding().changeTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_protractor_change), null, null);
                    activity.getBinding().cameraTv.setVisibility(View.VISIBLE);
                    activity.getBinding().lockTv.setVisibility(View.VISIBLE);
                    activity.getBinding().saveTv.setVisibility(View.VISIBLE);
                    // Removing the extra makes the next tap on this button fall through to the
                    // shape toggle.
                    activity.getIntent().removeExtra("rulerType");
                    return;
                }
                // SEMI becomes ALL; any other current type, ALL included, becomes SEMI.
                activity.getBinding().rulerView.setRuler(activity.getBinding().rulerView.getRuler() == RoundedRulerView.CircleType.SEMI ? RoundedRulerView.CircleType.ALL : RoundedRulerView.CircleType.SEMI);
                return;
            case 1:
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore taps that come within a second of the previous one.
                if (lastLockClick <= 0 || currentTimeMillis - lastLockClick >= 1000) {
                    lastLockClick = currentTimeMillis;
                    // The locked flag is read straight off the view, so the button always reflects
                    // the ruler's actual state rather than its own history.
                    if (activity.getBinding().rulerView.locked) {
                        activity.getBinding().rulerView.setLocked(false);
                        activity.getBinding().lockTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_protractor_unlock), null, null);
                        activity.getBinding().lockTv.setText(activity.getString(com.fenvaro.strings4bubblelevel1.R.string.lock));
                        // Only a lock that froze a live preview frame set this, so unlocking
                        // restarts the camera only in that case.
                        if (activity.galleryImagePending) {
                            activity.startCamera();
                        }
                    } else {
                        activity.getBinding().rulerView.setLocked(true);
                        activity.getBinding().lockTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_protractor_lock), null, null);
                        activity.getBinding().lockTv.setText(activity.getString(com.fenvaro.strings4bubblelevel1.R.string.unlock));
                        // Locking while the preview is VISIBLE copies the current frame into
                        // imageIv, sets the preview to GONE, and marks that unlocking must
                        // restart the camera.
                        if (activity.getBinding().previewView.getVisibility() == View.VISIBLE) {
                            activity.galleryImagePending = true;
                            activity.getBinding().imageIv.setImageBitmap(activity.getBinding().previewView.getBitmap());
                            activity.getBinding().previewView.setVisibility(View.GONE);
                            // Unbinding releases the camera use cases while the frozen frame is
                            // shown; a null provider just skips this step.
                            ProcessCameraProvider provider = activity.cameraProvider;
                            if (provider != null) {
                                provider.unbindAll();
                            }
                            activity.getBinding().imageIv.setVisibility(View.VISIBLE);
                        } else {
                            // Clearing the flag keeps a later unlock from starting the camera when
                            // no frame was frozen.
                            activity.galleryImagePending = false;
                        }
                    }
                }
                return;
            case 2:
                View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_cycle_ruler_save, null);
                // The popup is 200dp wide, wraps its content height, and is focusable; the empty
                // ColorDrawable background below goes with that setup.
                PopupWindow popupWindow = new PopupWindow(popupView, DisplayUtils.dpToPx(activity, 200.0f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                // Offsets are negative, moving the popup 110dp left and 180dp up from the anchor's
                // default drop-down position.
                popupWindow.showAsDropDown(view, -DisplayUtils.dpToPx(activity, 110.0f), -DisplayUtils.dpToPx(activity, 180.0f));
                // Record and image entries get PopupMenuClickListener instances that differ only
                // in argument order; both receive the popup and the activity.
                popupView.findViewById(R.id.popup_cycle_ruler_save_record).setOnClickListener(new PopupMenuClickListener(activity, popupWindow));
                popupView.findViewById(R.id.popup_cycle_ruler_save_image).setOnClickListener(new PopupMenuClickListener(popupWindow, activity));
                return;
            // Any actionType outside 0 to 2, negatives included, closes the screen.
            default:
                activity.finish();
                return;
        }
    }
}
