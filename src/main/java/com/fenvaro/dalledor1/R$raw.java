/*
 * Holds the identifier of one raw resource, opened through Resources.openRawResource.
 */
package com.fenvaro.dalledor1;

public final class R$raw {
    public static int bip = 2131820544;

    private R$raw() {
    }
}
