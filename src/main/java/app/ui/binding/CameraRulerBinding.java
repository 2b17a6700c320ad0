package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.ruler.rounded.RoundedRulerView;

/**
 * Holds the views of the camera ruler screen; every reference is non-null and final.
 */
public final class CameraRulerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final AppCompatTextView angleView;

    @NonNull
    public final AppCompatTextView readoutView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final AppCompatTextView statusView;

    @NonNull
    public final RoundedRulerView rulerView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final AppCompatTextView footerLeftView;

    @NonNull
    public final AppCompatTextView footerRightView;

    /**
     * Eight of the thirteen arguments are AppCompatTextView, so a swap among them still compiles
     * but puts text in the wrong view; keep the positional order exact.
     */
    public CameraRulerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull PreviewView previewView, @NonNull AppCompatTextView angleView, @NonNull AppCompatTextView readoutView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView statusView, @NonNull RoundedRulerView rulerView, @NonNull FrameLayout overlayFrame, @NonNull AppCompatTextView footerLeftView, @NonNull AppCompatTextView footerRightView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.previewView = previewView;
        this.angleView = angleView;
        this.readoutView = readoutView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.statusView = statusView;
        this.rulerView = rulerView;
        this.overlayFrame = overlayFrame;
        this.footerLeftView = footerLeftView;
        this.footerRightView = footerRightView;
    }

    /**
     * Returns root, the ConstraintLayout, not previewView or overlayFrame.
     */
    @Override
    public final View getRoot() {
        return root;
    }

}
