package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Rows differ: A, C and G carry a Switch, B and D a label and value pair, E a container and
 * Switch, F none.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final RelativeLayout rowA;

    @NonNull
    public final Switch switchA;

    @NonNull
    public final AppCompatTextView labelA;

    @NonNull
    public final RelativeLayout rowB;

    @NonNull
    public final AppCompatTextView labelB;

    @NonNull
    public final AppCompatTextView valueB;

    @NonNull
    public final RelativeLayout rowC;

    @NonNull
    public final Switch switchC;

    @NonNull
    public final AppCompatTextView labelC;

    @NonNull
    public final RelativeLayout rowD;

    @NonNull
    public final AppCompatTextView labelD;

    @NonNull
    public final AppCompatTextView valueD;

    @NonNull
    public final RelativeLayout rowE;

    @NonNull
    public final LinearLayoutCompat containerE;

    @NonNull
    public final Switch switchE;

    @NonNull
    public final FrameLayout frameView;

    @NonNull
    public final LinearLayoutCompat containerF;

    @NonNull
    public final RelativeLayout rowF;

    @NonNull
    public final RelativeLayout rowG;

    @NonNull
    public final Switch switchG;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Twenty-two positional arguments, four Switch and six AppCompatTextView among them; order
     * alone ties each view to its field, and a swap compiles.
     */
    public ActivitySettingsBinding(@NonNull LinearLayoutCompat root, @NonNull RelativeLayout rowA, @NonNull Switch switchA, @NonNull AppCompatTextView labelA, @NonNull RelativeLayout rowB, @NonNull AppCompatTextView labelB, @NonNull AppCompatTextView valueB, @NonNull RelativeLayout rowC, @NonNull Switch switchC, @NonNull AppCompatTextView labelC, @NonNull RelativeLayout rowD, @NonNull AppCompatTextView labelD, @NonNull AppCompatTextView valueD, @NonNull RelativeLayout rowE, @NonNull LinearLayoutCompat containerE, @NonNull Switch switchE, @NonNull FrameLayout frameView, @NonNull LinearLayoutCompat containerF, @NonNull RelativeLayout rowF, @NonNull RelativeLayout rowG, @NonNull Switch switchG, @NonNull Toolbar toolbar) {
        this.root = root;
        this.rowA = rowA;
        this.switchA = switchA;
        this.labelA = labelA;
        this.rowB = rowB;
        this.labelB = labelB;
        this.valueB = valueB;
        this.rowC = rowC;
        this.switchC = switchC;
        this.labelC = labelC;
        this.rowD = rowD;
        this.labelD = labelD;
        this.valueD = valueD;
        this.rowE = rowE;
        this.containerE = containerE;
        this.switchE = switchE;
        this.frameView = frameView;
        this.containerF = containerF;
        this.rowF = rowF;
        this.rowG = rowG;
        this.switchG = switchG;
        this.toolbar = toolbar;
    }

    /**
     * Returns the outer LinearLayoutCompat, not toolbar.
     */
    @Override
    public final LinearLayoutCompat getRoot() {
        return root;
    }

    // The positional fields above, under the names of the activity_settings view ids.
    public RelativeLayout getDalledorCalibreSoundLayout() { return rowA; }
    public Switch getDalledorCalibreSoundSwitch() { return switchA; }
    public AppCompatTextView getDalledorDisplayTypeContentTv() { return labelA; }
    public RelativeLayout getDalledorDisplayTypeLayout() { return rowB; }
    public AppCompatTextView getDalledorDisplayTypeTipTv() { return labelB; }
    public AppCompatTextView getDalledorDisplayTypeTitleTv() { return valueB; }
    public RelativeLayout getDalledorEcoModeLayout() { return rowC; }
    public Switch getDalledorEcoModeSwitch() { return switchC; }
    public AppCompatTextView getDalledorViscosityContentTv() { return labelC; }
    public RelativeLayout getDalledorViscosityLayout() { return rowD; }
    public AppCompatTextView getDalledorViscosityTipTv() { return labelD; }
    public AppCompatTextView getDalledorViscosityTitleTv() { return valueD; }
    public RelativeLayout getCheckForUpdateLayout() { return rowE; }
    public LinearLayoutCompat getFeedbackLayout() { return containerE; }
    public Switch getKeepScreenOnSwitch() { return switchE; }
    public FrameLayout getMainFlGoogleAd() { return frameView; }
    public LinearLayoutCompat getPrivacyLayout() { return containerF; }
    public RelativeLayout getSettingKeepScreenOnLayout() { return rowF; }
    public RelativeLayout getShowDalledorAngleLayout() { return rowG; }
    public Switch getShowDalledorAngleSwitch() { return switchG; }
}
