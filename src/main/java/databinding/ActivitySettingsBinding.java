/*
 * A view holder for the settings screen with no logic of its own. It holds one final reference per
 * view, set once by the constructor and never reassigned. The outer LinearLayoutCompat is kept as
 * root and returned by getRoot. Callers reach each row, switch and text through these public
 * fields instead of looking views up by id. Every parameter and field is marked @NonNull, so the
 * binding assumes every view in the layout is present.
 */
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
 * The views of activity_settings, one field per view id.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The same object getRoot returns, so whoever shows this screen uses this field or getRoot
     * interchangeably.
     */
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final RelativeLayout dalledorCalibreSoundLayout;

    /**
     * One of four Switch fields, along with dalledorEcoModeSwitch, keepScreenOnSwitch and
     * showDalledorAngleSwitch; the type does not tell them apart, only the name does.
     */
    @NonNull
    public final Switch dalledorCalibreSoundSwitch;

    /**
     * One of six AppCompatTextView fields; each row has a title, tip and content text, and their
     * shared type means a mix-up between them is not caught by the compiler.
     */
    @NonNull
    public final AppCompatTextView dalledorDisplayTypeContentTv;

    @NonNull
    public final RelativeLayout dalledorDisplayTypeLayout;

    @NonNull
    public final AppCompatTextView dalledorDisplayTypeTipTv;

    @NonNull
    public final AppCompatTextView dalledorDisplayTypeTitleTv;

    @NonNull
    public final RelativeLayout dalledorEcoModeLayout;

    @NonNull
    public final Switch dalledorEcoModeSwitch;

    @NonNull
    public final AppCompatTextView dalledorViscosityContentTv;

    @NonNull
    public final RelativeLayout dalledorViscosityLayout;

    @NonNull
    public final AppCompatTextView dalledorViscosityTipTv;

    @NonNull
    public final AppCompatTextView dalledorViscosityTitleTv;

    /**
     * Like the other RelativeLayout rows, this is a plain container reference; any click handling
     * on it is attached by the code that uses the binding.
     */
    @NonNull
    public final RelativeLayout checkForUpdateLayout;

    /**
     * feedbackLayout and privacyLayout are LinearLayoutCompat, the same type as root, so they too
     * can be swapped with root in the constructor without a compile error.
     */
    @NonNull
    public final LinearLayoutCompat feedbackLayout;

    @NonNull
    public final Switch keepScreenOnSwitch;

    @NonNull
    public final FrameLayout mainFlGoogleAd;

    @NonNull
    public final LinearLayoutCompat privacyLayout;

    @NonNull
    public final RelativeLayout settingKeepScreenOnLayout;

    @NonNull
    public final RelativeLayout showDalledorAngleLayout;

    @NonNull
    public final Switch showDalledorAngleSwitch;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Twenty-two positional arguments, four Switch and six AppCompatTextView among them; order
     * alone ties each view to its field, and a swap compiles.
     */
    public ActivitySettingsBinding(@NonNull LinearLayoutCompat root, @NonNull RelativeLayout dalledorCalibreSoundLayout, @NonNull Switch dalledorCalibreSoundSwitch, @NonNull AppCompatTextView dalledorDisplayTypeContentTv, @NonNull RelativeLayout dalledorDisplayTypeLayout, @NonNull AppCompatTextView dalledorDisplayTypeTipTv, @NonNull AppCompatTextView dalledorDisplayTypeTitleTv, @NonNull RelativeLayout dalledorEcoModeLayout, @NonNull Switch dalledorEcoModeSwitch, @NonNull AppCompatTextView dalledorViscosityContentTv, @NonNull RelativeLayout dalledorViscosityLayout, @NonNull AppCompatTextView dalledorViscosityTipTv, @NonNull AppCompatTextView dalledorViscosityTitleTv, @NonNull RelativeLayout checkForUpdateLayout, @NonNull LinearLayoutCompat feedbackLayout, @NonNull Switch keepScreenOnSwitch, @NonNull FrameLayout mainFlGoogleAd, @NonNull LinearLayoutCompat privacyLayout, @NonNull RelativeLayout settingKeepScreenOnLayout, @NonNull RelativeLayout showDalledorAngleLayout, @NonNull Switch showDalledorAngleSwitch, @NonNull Toolbar toolbar) {
        // Each assignment copies the parameter of the same name, in the same order as the
        // signature; a new view needs a field, a parameter, an assignment here and a matching
        // argument at every call site.
        this.root = root;
        this.dalledorCalibreSoundLayout = dalledorCalibreSoundLayout;
        this.dalledorCalibreSoundSwitch = dalledorCalibreSoundSwitch;
        this.dalledorDisplayTypeContentTv = dalledorDisplayTypeContentTv;
        this.dalledorDisplayTypeLayout = dalledorDisplayTypeLayout;
        this.dalledorDisplayTypeTipTv = dalledorDisplayTypeTipTv;
        this.dalledorDisplayTypeTitleTv = dalledorDisplayTypeTitleTv;
        this.dalledorEcoModeLayout = dalledorEcoModeLayout;
        this.dalledorEcoModeSwitch = dalledorEcoModeSwitch;
        this.dalledorViscosityContentTv = dalledorViscosityContentTv;
        this.dalledorViscosityLayout = dalledorViscosityLayout;
        this.dalledorViscosityTipTv = dalledorViscosityTipTv;
        this.dalledorViscosityTitleTv = dalledorViscosityTitleTv;
        this.checkForUpdateLayout = checkForUpdateLayout;
        this.feedbackLayout = feedbackLayout;
        this.keepScreenOnSwitch = keepScreenOnSwitch;
        this.mainFlGoogleAd = mainFlGoogleAd;
        this.privacyLayout = privacyLayout;
        this.settingKeepScreenOnLayout = settingKeepScreenOnLayout;
        this.showDalledorAngleLayout = showDalledorAngleLayout;
        this.showDalledorAngleSwitch = showDalledorAngleSwitch;
        this.toolbar = toolbar;
    }

    /**
     * Returns the outer LinearLayoutCompat, not toolbar.
     */
    @Override
    public final LinearLayoutCompat getRoot() {
        return root;
    }
}
