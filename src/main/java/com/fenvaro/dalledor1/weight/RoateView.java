/*
 * A custom view that draws a spinning ring. onDraw recentres on each frame, clips out the inner
 * disc and fills the band. It then calls drawRing at 0, 90, 180 and 270 degrees, all inside one
 * rotation by the current angle. SpinTask advances that angle and invalidates every 100 ms while
 * running is true, so each frame appears turned further. The handler, rotation and running flag
 * are the state shared between the timer and drawing.
 */
package com.fenvaro.dalledor1.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring between radius 270 and 300 px, overlaid by four rotated gradient shapes.
 * animationRunnable is posted on construction and again on each attach, and removed on detach.
 */
public class RoateView extends View {
    public int centerX;
    public int centerY;
    public final int endColor;
    public final Handler handler;
    public final Runnable animationRunnable;
    public final Paint paint;
    public float rotation;
    public final int startColor;
    public boolean running = false;
    public final float innerRadius = 270.0f;
    public final float outerRadius = 300.0f;
    public final float arcRadius = 285.0f;

    private class SpinTask implements Runnable {
        @Override
        public final void run() {
            if (running) {
                // Adding 400 and wrapping at 360 advances 40 degrees per tick: 0, 40, 80 and so on
                // to 320, then 720 % 360 = 0.
                rotation = (rotation + 400) % 360;
                invalidate();
                handler.postDelayed(this, 100);
            }
        }
    }

    public RoateView(Context context) {
        super(context);
        this.animationRunnable = new SpinTask();
        this.paint = new Paint();
        // Gradient colours as packed ARGB ints; endColor also fills the outer band.
        this.endColor = -15042966;
        this.startColor = -5505298;
        this.handler = new Handler();
        this.running = true;
        this.handler.post(this.animationRunnable);
    }

    /**
     * Draws one gradient circle turned by degrees around the centre; save and restore keep that
     * rotation and the extra clip local, while the inner-disc clip from onDraw still applies.
     */
    public final void drawRing(Canvas canvas, int degrees) {
        canvas.save();
        canvas.rotate(degrees, this.centerX, this.centerY);
        Path path = new Path();
        float radius = this.arcRadius;
        float bottom = this.centerY + this.outerRadius;
        // The arc's box spans x centre ±285 and y from centre-270 to centre+300; starting at 90
        // degrees and sweeping 180 gives its left half-disc.
        path.addArc(new RectF(this.centerX - radius, bottom - radius - radius, this.centerX + radius, bottom), 90.0f, 180.0f);
        float left = this.centerX;
        float top = this.centerY;
        // A 285 px square in the quadrant below and to the right of the centre; the DIFFERENCE
        // clip cuts both shapes away from the circle.
        path.addRect(new RectF(left, top, left + radius, top + radius), Path.Direction.CCW);
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // circleX is centreX - 300 + 285 = centreX - 15, so the radius-285 circle reaches the
        // outer radius on the left.
        float circleX = (this.centerX - this.outerRadius) + radius;
        float circleY = this.centerY;
        // The gradient runs from (circleX + 285, circleY - 285) towards (circleX - 199.5, circleY
        // + 199.5) and mirrors beyond those ends.
        float offset = 0.7f * radius;
        LinearGradient linearGradient = new LinearGradient(circleX + radius, circleY - radius, circleX - offset, offset + circleY, this.startColor, this.endColor, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawCircle(circleX, circleY, radius, paint);
        canvas.restore();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is recomputed on each draw so it follows size changes.
        this.centerX = getWidth() / 2;
        this.centerY = getHeight() / 2;
        paint.setShader(null);
        paint.setAntiAlias(true);
        canvas.save();
        canvas.rotate(this.rotation, this.centerX, this.centerY);
        Path path = new Path();
        path.addCircle(this.centerX, this.centerY, this.innerRadius, Path.Direction.CCW);
        // Clipping out the inner disc before filling the radius-300 circle leaves only the band;
        // the same clip also trims the four gradient circles.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        paint.setColor(this.endColor);
        canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, paint);
        drawRing(canvas, 0);
        drawRing(canvas, 90);
        drawRing(canvas, 180);
        drawRing(canvas, 270);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach, the spin starts again; removed first so only one runs.
        this.handler.removeCallbacks(this.animationRunnable);
        this.handler.post(this.animationRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped on detach, so the handler no longer keeps the view and its context alive.
        this.handler.removeCallbacks(this.animationRunnable);
        super.onDetachedFromWindow();
    }

    public RoateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.animationRunnable = new SpinTask();
        this.paint = new Paint();
        this.endColor = -15042966;
        this.startColor = -5505298;
        this.handler = new Handler();
        this.running = true;
        this.handler.post(this.animationRunnable);
    }
}
