/*
 * Holds the identifier of one XML resource named preferences.
 */
package com.fenvaro.dalledor1;

public final class R$xml {


    public static int preferences = 2132082690;

    private R$xml() {
    }
}
