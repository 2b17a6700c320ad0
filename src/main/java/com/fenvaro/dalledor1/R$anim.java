/*
 * Holds integer identifiers of two animation resources, for Android animation lookups.
 */
package com.fenvaro.dalledor1;

public final class R$anim {
    public static int night_switch = 2130772025;
    public static int night_switch_over = 2130772026;

    private R$anim() {
    }
}
