/*
 * Builds, once when the class is initialized, two lookup tables that map the ordinal of a
 * RoundedRulerView.CircleType or RoundedRulerView.Style constant to a case number of 1 or 2.
 */
package com.fenvaro.ruler.rounded;

public abstract class RoundedRulerSwitchMap {
    public static final int[] $SwitchMap$com$fenvaro$ruler$rounded$RoundedRulerView$CircleType;
    public static final int[] $SwitchMap$com$fenvaro$ruler$rounded$RoundedRulerView$Style;

    static {
        // Sized from values() so that every ordinal is a valid index; any constant not assigned
        // below keeps 0.
        int[] circleTypes = new int[RoundedRulerView.CircleType.values().length];
        // A NoSuchFieldError here leaves that slot at 0 instead of aborting class initialization.
        try {
            circleTypes[RoundedRulerView.CircleType.SEMI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            circleTypes[RoundedRulerView.CircleType.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fenvaro$ruler$rounded$RoundedRulerView$CircleType = circleTypes;
        int[] styles = new int[RoundedRulerView.Style.values().length];
        try {
            styles[RoundedRulerView.Style.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            styles[RoundedRulerView.Style.TRANSPARENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fenvaro$ruler$rounded$RoundedRulerView$Style = styles;
    }
}
