package mainactions;

import com.fenvaro.dalledor1.ui.activity.MainActivity;
import com.fenvaro.note.dialog.base.BaseDialogFragment;

import kotlin.jvm.functions.Function1;

/** The calibration dialog's OK: the next sensor reading becomes the zero. null lets the dialog close. */
public class CalibrationListener implements Function1<BaseDialogFragment<?>, Object> {
    public final MainActivity activity;

    public CalibrationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(BaseDialogFragment<?> dialog) {
        activity.calibrate();
        return null;
    }
}
