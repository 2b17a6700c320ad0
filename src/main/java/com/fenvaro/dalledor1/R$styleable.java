/*
 * Maps the ruler view's custom attributes to positions in a styled-attribute array: rulerView
 * lists fourteen attribute identifiers, and each rulerView_* index names one slot.
 */
package com.fenvaro.dalledor1;

public final class R$styleable {


    public static int rulerView_backgroundColor = 0;
    public static int rulerView_defaultLabelText = 1;
    public static int rulerView_graduatedScaleBaseLength = 2;
    public static int rulerView_graduatedScaleWidth = 3;
    public static int rulerView_guideScaleTextSize = 4;
    public static int rulerView_labelColor = 5;
    public static int rulerView_labelTextSize = 6;
    public static int rulerView_pointerColor = 7;
    public static int rulerView_pointerRadius = 8;
    public static int rulerView_pointerStrokeWidth = 9;
    public static int rulerView_rulerMode = 10;
    public static int rulerView_scaleColor = 11;
    public static int rulerView_scaleCurrentColor = 12;
    public static int rulerView_unit = 13;
    /**
     * Element order must match the index fields above; for example, index 5 (labelColor) holds
     * 2130969222, equal to R$attr.labelColor.
     */
    public static int[] rulerView = new int[]{2130968654, 2130968955, 2130969114, 2130969115, 2130969117, 2130969222, 2130969224, 2130969524, 2130969525, 2130969526, 2130969571, 2130969575, 2130969577, 2130969868};

    private R$styleable() {
    }
}
