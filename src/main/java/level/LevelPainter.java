/*
 * Sensor input arrives through update or setLevelPosition, which only set target angles. step
 * eases the animated offsets toward those targets. frame runs step, locks the surface canvas and
 * calls draw while holding lock. refreshLayout runs under the same lock whenever orientation or
 * display type changes; it recomputes the centre, vial and readout boxes and pushes the boxes to a
 * LevelPositionListener. start posts the painter as a self-reposting loop, while economy mode and
 * pause end that loop so frames come only from refresh. refreshLayout reads canvasWidth,
 * canvasHeight and levelSize, and while levelSize is 0 or less draw paints only the background.
 */
package level;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.fenvaro.dalledor.model.DisplayType;
import com.fenvaro.dalledor.model.Viscosity;
import com.fenvaro.dalledor.orientation.Orientation;
import com.fenvaro.dalledor1.R;

import history.PositionHistory;

/**
 * Draws the level on the LevelView's surface. A Runnable posted on the handler every frame_rate ms
 * (unless paused or in economy mode) moves the bubbles toward the last sensed angles and draws them.
 * ALL and LANDING show the round level with two readouts (x from roll, y from pitch); TOP and
 * BOTTOM show one tube driven by roll, LEFT and RIGHT one tube driven by pitch, turned by the
 * orientation's rotation and sign-flipped by its reverse.
 */
public class LevelPainter implements Runnable {
    /** Angle at which a bubble touches the end of its vial. */
    public static final float MAX_ANGLE = 20f;

    /**
     * Guards orientation, displayType and the layout fields between refreshLayout and draw; step
     * runs outside it.
     */
    public final Object lock = new Object();
    public final SurfaceHolder holder;
    public final Handler handler;
    public final boolean showAngle;
    public DisplayType displayType;
    public final Viscosity viscosity;
    public final boolean economy;
    public Orientation orientation;
    /**
     * Capacity 2, so the bubble's x position is the mean of the last two offsets.
     */
    public PositionHistory positionHistory = new PositionHistory(2);
    public LevelPositionListener positionListener;
    /**
     * While true, update keeps the current orientation and draw adds the lock label;
     * setLevelPosition changes orientation regardless.
     */
    public boolean locked;
    /**
     * While true the loop is stopped, and refresh posts single frames instead.
     */
    public boolean paused;
    public final int frameMs;
    /**
     * Time of the previous step, used to compute the elapsed milliseconds that scale the easing
     * factor k.
     */
    public long lastFrameTime;

    public int canvasWidth, canvasHeight;
    public int margin, infoHeight, infoPadding, infoGap;
    public int levelSize;
    public int centerX, centerY;
    public final Rect displayRect = new Rect();
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();
    public final RectF levelRect = new RectF();
    /** The readout or lock box being drawn; reused on every frame. */
    public final RectF box = new RectF();

    public Drawable levelDrawable, bubbleDrawable, markerDrawable, displayDrawable, backgroundDrawable, infoDrawable;
    public Bitmap levelBitmap, bubbleBitmap, backgroundBitmap;

    /** Sensed angles (the target) and the animated ones; offset is the bubble along the main axis. */
    public float targetX, targetY;
    public float offset, offsetY;
    public float bubbleX, bubbleY;
    /**
     * The readouts show targetX and targetY, copied in step, so the numbers jump to the sensed
     * angle while the bubble is still easing toward it.
     */
    public float firstValue, secondValue;

    /**
     * All four colours start as level_view_bg; draw clears the surface with landingColor.
     */
    public int landingColor, leftColor, rightColor, verticalColor;
    /** The drawing colours, resolved once. */
    public final int borderColor, liquidColor, markerColor, bubbleColor, bubbleBorderColor, lockBackColor,
            lockFrontColor, lcdBackColor, displayBorderColor, lcdFrontColor;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int borderWidth, markerThickness, lockTextSize;
    public final String lockLabel;

    public LevelPainter(SurfaceHolder holder, Context context, Handler handler, boolean showAngle,
                        DisplayType displayType, Viscosity viscosity, boolean economy, Orientation initial) {
        this.holder = holder;
        this.handler = handler;
        this.showAngle = showAngle;
        this.displayType = displayType;
        this.viscosity = viscosity;
        this.economy = economy;
        // A null initial orientation falls back to ALL, the round level.
        this.orientation = initial == null ? Orientation.ALL : initial;
        Resources res = context.getResources();
        frameMs = res.getInteger(R.integer.frame_rate);
        margin = res.getDimensionPixelSize(R.dimen.bubble_padding);
        infoHeight = res.getDimensionPixelSize(R.dimen.lcd_text);
        infoPadding = res.getDimensionPixelSize(R.dimen.display_padding);
        infoGap = res.getDimensionPixelSize(R.dimen.display_gap);
        borderWidth = res.getDimensionPixelSize(R.dimen.level_border_width);
        markerThickness = res.getDimensionPixelSize(R.dimen.marker_thickness);
        lockTextSize = res.getDimensionPixelSize(R.dimen.lock_text);
        lockLabel = context.getString(com.fenvaro.strings4bubblelevel1.R.string.lock);
        landingColor = ContextCompat.getColor(context, R.color.level_view_bg);
        leftColor = landingColor;
        rightColor = landingColor;
        verticalColor = landingColor;
        borderColor = ContextCompat.getColor(context, R.color.level_border);
        liquidColor = ContextCompat.getColor(context, R.color.level_liquid_dark);
        markerColor = ContextCompat.getColor(context, R.color.marker_dark);
        bubbleColor = ContextCompat.getColor(context, R.color.bubble_center);
        bubbleBorderColor = ContextCompat.getColor(context, R.color.bubble_border);
        lockBackColor = ContextCompat.getColor(context, R.color.lock_back);
        lockFrontColor = ContextCompat.getColor(context, R.color.lock_front);
        lcdBackColor = ContextCompat.getColor(context, R.color.lcd_back);
        displayBorderColor = ContextCompat.getColor(context, R.color.display_border);
        lcdFrontColor = ContextCompat.getColor(context, R.color.lcd_front);
        // Centred text lets drawText take box.centerX directly; strokePaint draws outlines only.
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public boolean isRound() {
        return orientation == Orientation.ALL || orientation == Orientation.LANDING;
    }

    /** The angle that drives the tube (or the x of the round level). */
    public float mainAngle(float pitch, float roll) {
        // LEFT and RIGHT take pitch; every other orientation, including the round ones, takes
        // roll.
        return orientation == Orientation.LEFT || orientation == Orientation.RIGHT ? pitch : roll;
    }

    /** New sensed angles; a null orientation keeps the current layout. */
    public void update(Orientation newOrientation, float pitch, float roll) {
        // The layout is only redone for a real, unlocked change, and it runs under lock so draw
        // never sees a half-updated set of boxes.
        if (newOrientation != null && newOrientation != orientation && !locked) {
            synchronized (lock) {
                orientation = newOrientation;
                refreshLayout();
            }
        }
        // targetY is always pitch; in tube layouts it feeds only secondValue, since the bubble
        // stays on centerY.
        targetX = mainAngle(pitch, roll);
        targetY = pitch;
        // Economy mode runs no loop, so each sensor update draws its own frame.
        if (economy) {
            refresh(false);
        }
    }

    /** Places the bubble at the given angles at once, with no animation. */
    public void setLevelPosition(Orientation newOrientation, float pitch, float roll) {
        if (newOrientation != null && newOrientation != orientation) {
            synchronized (lock) {
                orientation = newOrientation;
                refreshLayout();
            }
        }
        targetX = mainAngle(pitch, roll);
        targetY = pitch;
        // Setting the offsets to the targets and clearing the history keeps the next average from
        // blending in the previous position, so the bubble appears at the new place on the next
        // frame.
        offset = targetX;
        offsetY = targetY;
        positionHistory.clear();
    }

    public void setDisplayType(DisplayType type) {
        synchronized (lock) {
            displayType = type;
            refreshLayout();
        }
        // Forced so the new format appears even while paused or between economy updates.
        refresh(true);
    }

    /** Asks for one frame; the running loop draws anyway unless in economy mode or paused. */
    public void refresh(boolean force) {
        if (economy || paused || force) {
            // Posts frame rather than this, so only one frame is drawn and nothing is rescheduled;
            // removeCallbacks(this) does not remove these posts.
            handler.post(this::frame);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            // Removes the pending loop post; start brings the loop back on unpause.
            handler.removeCallbacks(this);
        } else {
            start();
        }
    }

    public void start() {
        // Removing first means repeated start calls still leave a single loop chain.
        handler.removeCallbacks(this);
        // Resetting the clock keeps the time spent stopped out of the first k, which would
        // otherwise be clamped to 1 and make the bubble jump.
        lastFrameTime = SystemClock.uptimeMillis();
        handler.post(this);
    }

    @Override
    public void run() {
        frame();
        // Economy mode or pause ends the chain here; start resumes it.
        if (!paused && !economy) {
            handler.postDelayed(this, frameMs);
        }
    }

    public void frame() {
        step();
        // lockCanvas can return null when the surface is not ready; that frame is then skipped,
        // though step has already advanced the bubble.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                synchronized (lock) {
                    draw(canvas);
                }
            } finally {
                // Unlocking in finally keeps the surface from staying locked if draw throws.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /** Moves the bubble toward the target at a speed set by the viscosity, then places it. */
    public void step() {
        long now = SystemClock.uptimeMillis();
        // With getCoeff() of 1 and 16 ms since the last step, k = 1 × 8 × 16 / 1000 = 0.128, so
        // the bubble covers 12.8% of the remaining gap. At that coefficient any gap of 125 ms or
        // more gives k = 1, a jump. Economy mode uses 1 because its frames come only with sensor
        // updates.
        float k = economy ? 1f : Math.min(1f, (float) (viscosity.getCoeff() * 8 * (now - lastFrameTime) / 1000.0));
        lastFrameTime = now;
        offset += (targetX - offset) * k;
        offsetY += (targetY - offsetY) * k;
        // Only the main axis is smoothed; y uses offsetY directly.
        positionHistory.add(offset);
        // Angles map to the range [-1, 1] of the travel: an averaged 10° with reverse 1 gives 0.5,
        // 30° gives 1.5 and is clamped to 1, and reverse -1 moves the bubble to the other side.
        float x = clamp(positionHistory.average(offset) * orientation.reverse / MAX_ANGLE);
        float y = clamp(offsetY / MAX_ANGLE);
        firstValue = targetX;
        secondValue = targetY;
        if (isRound()) {
            // With levelSize 600, room = 300 − 50 = 250 px of travel from the centre.
            float room = levelSize / 2f - bubbleRadius();
            // The bubble stays inside the circle: the point is scaled back onto it.
            float len = (float) Math.hypot(x, y);
            // For x = 1 and y = 1, len is about 1.414, so both are scaled to about 0.707 and the
            // bubble sits on the rim instead of past it.
            if (len > 1) {
                x /= len;
                y /= len;
            }
            bubbleX = centerX + x * room;
            bubbleY = centerY + y * room;
        } else {
            // Travel stops 1.5 radii short of each end of the vial, so the bubble never overlaps
            // the rounded ends.
            bubbleX = centerX + x * (levelRect.width() / 2f - bubbleRadius() * 1.5f);
            bubbleY = centerY;
        }
    }

    public static float clamp(float v) {
        return Math.max(-1f, Math.min(1f, v));
    }

    public float bubbleRadius() {
        // Round: one twelfth of levelSize. Tube: half the vial height less two border widths, for
        // example levelSize 600 gives a vial 120 px thick, and with a 2 px border the radius is
        // 56.
        return isRound() ? levelSize / 12f : levelRect.height() / 2f - borderWidth * 2;
    }

    /** Computes the centre, the vial and the readout boxes, and reports the boxes to the listener. */
    public void refreshLayout() {
        centerX = canvasWidth / 2;
        centerY = canvasHeight / 2;
        textPaint.setTextSize(infoHeight);
        // The box width comes from a fixed sample string rather than the shown value, so the
        // readout never resizes while numbers change.
        int w = (int) textPaint.measureText("-888.8/12") + infoPadding * 2;
        displayRect.set(0, 0, w, infoHeight + infoPadding * 2);
        int r = levelSize / 2;
        if (isRound()) {
            // The round level sits as high as its upper readout allows, so the bottom bar fits below.
            centerY = Math.min(centerY, r + margin * 2 + infoGap + displayRect.height());
            levelRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            firstRect.set(displayRect);
            // The first readout sits above the circle and the second below it, each a margin plus
            // infoGap away from the rim.
            firstRect.offsetTo(centerX - w / 2, centerY - r - margin - infoGap - displayRect.height());
            secondRect.set(displayRect);
            secondRect.offsetTo(centerX - w / 2, centerY + r + margin + infoGap);
        } else {
            // The vial is a fifth of levelSize thick, and its single readout sits below it.
            int t = levelSize / 5;
            levelRect.set(centerX - r, centerY - t / 2f, centerX + r, centerY + t / 2f);
            firstRect.set(displayRect);
            firstRect.offsetTo(centerX - w / 2, centerY + t / 2 + margin + infoGap);
            // secondRect copies firstRect, so in tube layouts both reported boxes are the same.
            secondRect.set(firstRect);
        }
        if (positionListener != null) {
            positionListener.onPositions(firstRect, secondRect);
        }
    }

    public int computeOffset(float factor, int gap) {
        // gap / factor is a float division truncated toward zero: 30 and 2 give 15, and a factor
        // of 0 gives Infinity, which the cast turns into Integer.MAX_VALUE.
        return (int) (gap / factor);
    }

    public void setOnXAndYPositionListener(LevelPositionListener listener) {
        positionListener = listener;
        synchronized (lock) {
            // The listener is called at once, so it must not be null; before the first layout it
            // receives the empty (all-zero) boxes.
            listener.onPositions(firstRect, secondRect);
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(landingColor);
        if (levelSize <= 0) {
            return;
        }
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setColor(borderColor);
        fillPaint.setColor(liquidColor);
        // The save and restore pair undoes the tube rotation before the lock box is drawn, so the
        // lock label always stays upright at the top-left.
        canvas.save();
        if (isRound()) {
            canvas.drawOval(levelRect, fillPaint);
            canvas.drawOval(levelRect, strokePaint);
            strokePaint.setStrokeWidth(markerThickness);
            strokePaint.setColor(markerColor);
            // The centre ring is 1.3 bubble radii wide, so a centred bubble fits inside it; the
            // two lines form a cross through the centre.
            canvas.drawCircle(centerX, centerY, bubbleRadius() * 1.3f, strokePaint);
            canvas.drawLine(levelRect.left, centerY, levelRect.right, centerY, strokePaint);
            canvas.drawLine(centerX, levelRect.top, centerX, levelRect.bottom, strokePaint);
        } else {
            // The vial, bubble and readout are drawn in rotated space, so the bubble's horizontal
            // travel from step follows the turned tube.
            canvas.rotate(orientation.rotation, centerX, centerY);
            float t = levelRect.height() / 2;
            canvas.drawRoundRect(levelRect, t, t, fillPaint);
            canvas.drawRoundRect(levelRect, t, t, strokePaint);
            strokePaint.setStrokeWidth(markerThickness);
            strokePaint.setColor(markerColor);
            // The two marker lines stand 1.6 radii either side of centre, just clear of a centred
            // bubble.
            float m = bubbleRadius() * 1.6f;
            canvas.drawLine(centerX - m, levelRect.top, centerX - m, levelRect.bottom, strokePaint);
            canvas.drawLine(centerX + m, levelRect.top, centerX + m, levelRect.bottom, strokePaint);
        }
        fillPaint.setColor(bubbleColor);
        canvas.drawCircle(bubbleX, bubbleY, bubbleRadius(), fillPaint);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setColor(bubbleBorderColor);
        canvas.drawCircle(bubbleX, bubbleY, bubbleRadius(), strokePaint);
        if (showAngle) {
            drawReadout(canvas, firstRect, firstValue);
            // Tube layouts show only the first readout.
            if (isRound()) {
                drawReadout(canvas, secondRect, secondValue);
            }
        }
        canvas.restore();
        if (locked) {
            textPaint.setTextSize(lockTextSize);
            float lw = textPaint.measureText(lockLabel) + infoPadding * 2;
            box.set(margin, margin, margin + lw, margin + lockTextSize + infoPadding * 2);
            fillPaint.setColor(lockBackColor);
            canvas.drawRoundRect(box, infoPadding, infoPadding, fillPaint);
            textPaint.setColor(lockFrontColor);
            // The baseline is lifted by the padding and the font descent, so descenders stay
            // inside the box.
            canvas.drawText(lockLabel, box.centerX(), box.bottom - infoPadding - textPaint.descent(), textPaint);
        }
    }

    public void drawReadout(Canvas canvas, Rect rect, float value) {
        // The shared box is reused, converting the integer Rect into the RectF that drawRoundRect
        // takes.
        box.set(rect);
        fillPaint.setColor(lcdBackColor);
        canvas.drawRoundRect(box, infoPadding, infoPadding, fillPaint);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setColor(displayBorderColor);
        canvas.drawRoundRect(box, infoPadding, infoPadding, strokePaint);
        textPaint.setTextSize(infoHeight);
        textPaint.setColor(lcdFrontColor);
        canvas.drawText(displayType.display(value), box.centerX(), box.bottom - infoPadding - textPaint.descent(), textPaint);
    }
}
