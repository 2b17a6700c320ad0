package com.fenvaro.dalledor.orientation.provider;

import android.app.Activity;

import app.dalledor.sensor.OrientationSensorListener;

import app.orientation.RotationMatrixOrientation;

import app.orientation.LegacySensorOrientation;

/**
 * Defines level provider.
 */
public enum Provider {
    /**
     * Use Orientation sensor.
     */
    ORIENTATION,

    /**
     * Use accelerometer.
     */
    ACCELEROMETER;

    /**
     * ACCELEROMETER gets a RotationMatrixOrientation; every other value gets a
     * LegacySensorOrientation. A null argument throws at the switch.
     */
    public static OrientationSensorListener getProvider(Provider provider, Activity activity) {
        switch (provider) {
            case ACCELEROMETER:
                return new RotationMatrixOrientation(activity);
            case ORIENTATION:
                return new LegacySensorOrientation(activity);
        }
        // Fallback that keeps the method returning a provider. Each call creates a new instance.
        return new LegacySensorOrientation(activity);
    }
}
