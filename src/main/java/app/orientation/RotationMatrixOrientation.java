/*
 * Derives pitch and roll in degrees from paired accelerometer and magnetometer readings. Each
 * event stores a copy of its values, and once both are held, readSensorEvent builds a rotation
 * matrix, remaps it to displayRotation, extracts the angles and writes the inherited pitch and
 * roll. Both readings are then cleared, so each result needs one new reading from each sensor.
 */
package app.orientation;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Surface;

import app.dalledor.sensor.OrientationSensorListener;

import java.util.Arrays;
import java.util.List;

public final class RotationMatrixOrientation extends OrientationSensorListener {

    /**
     * Sized 16 because getRotationMatrix and remapCoordinateSystem accept the 4x4 form; these
     * arrays are reused for every event rather than reallocated.
     */
    public final float[] rotationMatrix    = new float[16];
    public final float[] remappedMatrix    = new float[16];
    public final float[] inclinationMatrix = new float[16];
    public final float[] orientationAngles = new float[3];
    public RotationMatrixOrientation(Activity activity) {super(activity);}

    /**
     * Latest copied readings; null until the matching sensor reports, and null again after each
     * successful computation.
     */
    public float[] gravity, geomagnetic;

    public static RotationMatrixOrientation instance;

    @Override public List getSensors() {
        return Arrays.asList(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override public void readSensorEvent(SensorEvent event) {

        // Cloned because the framework may reuse the event's values array for later events.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            gravity = event.values.clone();
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            geomagnetic = event.values.clone();

        if (gravity != null && geomagnetic != null) {
            // When this returns false the readings stay, so the next event retries with one fresh
            // value and one kept value.
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {

                switch (displayRotation) {
                    case Surface.ROTATION_90: SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                        break;
                    case Surface.ROTATION_180: SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                        break;
                    case Surface.ROTATION_270: SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                        break;
                    default: // Surface.ROTATION_0
                        // Identity remap, so getOrientation can always read remappedMatrix.
                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix);
                        break;
                }

                SensorManager.getOrientation(remappedMatrix, orientationAngles);
                // Radians to degrees: orientationAngles[1] of 0.7854 gives pitch 45, and
                // orientationAngles[2] of 0.5236 gives roll -30 after the sign flip.
                pitch = (float) (orientationAngles[1] * 180 / Math.PI);
                roll = -(float) (orientationAngles[2] * 180 / Math.PI);

                gravity = null;
                geomagnetic = null;
            }
        }
    }
}
