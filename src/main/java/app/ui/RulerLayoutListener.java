/*
 * Sets up the ruler once after the first layout pass, when the view has its size. A rulerType
 * extra in the launching intent puts the screen into edit mode: the ruler is locked, an optional
 * saved image is loaded, and shape, value and style are restored from the extras. The lock and
 * save controls are then hidden, and the change button becomes an edit button.
 * CycleRulerClickListener's action 0 later undoes this and removes the extra. Without the extra,
 * the ruler simply starts at 90.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.ui.activity.CycleRulerActivity;
import com.fenvaro.ruler.rounded.RoundedRulerView;

public final class RulerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CycleRulerActivity activity;
    public final RoundedRulerView view;

    public RulerLayoutListener(RoundedRulerView view, CycleRulerActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first makes the setup run only once, even though the changes below
        // trigger more layout passes.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Only the presence of rulerType is tested here; its value matters only for the shape
        // check below.
        if (activity.getIntent().hasExtra("rulerType")) {
            activity.getBinding().rulerView.setLocked(true);
            String imagePath = activity.getIntent().getStringExtra("imagePath");
            // A null or empty imagePath leaves imageIv untouched.
            if (imagePath != null && imagePath.length() > 0) {
                Glide.with(activity).as(Drawable.class).load(imagePath).into(activity.getBinding().imageIv);
                activity.getBinding().imageIv.setVisibility(View.VISIBLE);
            }
            // Only value 4 switches to the full circle; any other value, or the -1 default when
            // unreadable, keeps the current shape.
            if (activity.getIntent().getIntExtra("rulerType", -1) == 4) {
                view.setRuler(RoundedRulerView.CircleType.ALL);
            }
            // A missing scaleValue sets the ruler to 0.
            view.setValue(activity.getIntent().getFloatExtra("scaleValue", 0.0f));
            String rulerStyle = activity.getIntent().getStringExtra("rulerStyle");
            // A null style leaves the current style and controls as they are; any non-null value
            // other than TRANSPARENT takes the normal-style branch.
            if (rulerStyle != null) {
                if (rulerStyle.equals(RoundedRulerView.Style.TRANSPARENT.toString())) {
                    activity.getBinding().rulerView.applyTransparentStyle();
                } else {
                    // Normal style also hides the camera and picture controls and shows emptyTv in
                    // their place.
                    activity.getBinding().rulerView.applyNormalStyle();
                    activity.getBinding().cameraTv.setVisibility(View.INVISIBLE);
                    activity.getBinding().pictureTv.setVisibility(View.GONE);
                    activity.getBinding().emptyTv.setVisibility(View.VISIBLE);
                }
            }
            // INVISIBLE rather than GONE keeps these controls' space in the layout until action 0
            // shows them again.
            activity.getBinding().lockTv.setVisibility(View.INVISIBLE);
            activity.getBinding().saveTv.setVisibility(View.INVISIBLE);
            activity.getBinding().changeTypeTv.setText(activity.getString(com.fenvaro.strings4bubblelevel1.R.string.fenvaro_edit));
            activity.getBinding().changeTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_edit), null, null);
            return;
        }
        // The default start for a fresh ruler, used only when no rulerType extra is present.
        view.setValue(90.0f);
    }
}
