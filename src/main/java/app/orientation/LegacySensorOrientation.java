package app.orientation;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.Surface;

import java.util.Collections;
import java.util.List;

public final class LegacySensorOrientation extends app.dalledor.sensor.OrientationSensorListener {
    public static LegacySensorOrientation instance;

    public LegacySensorOrientation(Activity activity) {super(activity);}

    @Override public List getSensors() {
        return Collections.singletonList(Sensor.TYPE_ORIENTATION);
    }

    @Override public void readSensorEvent(SensorEvent event) {

        // values[0] is kept as balance and is never adjusted for rotation.
        roll  = event.values[2];
        pitch = event.values[1];
        balance = event.values[0];

        // ROTATION_0 and ROTATION_180 return without swapping axes. ROTATION_90 and ROTATION_270
        // fall through to the swap, and ROTATION_270 negates first.
        switch (displayRotation) {
            case Surface.ROTATION_90:
                break;
            case Surface.ROTATION_180:
                pitch = -pitch;
                roll = -roll;
                return;
            case Surface.ROTATION_270:
                pitch = -pitch;
                roll = -roll;
                break;
            default: // Surface.ROTATION_0
                return;
        }

        // Swap axes for landscape and fold the pitch back into the -90..90 range
        float oldPitch = pitch;
        float negatedRoll = -roll;
        pitch = negatedRoll;
        roll = oldPitch;
        // Beyond ±90 the roll is folded back: a pitch of 120 gives a roll of 60.
        if (oldPitch > 90) {
            roll = 180 - oldPitch;
            pitch = -negatedRoll - 180;
        } else if (oldPitch < -90) {
            roll = -oldPitch - 180;
            pitch = 180 - negatedRoll;
        }
    }
}
