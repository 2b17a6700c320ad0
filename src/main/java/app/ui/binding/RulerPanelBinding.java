/*
 * Holds the views of a ruler panel: three AppCompatTextView, an AppCompatImageView, a
 * LinearLayoutCompat and a RulerView under a ConstraintLayout root. Its field types and
 * constructor order match BubbleRulerBinding one for one, so both can wrap the same kinds of
 * views, but they remain unrelated types and neither can stand in for the other.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.dalledor1.weight.RulerView;

public final class RulerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView backTv;

    @NonNull
    public final AppCompatImageView ivUnitsRuler;

    @NonNull
    public final AppCompatTextView rulerMenuLlSave;

    @NonNull
    public final LinearLayoutCompat rulerMenuLlUnit;

    @NonNull
    public final AppCompatTextView rulerMenuLlUpdate;

    @NonNull
    public final RulerView rulerView;

    /**
     * Three arguments are AppCompatTextView, so swapping backTv, rulerMenuLlSave or rulerMenuLlUpdate still
     * compiles but binds the wrong view.
     */
    public RulerPanelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView backTv, @NonNull AppCompatImageView ivUnitsRuler, @NonNull AppCompatTextView rulerMenuLlSave, @NonNull LinearLayoutCompat rulerMenuLlUnit, @NonNull AppCompatTextView rulerMenuLlUpdate, @NonNull RulerView rulerView) {
        // Fields are final and assigned only here, in parameter order; a panel showing other views
        // needs a new binding instance.
        this.root = root;
        this.backTv = backTv;
        this.ivUnitsRuler = ivUnitsRuler;
        this.rulerMenuLlSave = rulerMenuLlSave;
        this.rulerMenuLlUnit = rulerMenuLlUnit;
        this.rulerMenuLlUpdate = rulerMenuLlUpdate;
        this.rulerView = rulerView;
    }

    @Override
    public final View getRoot() {
        // Returned as View per the ViewBinding contract; use the root field when ConstraintLayout
        // methods are needed.
        return root;
    }

}
