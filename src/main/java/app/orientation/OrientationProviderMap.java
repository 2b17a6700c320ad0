package app.orientation;

import com.fenvaro.dalledor.orientation.provider.Provider;

public abstract class OrientationProviderMap {

    // Case number for each Provider ordinal; 0 where a provider has no case
    public static final int[] PROVIDER_CASES = new int[Provider.values().length];

    static {
        // Each slot is set in its own try, so a missing enum constant leaves only that slot at 0.
        try {
            PROVIDER_CASES[Provider.ACCELEROMETER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PROVIDER_CASES[Provider.ORIENTATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
