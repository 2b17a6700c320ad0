/*
 * Gives ViewBinding users the inflated root through getRoot. The banner container and the kind
 * passed to the constructor are accepted but not kept, so they cannot be read back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_ruler_model; only the root is used (the activity finds the banner container itself).
 */
public final class ActivityBinding implements ViewBinding {

    public final LinearLayoutCompat root;

    public ActivityBinding(LinearLayoutCompat root, FrameLayout adContainer, int kind) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
