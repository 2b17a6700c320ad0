/*
 * Holds identifiers of three integer resources, read through Resources integer lookups.
 */
package com.fenvaro.dalledor1;

public final class R$integer {
    public static int bip_rate = 2131361795;
    public static int frame_rate = 2131361801;
    public static int sensor_rate = 2131361861;

    private R$integer() {
    }
}
