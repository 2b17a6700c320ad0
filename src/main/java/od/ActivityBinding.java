package od;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_ruler_model: the root and the banner container.
 */
public final class ActivityBinding implements ViewBinding {

    public final int kind;
    public final LinearLayoutCompat root;
    public final FrameLayout adContainer;

    public ActivityBinding(LinearLayoutCompat root, FrameLayout adContainer, int kind) {
        this.kind = kind;
        this.root = root;
        this.adContainer = adContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
