package com.fenvaro.dalledor1.ui.activity;

import android.content.Intent;

import com.fenvaro.dalledor1.ui.activity.ruler.BeelineRulerActivity;
import com.fenvaro.dalledor1.ui.activity.ruler.FlatRulerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mainactions.CalibrationListener;
import mainactions.CalibrationResetListener;
import mainactions.ChangeModeCallback;

/*
 * The main screen's callbacks that MainActivityClickListener and MainActivityClickRunnable pass to
 * the ad gate and to the calibration dialog, under the names the Kotlin compiler gave them
 * (MainActivity$initListener$N and MainActivity$onClick$N lambdas).
 */

/** Change mode, run after the ad gate. */
final class MainActivity$initListener$3$1 extends ChangeModeCallback {
    MainActivity$initListener$3$1(MainActivity activity) {
        super(activity, 0);
    }
}

/** The calibration dialog's OK. */
final class MainActivity$initListener$4$2$1 extends CalibrationListener {
    MainActivity$initListener$4$2$1(MainActivity activity) {
        super(activity);
    }
}

/** The calibration dialog's Reset (neutral button). */
final class MainActivity$initListener$4$2$2 extends CalibrationResetListener {
    MainActivity$initListener$4$2$2(MainActivity activity) {
        super(activity);
    }
}

/** Drawer entries, run after the ad gate: each starts its screen. */
class MainActivityPageStarter implements Function0<Unit> {
    final MainActivity activity;
    final Class<?> page;

    MainActivityPageStarter(MainActivity activity, Class<?> page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public Unit invoke() {
        activity.startActivity(new Intent(activity, page));
        return Unit.INSTANCE;
    }
}

/** ruler_layout: the beeline (1-D) ruler. */
final class MainActivity$onClick$1$1 extends MainActivityPageStarter {
    MainActivity$onClick$1$1(MainActivity activity) {
        super(activity, BeelineRulerActivity.class);
    }
}

/** ruler_2d_layout: the flat (2-D) ruler. */
final class MainActivity$onClick$2$1 extends MainActivityPageStarter {
    MainActivity$onClick$2$1(MainActivity activity) {
        super(activity, FlatRulerActivity.class);
    }
}

/** cycle_ruler_layout: the protractor. */
final class MainActivity$onClick$3$1 extends MainActivityPageStarter {
    MainActivity$onClick$3$1(MainActivity activity) {
        super(activity, CycleRulerActivity.class);
    }
}

/** ruler_model_layout: the saved records. */
final class MainActivity$onClick$4$1 extends MainActivityPageStarter {
    MainActivity$onClick$4$1(MainActivity activity) {
        super(activity, RulerModelActivity.class);
    }
}

/** settings_layout: the settings. */
final class MainActivity$onClick$6$1 extends MainActivityPageStarter {
    MainActivity$onClick$6$1(MainActivity activity) {
        super(activity, SettingsActivity.class);
    }
}
