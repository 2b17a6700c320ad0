package mainactions;

import com.fenvaro.dalledor1.ui.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Change mode, run after the ad gate. */
public class ChangeModeCallback implements Function0<Unit> {
    public final MainActivity activity;

    public ChangeModeCallback(MainActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.changeMode();
        return Unit.INSTANCE;
    }
}
