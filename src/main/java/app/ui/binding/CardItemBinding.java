/*
 * Holds the views of a card item: a ConstraintLayout root, an AppCompatImageView and a CardView,
 * each set once in the constructor and read through public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final CardView purchaseLayout;

    public CardItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backIv, @NonNull CardView purchaseLayout) {
        this.root = root;
        this.backIv = backIv;
        this.purchaseLayout = purchaseLayout;
    }

    /**
     * Returns root, so the card itself is reached only through purchaseLayout.
     */
    @Override
    public final ConstraintLayout getRoot() {
        // Narrowing the return type to ConstraintLayout is a legal covariant override, so callers
        // holding a CardItemBinding need no cast; through ViewBinding it is still seen as a View.
        return root;
    }

}
