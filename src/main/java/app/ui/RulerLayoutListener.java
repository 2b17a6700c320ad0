package app.ui;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

import app.ui.binding.CameraRulerBinding;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.ui.activity.CycleRulerActivity;
import com.fenvaro.ruler.rounded.RoundedRulerView;

public final class RulerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CycleRulerActivity activity;
    public final RoundedRulerView view;

    public RulerLayoutListener(RoundedRulerView roundedRulerView, CycleRulerActivity cycleRulerActivity) {
        this.view = roundedRulerView;
        this.activity = cycleRulerActivity;
    }

    @Override
    public final void onGlobalLayout() {
        RoundedRulerView this_apply = this.view;
        // Removed at once so the setup runs on the first layout only and does not repeat on later
        // layouts.
        this_apply.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        CycleRulerActivity this$0 = this.activity;
        // A rulerType extra means a saved reading is being reopened, so the ruler starts locked
        // and its saved state is restored.
        if (this$0.getIntent().hasExtra("rulerType")) {
            CycleRulerActivity cycleRulerActivity = this$0;
            ((CameraRulerBinding) cycleRulerActivity.getBinding()).rulerView.setLocked(true);
            String stringExtra = this$0.getIntent().getStringExtra("imagePath");
            // A null or empty imagePath leaves imageIv untouched.
            if (stringExtra != null && stringExtra.length() > 0) {
                com.bumptech.glide.RequestManager requestManager = Glide.with(cycleRulerActivity);
                requestManager.as(Drawable.class).load(stringExtra).into(((CameraRulerBinding) cycleRulerActivity.getBinding()).imageIv);
                ((CameraRulerBinding) cycleRulerActivity.getBinding()).imageIv.setVisibility(0);
            }
            // Only rulerType 4 switches to a full circle; the -1 default means a missing extra
            // never matches.
            if (this$0.getIntent().getIntExtra("rulerType", -1) == 4) {
                this_apply.setRuler(RoundedRulerView.CircleType.ALL);
            }
            // A missing scaleValue sets the ruler to 0.
            this_apply.setValue(this$0.getIntent().getFloatExtra("scaleValue", 0.0f));
            String stringExtra2 = this$0.getIntent().getStringExtra("rulerStyle");
            // A null rulerStyle keeps the current style; any value other than TRANSPARENT applies
            // the normal style and its readout layout.
            if (stringExtra2 != null) {
                if (stringExtra2.equals(RoundedRulerView.Style.TRANSPARENT.toString())) {
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).rulerView.applyTransparentStyle();
                } else {
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).rulerView.applyNormalStyle();
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).cameraTv.setVisibility(4);
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).pictureTv.setVisibility(8);
                    ((CameraRulerBinding) cycleRulerActivity.getBinding()).emptyTv.setVisibility(0);
                }
            }
            ((CameraRulerBinding) cycleRulerActivity.getBinding()).lockTv.setVisibility(4);
            ((CameraRulerBinding) cycleRulerActivity.getBinding()).saveTv.setVisibility(4);
            ((CameraRulerBinding) cycleRulerActivity.getBinding()).changeTypeTv.setText(cycleRulerActivity.getString(com.fenvaro.strings4bubblelevel1.R.string.fenvaro_edit));
            ((CameraRulerBinding) cycleRulerActivity.getBinding()).changeTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(cycleRulerActivity, R.drawable.ic_edit), null, null);
            return;
        }
        // Without the extra, the ruler opens at 90.
        this_apply.setValue(90.0f);
    }
}
