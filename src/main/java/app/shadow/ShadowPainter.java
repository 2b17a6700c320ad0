/*
 * Holds the path and paints for drawing a shadow whose shades all come from one base color.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import app.graphics.Colors;

public final class ShadowPainter {
    public final Path     shadowPath = new Path();
    public final Paint clearPaint = new Paint(), shadowPaint = new Paint();

    /**
     * Set in setBaseColor through Colors.withAlpha with levels 68, 20 and 0; shadowPaint draws
     * with nearColor.
     */
    public int nearColor, midColor, farColor;

    public static final int[]   radialColors = new int[3], linearColors = new int[4];
    public static final float[] radialPositions = {0, .5f, 1}, linearPositions = {0, 0, .5f, 1};
    public final Paint fillPaint, blurPaint;


    /**
     * Starts from opaque black, so the shades are set before any caller picks a color. blurPaint
     * copies fillPaint, so it takes fillPaint's dither flag and fill style only because it is
     * built after them.
     */
    public ShadowPainter() {
        setBaseColor(0xff000000);

        clearPaint.setColor(0);
        fillPaint = new Paint(Paint.DITHER_FLAG);

        fillPaint.setStyle(Paint.Style.FILL);

        blurPaint = new Paint(fillPaint);
    }

    public final void setBaseColor(int color) {
        nearColor = Colors.withAlpha(color, 68);
        midColor    = Colors.withAlpha(color, 20);
        farColor    = Colors.withAlpha(color, 0);
        shadowPaint.setColor(nearColor);
    }
}
