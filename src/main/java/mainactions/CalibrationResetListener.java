package mainactions;

import android.view.View;

import com.fenvaro.dalledor1.ui.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The calibration dialog's Reset (neutral button): clears the saved calibration. */
public class CalibrationResetListener implements Function1<View, Unit> {
    public final MainActivity activity;

    public CalibrationResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        activity.resetCalibration();
        return Unit.INSTANCE;
    }
}
