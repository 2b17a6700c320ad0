/*
 * A transparent surface drawn above other views that shows a fixed green cross through its centre
 * and a red crosshair the user drags with one finger. Surface callbacks drive it: surfaceChanged
 * records the size and recentres the crosshair, surfaceCreated starts a redraw loop on the
 * handler, and surfaceDestroyed stops it. While drawing is true, the loop redraws every 200 ms and
 * reads the position array that onTouchEvent changes.
 */
package com.fenvaro.dalledor1.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvaro.dalledor1.R;

import androidx.core.content.ContextCompat;

public class LineView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public Paint greenPaint;
    /**
     * It is created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    public final Handler handler;
    /**
     * lineCount selects the green centre lines and crossLineCount the red crosshair lines: a value
     * above 0 draws the vertical line and above 1 also the horizontal one; both are 2 here.
     */
    public final int lineCount;
    public final int crossLineCount;
    public boolean drawing;
    public Paint redPaint;
    public final float[] lastTouch;
    /**
     * The crosshair centre in surface pixels; it is null until surfaceChanged first runs, and
     * drawCrosshair skips drawing while it is null.
     */
    public float[] position;
    /**
     * Both are -1 until surfaceChanged gives the real size; run skips the green cross while either
     * is -1, and touch clamping treats -1 as 0.
     */
    public int viewHeight;
    public int viewWidth;

    public LineView(Context context) {
        super(context);
        this.lineCount = 2;
        this.crossLineCount = 2;
        this.handler = new Handler();
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.lastTouch = new float[2];
        initPaints();
    }

    public final void drawCrosshair(Canvas canvas) {
        if (this.position == null) {
            return;
        }
        canvas.save();
        float[] center = this.position;
        canvas.rotate(0.0f, center[0], center[1]);
        if (crossLineCount > 0) {
            float x = this.position[0];
            int height = this.viewHeight;
            // The line is drawn from -height to twice the height so it runs past both edges; with
            // a height of 1920 it spans -1920 to 3840.
            canvas.drawLine(x, -height, x, height * 2, this.redPaint);
        }
        if (crossLineCount > 1) {
            int width = this.viewWidth;
            float y = this.position[1];
            canvas.drawLine(-width, y, width * 2, y, this.redPaint);
        }
        canvas.restore();
    }

    public final void initPaints() {
        setZOrderOnTop(true);
        SurfaceHolder holder = getHolder();
        // Together with setZOrderOnTop, the cleared areas show what lies beneath.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);
        this.greenPaint = new Paint();
        this.greenPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_s_green_paint));
        this.greenPaint.setStyle(Paint.Style.FILL);
        this.greenPaint.setStrokeWidth(2.5f);
        this.redPaint = new Paint();
        this.redPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_s_red_paint));
        this.redPaint.setStrokeWidth(2.5f);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Only moves shift the crosshair, by the finger's delta since the previous event.
        if (this.redPaint != null && this.crossLineCount > 0 && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float[] point = this.position;
            point[0] = (motionEvent.getX() - this.lastTouch[0]) + point[0];
            point[1] = (motionEvent.getY() - this.lastTouch[1]) + point[1];
            // The clamps keep the centre inside the surface. Example: width 1080, x at 540 and a
            // 600 px move to the right give 1140, which is clamped to 1080.
            point[0] = Math.max(0.0f, point[0]);
            int maxX = this.viewWidth;
            if (maxX == -1) {
                maxX = 0;
            }
            point[0] = Math.min(point[0], maxX);
            point[1] = Math.max(0.0f, point[1]);
            int maxY = this.viewHeight;
            if (maxY == -1) {
                maxY = 0;
            }
            point[1] = Math.min(point[1], maxY);
        }
        // Stored for down and up events too, so the first move after a touch down is measured from
        // where the finger landed; returning true keeps the rest of the gesture coming to this
        // view.
        this.lastTouch[0] = motionEvent.getX();
        this.lastTouch[1] = motionEvent.getY();
        return true;
    }

    @Override
    public final void run() {
        // Removing first leaves at most one pending post, however run was reached.
        this.handler.removeCallbacks(this);
        Canvas canvas = null;
        try {
            canvas = getHolder().lockCanvas();
            if (canvas != null) {
                // Clearing with mode CLEAR makes every pixel transparent before redrawing, so the
                // old crosshair does not stay behind.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                int width = this.viewWidth;
                int height = this.viewHeight;
                if (width != -1 && height != -1) {
                    // These are integer halves; with a width of 1081 the vertical green line sits
                    // at x 540.
                    int halfHeight = height / 2;
                    int halfWidth = width / 2;
                    int count = this.lineCount;
                    if (count > 0) {
                        canvas.drawLine(halfWidth, 0.0f, halfWidth, height, this.greenPaint);
                    }
                    if (count > 1) {
                        canvas.drawLine(0.0f, halfHeight, this.viewWidth, halfHeight, this.greenPaint);
                    }
                }
                drawCrosshair(canvas);
            }
        } finally {
            if (canvas != null) {
                try {
                    // Posting in finally releases the locked canvas even if drawing throws.
                    getHolder().unlockCanvasAndPost(canvas);
                } catch (Exception ignored) {
                }
            }
        }
        if (this.drawing) {
            // The loop repeats every 200 ms until surfaceDestroyed sets drawing to false.
            this.handler.postDelayed(this, 200L);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        float[] center = new float[2];
        this.position = center;
        // Each size change replaces the position with a new centre, so a dragged crosshair returns
        // to the middle.
        center[0] = width * 0.5f;
        center[1] = height * 0.5f;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.drawing = true;
        this.handler.post(this);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.handler.removeCallbacks(this);
        this.drawing = false;
    }

    /**
     * All three constructors set the same defaults and call initPaints, which registers this view
     * as the holder's callback.
     */
    public LineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lineCount = 2;
        this.crossLineCount = 2;
        this.handler = new Handler();
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.lastTouch = new float[2];
        initPaints();
    }

    public LineView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.lineCount = 2;
        this.crossLineCount = 2;
        this.handler = new Handler();
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.lastTouch = new float[2];
        initPaints();
    }
}
