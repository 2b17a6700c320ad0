/*
 * Wraps a LinearLayoutCompat root and a RadioGroup, each given to the constructor and kept in a
 * public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class UnitRadioBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final RadioGroup radioGroup;

    public UnitRadioBinding(@NonNull LinearLayoutCompat root, @NonNull RadioGroup radioGroup) {
        this.root = root;
        this.radioGroup = radioGroup;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayoutCompat root typed as View; the RadioGroup is reached only
        // through the radioGroup field.
        return root;
    }

}
