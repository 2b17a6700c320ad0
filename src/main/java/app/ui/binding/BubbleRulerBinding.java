package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.dalledor1.weight.RulerView;

/**
 * Same fields and types as RulerPanelBinding, but a distinct type, so one cannot be passed where
 * the other is expected.
 */
public final class BubbleRulerBinding implements k2.a_2 {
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
     * titleView, valueView and labelView share one type; their order here is the only thing tying
     * each to its field.
     */
    public BubbleRulerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView valueView, @NonNull LinearLayoutCompat unitRow, @NonNull AppCompatTextView labelView, @NonNull RulerView rulerView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.unitRow = unitRow;
        this.labelView = labelView;
        this.rulerView = rulerView;
    }

    /**
     * Returns the root given at construction.
     */
    @Override
    public final View b() {
        return root;
    }

}
