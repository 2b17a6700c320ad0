/*
 * Draws, on a transparent SurfaceView, green axes fixed through the surface center and red
 * crosshair lines the user can drag. surfaceCreated starts a loop on the handler that redraws
 * every 200 ms while running is true, and surfaceDestroyed stops it. surfaceChanged records the
 * size and puts the crosshair back at the center. onTouchEvent moves the crosshair by the distance
 * between touch events, clamped to the surface.
 */
package com.fenvaro.dalledor.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import bubble.level.ruler.R;

import com.fenvaro.dalledor_component.data.enums.DisplayType;

/**
 * 绘制十字线
 */
public class LineView extends SurfaceView implements SurfaceHolder.Callback,Runnable {

    /**
     * Created with no looper argument, so run is posted to the thread that built the view.
     */
    public Handler handler = new Handler();
    public boolean running;
    public Paint redPaint;
    private DisplayType lineType = DisplayType.ANGLE;
    /**
     * Above 0 draws the vertical axis, above 1 the horizontal as well; dragAxes gates the red
     * lines and dragging the same way.
     */
    public int lineAxes = 2;
    public Paint greenPaint;
    public int dragAxes = 2;
    /**
     * -1 means the size is not yet known, before the first surfaceChanged.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;
    /**
     * Last touch position; each move shifts the crosshair by the change from it.
     */
    public float[] touchOffset = new float[2];
    /**
     * Stays null until surfaceChanged sets the crosshair to the surface center.
     */
    public float[] center;
    private long lastFrameTime = System.currentTimeMillis();

    public LineView(Context context) {
        super(context);
        initPaints();
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public final void drawCrosshair(Canvas canvas) {
        if (center == null)
            return;

        canvas.save();
        canvas.rotate(0, center[0], center[1]);

        if (dragAxes > 0) {
            // The lines run from -size to 2 × size, so they always cross the whole surface
            // wherever the center is.
            canvas.drawLine(center[0], -viewHeight, center[0],
                    2 * viewHeight, redPaint);
        }
        if (dragAxes > 1) {
            canvas.drawLine(-viewWidth, center[1], 2 * viewWidth,
                    center[1], redPaint);
        }
        canvas.restore();

    }

    public final void initPaints() {
        // Placed on top with a transparent format, so the cleared pixels show whatever lies
        // beneath the view.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        greenPaint = new Paint();
        greenPaint.setColor(ContextCompat.getColor(getContext(),R.color.c_s_green_paint));
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeWidth(2.5f);

        redPaint = new Paint();
        redPaint.setColor(ContextCompat.getColor(getContext(),R.color.c_s_red_paint));
        redPaint.setStrokeWidth(2.5f);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent evt) {
        if (redPaint != null) {
            if (dragAxes > 0) {
                switch (evt.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Example: last x 100, current x 130 moves the center 30 px right.
                        center[0] += evt.getX() - touchOffset[0];
                        center[1] += evt.getY() - touchOffset[1];
                        // Clamps to the surface: width 1080 turns 1100 into 1080 and -5 into 0;
                        // with size unknown, both end at 0.
                        center[0] = Math.min(Math.max(
                                0, center[0]), (viewWidth == -1 ? 0 : viewWidth));
                        center[1] = Math
                                .min(Math
                                        .max(0, center[1]), (viewHeight == -1 ? 0 : viewHeight));
                }
            }
        }
        // Updated for every action, so ACTION_DOWN sets the starting point and the first move does
        // not jump.
        touchOffset[0] = evt.getX();
        touchOffset[1] = evt.getY();
        return true;
    }

    @Override
    public final void run() {
        // Drops any pending post, so only one redraw chain runs even if run is posted twice.
        handler.removeCallbacks(this);

        Canvas c = null;
        try {
            c = getHolder().lockCanvas();
            if (c != null) {
                // Cleared to transparent each frame, so lines from old crosshair positions do not
                // stay.
                c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (viewWidth != -1 && viewHeight != -1) {
                    int centerX = viewWidth / 2;
                    int centerY = viewHeight / 2;
                    if (lineAxes > 0) {
                        c.drawLine(centerX, 0, centerX, viewHeight, greenPaint);
                    }
                    if (lineAxes > 1) {
                        c.drawLine(0, centerY, viewWidth, centerY, greenPaint);
                    }
                }
                drawCrosshair(c);
            }
        } finally {
            // The canvas is unlocked in finally so the surface is released even if drawing throws;
            // errors from posting are ignored.
            if (c != null) {
                try {
                    getHolder().unlockCanvasAndPost(c);
                } catch (Exception ignored) {
                }
            }
        }

        if (running) {
            handler.postDelayed(this, 200L);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // A size change always resets the crosshair to the center, losing any dragged position.
        center = new float[2];
        center[0] = 0.5F * (float) viewWidth;
        center[1] = 0.5F * (float) viewHeight;
    }

    /**
     * Callback after the surface is created.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Set before posting, so the first run schedules the next one.
        running = true;
        handler.post(this);
    }

    /**
     * Callback before the surface is destroyed.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        handler.removeCallbacks(this);
        running = false;
    }
}
