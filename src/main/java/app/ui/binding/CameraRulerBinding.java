/*
 * Holds direct references to the views of a camera ruler screen under a ConstraintLayout root: a
 * CameraX PreviewView, a RoundedRulerView in its own FrameLayout, an AppCompatImageView and eight
 * AppCompatTextView. Every reference is passed to the constructor and kept in a public final
 * field, so callers reach each view without a lookup.
 */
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

public final class CameraRulerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView backTv;

    @NonNull
    public final AppCompatTextView cameraTv;

    /**
     * PreviewView is the CameraX view that displays a camera preview stream.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final AppCompatTextView changeTypeTv;

    @NonNull
    public final AppCompatTextView emptyTv;

    @NonNull
    public final AppCompatImageView imageIv;

    @NonNull
    public final AppCompatTextView lockTv;

    @NonNull
    public final AppCompatTextView pictureTv;

    /**
     * A RoundedRulerView, not the RulerView type held by BubbleRulerBinding and RulerPanelBinding,
     * so code written against those fields does not accept this one.
     */
    @NonNull
    public final RoundedRulerView rulerView;

    @NonNull
    public final FrameLayout rulerLayout;

    @NonNull
    public final AppCompatTextView saveTv;

    @NonNull
    public final AppCompatTextView scaleTv;

    /**
     * Eight of the thirteen arguments are AppCompatTextView, so argument order alone ties each to
     * its field; swapping two of them still compiles but binds the wrong view.
     */
    public CameraRulerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView backTv, @NonNull AppCompatTextView cameraTv, @NonNull PreviewView previewView, @NonNull AppCompatTextView changeTypeTv, @NonNull AppCompatTextView emptyTv, @NonNull AppCompatImageView imageIv, @NonNull AppCompatTextView lockTv, @NonNull AppCompatTextView pictureTv, @NonNull RoundedRulerView rulerView, @NonNull FrameLayout rulerLayout, @NonNull AppCompatTextView saveTv, @NonNull AppCompatTextView scaleTv) {
        this.root = root;
        this.backTv = backTv;
        this.cameraTv = cameraTv;
        this.previewView = previewView;
        this.changeTypeTv = changeTypeTv;
        this.emptyTv = emptyTv;
        this.imageIv = imageIv;
        this.lockTv = lockTv;
        this.pictureTv = pictureTv;
        this.rulerView = rulerView;
        this.rulerLayout = rulerLayout;
        this.saveTv = saveTv;
        this.scaleTv = scaleTv;
    }

    /**
     * Returns root, the ConstraintLayout, not previewView or rulerLayout.
     */
    @Override
    public final View getRoot() {
        return root;
    }

}
