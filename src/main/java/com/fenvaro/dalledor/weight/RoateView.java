/*
 * Draws a ring that keeps spinning: SpinTask adds to the rotation and invalidates every 100 ms on
 * the handler while running is true. onDraw rotates the canvas, clips out a center disc, fills a
 * solid ring, then adds four gradient segments a quarter turn apart. Attach and detach restart and
 * stop the repost chain.
 */
package com.fenvaro.dalledor.weight;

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

public class RoateView extends View {
    public SpinTask spinner = new SpinTask();
    private class SpinTask implements Runnable {
        @Override
        public final void run() {

            if (running) {
                // Adding 400 modulo 360 moves the ring 40° each tick: 0 → 40, 320 → 0, 350 → 30.
                // At 100 ms per tick, a full turn takes 0.9 s.
                rotation = (rotation + 400) % 360;
                invalidate();
                handler.postDelayed(spinner, 100);
            }
        }
    }

    public RoateView(Context context) {
        super(context);
        // Field initializers run before the constructor body, so the handler already exists and
        // running's false start is overwritten here.
        running = true;
        handler.post(spinner);

    }

    public RoateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        running = true;
        handler.post(spinner);
    }

    public Handler handler = new Handler();
    public boolean running = false;
    public Paint paint = new Paint();
    public int centerX = 0;
    public int centerY = 0;
    public int colorStart = 0xff1a766a;
    public int colorEnd = 0xffabfeee;
    /**
     * The ring covers radii 270 to 300 px, so it is 30 px thick whatever the view size.
     */
    public float innerRadius = 270;
    public float outerRadius = 300;
    public float strokeWidth = 285;
    public float rotation = 0;



    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach, the spin starts again; removed first so only one runs.
        handler.removeCallbacks(spinner);
        handler.post(spinner);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped on detach, so the handler no longer keeps the view and its context alive.
        handler.removeCallbacks(spinner);
        super.onDetachedFromWindow();
    }

    /**
     * Draws the canvas.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is recomputed on every draw, so a size change needs no extra handling.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;



        // paint a gradient ring with a cut-out in the center
        paint.setShader(null);
        paint.setAntiAlias(true);
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        Path hole = new Path();
        hole.addCircle(centerX, centerY, innerRadius, Path.Direction.CCW);
        // DIFFERENCE keeps everything except the inner disc, so every later fill appears only in
        // the ring.
        canvas.clipPath(hole, Region.Op.DIFFERENCE);
        paint.setColor(colorStart);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
        // Four segments at 0, 90, 180 and 270 degrees cover the whole ring; each restores its own
        // canvas state, so the hole clip from onDraw still applies.
        drawSegment(0, canvas);
        drawSegment(90, canvas);
        drawSegment(180, canvas);
        drawSegment(270, canvas);
        canvas.restore();
    }

    /**
     * Paints a segment of the gradient ring.
     *
     * @param startAngle: The starting angle in degrees.
     * @param canvas: The canvas on which we paint the segment.
     */
    public final void drawSegment( int startAngle, Canvas canvas) {
        canvas.save();
        // Rotating around the center turns the same segment shape into each quadrant.
        canvas.rotate(startAngle, centerX, centerY);
        Path p = new Path();
        // With the defaults the oval spans x ±285 around the center and y from center -270 to
        // +300. Sweeping 180° from 90° takes its left half, and a 285 px square is added at the
        // center. Clipping these away leaves the gradient visible only outside them.
        p.addArc(new RectF(centerX - strokeWidth, centerY + outerRadius - strokeWidth - strokeWidth, centerX + strokeWidth, centerY + outerRadius),
                90f,
                180f);
        p.addRect(new RectF(centerX,centerY,centerX+strokeWidth,centerY+strokeWidth), Path.Direction.CCW);


        canvas.clipPath(p, Region.Op.DIFFERENCE);
        // MIRROR repeats the gradient back and forth past its ends instead of stretching the end
        // colors.
        Shader shader = new LinearGradient(
                centerX - outerRadius + strokeWidth + strokeWidth,
                centerY - strokeWidth,
                centerX - outerRadius + strokeWidth - 0.7f * strokeWidth,
                centerY + 0.7f * strokeWidth, colorEnd, colorStart, Shader.TileMode.MIRROR);
        paint.setShader(shader);
        // With the defaults this circle is centered 15 px left of the view center with radius 285.
        canvas.drawCircle(centerX - outerRadius + strokeWidth, centerY, strokeWidth, paint);
        canvas.restore();
    }
}
