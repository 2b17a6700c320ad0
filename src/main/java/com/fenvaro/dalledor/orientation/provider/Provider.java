package com.fenvaro.dalledor_component.orientation.provider;

import android.app.Activity;

import provider.OrientationProvider;

import providers.AccelerometerProvider;

import providers.SensorOrientationProvider;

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
     * ACCELEROMETER gets an AccelerometerProvider; every other value gets a sensor provider. A
     * null argument throws at the switch.
     */
    public static OrientationProvider getProvider(Provider provider, Activity activity) {
        switch (provider) {
            case ACCELEROMETER:
                return new AccelerometerProvider(activity);
            case ORIENTATION:
                return new SensorOrientationProvider(activity);
        }
        // Fallback that keeps the method returning a provider. Each call creates a new instance.
        return new SensorOrientationProvider(activity);
    }
}
