/*
 * Handles a radio-button change in one of three settings dialogs, picked by the kind given at
 * construction: 0 for the level display dialog, 1 for the viscosity dialog, and any other value
 * for the theme dialog. The fragment is cast to the matching dialog type, so kind and fragment
 * must agree or the cast throws ClassCastException. Each branch maps the checked id to a setting,
 * stores it in shared preferences and dismisses the dialog. The display branch also pushes the
 * type to the live level painter, and the theme branch also changes the app-wide night mode.
 */
package app.dialog.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.dalledor.model.DisplayType;
import com.fenvaro.dalledor.model.Viscosity;
import com.fenvaro.dalledor1.R;
import com.fenvaro.dalledor1.repository.AppRepository;
import com.fenvaro.dalledor1.weight.dalledor.LevelView;
import com.fenvaro.dalledor1.weight.dialog.LevelDisplayDialog;
import com.fenvaro.dalledor1.weight.dialog.LevelViscosityDialog;
import com.fenvaro.dalledor1.weight.dialog.ThemeDialog;
import com.fenvaro.note.dialog.base.BaseDialogFragment;

import display.LevelBuilder;
import level.LevelPainter;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final BaseDialogFragment fragment;
    /**
     * Selects the switch branch below: 0 and 1 are the display and viscosity dialogs, and every
     * other value means the theme dialog.
     */
    public final int kind;

    public DialogOptionListener(BaseDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0:
                LevelDisplayDialog levelDisplayDialog = (LevelDisplayDialog) this.fragment;
                DisplayType displayType;
                // Each recognized id sets the type on the current painter, but only when the
                // builder has a level view with a painter; a null view or painter just skips that
                // step and the type is still saved.
                if (checkedId == R.id.angle_rb) {
                    displayType = DisplayType.ANGLE;
                    LevelBuilder levelBuilder = levelDisplayDialog.builder;
                    if (levelBuilder == null) {
                        // An unset builder makes this throw UninitializedPropertyAccessException,
                        // so nothing is saved and the dialog stays open.
                        Intrinsics.throwUninitializedPropertyAccessException("builder");
                    }
                    LevelView levelView = levelBuilder.levelView;
                    if (levelView != null) {
                        LevelPainter painter = levelView.getPainter();
                        if (painter != null) {
                            painter.setDisplayType(displayType);
                        }
                    }
                } else if (checkedId == R.id.inclination_rb) {
                    displayType = DisplayType.INCLINATION;
                    LevelBuilder levelBuilder = levelDisplayDialog.builder;
                    if (levelBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("builder");
                    }
                    LevelView levelView = levelBuilder.levelView;
                    if (levelView != null) {
                        LevelPainter painter = levelView.getPainter();
                        if (painter != null) {
                            painter.setDisplayType(displayType);
                        }
                    }
                } else if (checkedId == R.id.roof_pitch_rb) {
                    displayType = DisplayType.ROOF_PITCH;
                    LevelBuilder levelBuilder = levelDisplayDialog.builder;
                    if (levelBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("builder");
                    }
                    LevelView levelView = levelBuilder.levelView;
                    if (levelView != null) {
                        LevelPainter painter = levelView.getPainter();
                        if (painter != null) {
                            painter.setDisplayType(displayType);
                        }
                    }
                } else {
                    // An unrecognized id saves ANGLE but leaves the painter as it was.
                    displayType = DisplayType.ANGLE;
                }
                AppRepository appRepository = AppRepository.getInstance(levelDisplayDialog.requireActivity().getApplication());
                // The preference holds the enum constant's name, for example "INCLINATION" for the
                // inclination button.
                String typeDisplayStr = displayType.name();
                // apply writes asynchronously, so the dismiss below does not wait for the disk
                // write.
                appRepository.getPreferences().edit().putString("show_bubble_level_display_type", typeDisplayStr).apply();
                levelDisplayDialog.dismiss();
                return;

            case 1:
                LevelViscosityDialog levelViscosityDialog = (LevelViscosityDialog) this.fragment;
                Viscosity viscosity;
                if (checkedId == R.id.low_rb) {
                    viscosity = Viscosity.LOW;
                } else if (checkedId == R.id.medium_rb) {
                    viscosity = Viscosity.MEDIUM;
                } else if (checkedId == R.id.high_rb) {
                    viscosity = Viscosity.HIGH;
                } else {
                    // Any unrecognized id falls back to MEDIUM.
                    viscosity = Viscosity.MEDIUM;
                }
                AppRepository appRepository2 = AppRepository.getInstance(levelViscosityDialog.requireActivity().getApplication());
                String value = viscosity.name();
                appRepository2.getPreferences().edit().putString("bubble_level_viscosity", value).apply();
                levelViscosityDialog.dismiss();
                return;

            default:
                ThemeDialog themeDialog = (ThemeDialog) this.fragment;
                // Stored code: white gives 0, black gives 1, and every other id keeps 2.
                int themeCode = 2;
                if (checkedId == R.id.white_rb) {
                    themeCode = 0;
                } else if (checkedId == R.id.black_rb) {
                    themeCode = 1;
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(themeDialog.requireContext()).edit();
                editor.putInt("theme", themeCode).apply();
                // Night mode mirrors the stored code: white gives NO, black gives YES, and
                // anything else gives FOLLOW_SYSTEM, so code 2 always pairs with following the
                // system.
                int nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                if (checkedId == R.id.white_rb) {
                    nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                } else if (checkedId != R.id.black_rb) {
                    nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                }
                // This sets the default night mode for the whole app, not only this dialog.
                AppCompatDelegate.setDefaultNightMode(nightMode);
                themeDialog.dismiss();
                return;
        }
    }
}
