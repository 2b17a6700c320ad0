package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.dalledor1.weight.RulerView;

/**
 * Holds the views of one ruler panel; every reference is non-null and fixed at construction.
 */
public final class RulerPanelBinding implements k2.a_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView valueView;

    @NonNull
    public final LinearLayoutCompat unitRow;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final RulerView rulerView;

    /**
     * Three arguments are AppCompatTextView, so swapping titleView, valueView or labelView still
     * compiles but binds the wrong view.
     */
    public RulerPanelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView valueView, @NonNull LinearLayoutCompat unitRow, @NonNull AppCompatTextView labelView, @NonNull RulerView rulerView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.unitRow = unitRow;
        this.labelView = labelView;
        this.rulerView = rulerView;
    }

    /**
     * Returns the same root passed in, never a new view.
     */
    @Override
    public final View b() {
        return root;
    }

}
