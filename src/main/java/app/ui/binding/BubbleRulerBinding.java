/*
 * Holds direct references to the views of one ruler screen: three AppCompatTextView, an
 * AppCompatImageView, a LinearLayoutCompat and a RulerView under a ConstraintLayout root. Callers
 * read the public fields instead of looking views up, and code that takes a ViewBinding gets the
 * root through getRoot.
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

public final class BubbleRulerBinding implements ViewBinding {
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
     * backTv, rulerMenuLlSave and rulerMenuLlUpdate share one type; their order here is the only thing tying
     * each to its field.
     */
    public BubbleRulerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView backTv, @NonNull AppCompatImageView ivUnitsRuler, @NonNull AppCompatTextView rulerMenuLlSave, @NonNull LinearLayoutCompat rulerMenuLlUnit, @NonNull AppCompatTextView rulerMenuLlUpdate, @NonNull RulerView rulerView) {
        // Each field is final and set only here, so a binding keeps the same views for its whole
        // life; pointing at other views means building a new instance.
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
        // Typed as View because ViewBinding declares it so; callers that need ConstraintLayout
        // methods use the root field directly.
        return root;
    }

}
