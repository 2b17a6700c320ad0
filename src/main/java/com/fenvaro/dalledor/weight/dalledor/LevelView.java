/*
 * Hosts a bubble-level drawing surface. It builds a LevelPainter from the default shared
 * preferences when the surface is created, sizes the bubble when the surface changes, and releases
 * the painter's bitmaps and the painter itself when the surface is destroyed. The painter
 * reference is the shared state, and most methods fall back to stored values or do nothing while
 * it is null. Focus changes pause or resume the painter, and the lock status is kept both on the
 * painter and in the static LevelState.lockStatus. A tap released inside a degree-display hit box,
 * mapped through the screen rotation, opens the display dialog on the MainActivity registered as
 * click listener.
 */
package com.fenvaro.dalledor.weight.dalledor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvaro.dalledor.ui.activity.MainActivity;
import com.fenvaro.dalledor_component.data.enums.DisplayType;
import com.fenvaro.dalledor_component.data.enums.Viscosity;
import com.fenvaro.dalledor_component.orientation.Orientation;

import provider.OrientationProvider;
import state.LevelState;

public class LevelView extends SurfaceView implements SurfaceHolder.Callback {

    public Context context;
    public LevelPainter painter;
    public OnMarginBottomListener marginBottomListener;

    public OnLevelClickListener levelClickListener;
    public OnLifeCycleListener lifeCycleListener;
    public OrientationProvider orientationProvider;


    /**
     * Orientation handed to a newly built painter. surfaceCreated fills it from the preference and
     * resets it to null once the painter owns it, and surfaceDestroyed stores the painter's last
     * orientation here.
     */
    public Orientation lockedOrientation = null;
    /**
     * True between surfaceCreated and surfaceDestroyed, which keeps onReady to one call per
     * surface lifetime.
     */
    public boolean surfaceReady = false;

    /**
     * Bounds of the first tap box in unrotated screen pixels. This class only reads them, with
     * strict comparisons, so a tap exactly on an edge misses.
     */
    public int hitMinX1,hitMaxX1,hitMinY1,hitMaxY1;
    /**
     * Bounds of the second tap box. The rotated checks for 90, -90 and 180 use only this box,
     * turned about the painter's center.
     */
    public int hitMinX2,hitMaxX2,hitMinY2,hitMaxY2;

    /**
     * Screen rotation in degrees that picks the hit test in onTouchEvent. Only 0, 90, -90 and 180
     * have a branch, so any other value ignores every tap.
     */
    public int rotation;

    public LevelView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context=context;
        // Registering as the holder's callback is what makes the three surface methods below run;
        // without it no painter is ever built.
        this.getHolder().addCallback(this);
        setFocusable(true);
    }

    public LevelPainter getPainter() {
        return painter;
    }

    /**
     * Without a painter it returns the last stored value, or 100 if none was stored. With a
     * painter it adds the height below the bubble center, the text height and half a margin, then
     * stores the sum for later calls made while no painter exists. The value lives in its own
     * private preferences file, not the default one read in surfaceCreated.
     */
    public int getMarginBottom() {
        SharedPreferences preferences = context.getSharedPreferences("BubbleLevel1", Context.MODE_PRIVATE);
        int marginBottom;
        if (painter == null) {
            marginBottom = preferences.getInt("preferences_margin_bottom", 100);
        } else {
            marginBottom = painter.measureHeight(painter.centerY - painter.bubbleRadius / 2, 4.2F)
                    +(painter.textBounds.bottom - painter.textBounds.top)
                    + painter.margin/2;
            preferences.edit().putInt("preferences_margin_bottom",marginBottom).apply();
        }
        return marginBottom;
    }

    /**
     * Prefers the live painter's flag. Before a painter exists, or after one is released, it reads
     * the static LevelState value, which setLockStatus keeps in step.
     */
    public boolean getLockStatus() {
        boolean lockStatus = false;
        if (painter != null){
            lockStatus = painter.lockStatus;
        } else{
            lockStatus = LevelState.lockStatus;
        }
        return lockStatus;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        String orientationString = preferences.getString("isLockStatusOrientation","ALL");
        // An empty stored value would make valueOf throw, so it maps to ALL. Any other name that
        // is not an Orientation constant still throws IllegalArgumentException.
        if (orientationString.isEmpty()) orientationString = "ALL";
        lockedOrientation = Orientation.valueOf(orientationString) ;

        // A painter is built only when none exists. surfaceDestroyed nulls it, so each new surface
        // gets one freshly configured from the current preferences.
        if (painter == null) {
            getWidth();
            getHeight();
            painter = new LevelPainter(
                    surfaceHolder,
                    getContext(),
                    new Handler(),
                    preferences.getBoolean("preference_show_angle",true),
                    DisplayType.valueOf(preferences.getString("preference_display_type", "ANGLE")),
                    Viscosity.valueOf(preferences.getString("preference_viscosity", "MEDIUM")),
                    preferences.getBoolean("preference_economy",false),
                    lockedOrientation);
            // setOrientationProvider must be called before the surface is created, or the painter
            // receives null here.
            painter.orientationProvider = this.orientationProvider;
            painter.setLockStatus(LevelState.lockStatus);

            // Cleared once the painter has taken it, so the field only carries an orientation
            // across a destroy/create cycle.
            lockedOrientation = null;
        }
        if (!surfaceReady) {
            surfaceReady = true;
            if (lifeCycleListener != null) {
                lifeCycleListener.onReady();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Does nothing before a painter exists. Otherwise it also casts marginBottomListener to
        // MainActivity to update the menu margin, so that listener must be set to a MainActivity
        // first.
        if (painter != null) {
            painter.width=width;
            painter.height=height;
            // The bubble size is the smaller of two limits. With width 1080, height 1920, margin
            // 20, levelSpacing 10, bubbleFrameWidth 4 and degreeTextHeightSize 30, the first limit
            // is 1080 − 40 = 1040 and the second is 1920 − (60 + 20 + 4 + 30) × 2 = 1692, so
            // bubbleRadius becomes 1040.
            int maxSize = Math.min(width, height) - painter.margin * 2;
            int minSize = Math.max(width, height);
            int maxMinBubbleSize = minSize - (painter.margin * 3 + painter.levelSpacing * 2 + painter.bubbleFrameWidth + painter.degreeTextHeightSize) * 2;

            painter.bubbleRadius = Math.min(maxSize,maxMinBubbleSize);
            // Layout is recomputed under paintLock, the same lock surfaceDestroyed holds while it
            // drops and recycles the painter's bitmaps, so the two never interleave.
            synchronized (painter.paintLock) {
                painter.updateLayout();
            }
            ((MainActivity)marginBottomListener).updateMenuMargin();
            painter.setOnXAndYPositionListener(new LevelPainter.OnXAndYPositionListener() {
            });

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared first so that the next surfaceCreated fires onReady again.
        surfaceReady = false;
        if (painter != null) {
            // The painter's current orientation is saved before the painter is discarded.
            lockedOrientation = painter.getOrientation();
            // The painter is paused before the drawing objects below are cleared.
            painter.setPaused(true);
            synchronized (painter.paintLock) {
                painter.background = null;
                painter.bubble = null;
                painter.marker = null;
                painter.frame = null;
                painter.foreground = null;
                painter.display = null;
                // Bitmaps are recycled to free their pixel memory at once and then nulled. The
                // null checks skip any bitmap that was never created.
                if (painter.backgroundBitmap != null) {
                    painter.backgroundBitmap.recycle();
                    painter.backgroundBitmap = null;
                }
                if (painter.bubbleBitmap != null) {
                    painter.bubbleBitmap.recycle();
                    painter.bubbleBitmap = null;
                }
                if (painter.markerBitmap != null) {
                    painter.markerBitmap.recycle();
                    painter.markerBitmap = null;
                }
            }
            // Dropping the painter makes the next surfaceCreated build a new one.
            painter = null;
        }
        // Only a request to the runtime, which may ignore it.
        System.gc();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus pauses the painter and regaining it resumes; without a painter
        // nothing happens.
        if (painter != null) {
            painter.setPaused(!hasWindowFocus);
        }
    }

    public Orientation getOrientation() {
        return painter == null ? null : painter.getOrientation();
    }

    public void setMarginBottomListener(OnMarginBottomListener listener) {
        marginBottomListener = listener;
    }

    public void setOnLevelClickListener(OnLevelClickListener listener) {
        levelClickListener = listener;
    }

    public void setOnLifeCycleListener(OnLifeCycleListener listener) {
        lifeCycleListener = listener;
    }

    public void setOrientationProvider(OrientationProvider orientationProvider) {
        this.orientationProvider = orientationProvider;
    }

    /**
     * Applies only while a painter exists. Otherwise neither the painter nor LevelState changes,
     * so the value is lost.
     */
    public void setLockStatus(boolean lockStatus) {
        if (getPainter() != null){
            LevelState.lockStatus = lockStatus;
            getPainter().setLockStatus(lockStatus);
        }
    }

    /**
     * Every event is consumed by returning true. Taps act only when the show-angle preference is
     * on, and only on ACTION_UP. A release inside the hit box for the current rotation opens the
     * display dialog on the MainActivity set as click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (!sp.getBoolean("preference_show_angle",true)){
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        try {
            // = 0
            if (rotation == 0){
                // With no orientation yet, the tap is ignored.
                if (painter.getOrientation() == null)return true;
                // ALL and LANDING accept either box, and TOP below accepts only the first. Any
                // other orientation at rotation 0 accepts no box.
                if (painter.getOrientation() == Orientation.ALL ||
                        painter.getOrientation() == Orientation.LANDING){
                    if (event.getX() > hitMinX1&& event.getX() < hitMaxX1&& event.getY() > hitMinY1&& event.getY() < hitMaxY1){
                        if (levelClickListener != null){
                            ((MainActivity)levelClickListener).showLevelDisplayDialog();
                        }
                    }
                    if (event.getX() > hitMinX2&& event.getX() < hitMaxX2&& event.getY() > hitMinY2&& event.getY() < hitMaxY2){
                        if (levelClickListener != null){
                            ((MainActivity)levelClickListener).showLevelDisplayDialog();
                        }
                    }
                }

                if ( painter.getOrientation() == Orientation.TOP){
                    if (event.getX() > hitMinX1&& event.getX() < hitMaxX1&& event.getY() > hitMinY1&& event.getY() < hitMaxY1){
                        if (levelClickListener != null){
                            ((MainActivity)levelClickListener).showLevelDisplayDialog();
                        }
                    }
                }
            }

            // = 90
            if (rotation == 90){
                // At 90 each corner turns to x' = cx − (y − cy), y' = cy + (x − cx). With center
                // (500, 800) and box (600, 700)–(690, 740), this gives x1 = 600, x2 = 560, y1 =
                // 900 and y2 = 990, so x2 is the left edge and y1 the top.
                double x1 = rotatedX1(90);
                double y1 = rotatedY1(90);
                double x2 = rotatedX2(90);
                double y2 = rotatedY2(90);
                if (event.getX() > x2&& event.getX() < x1&& event.getY() > y1&& event.getY() < y2){
                    if (levelClickListener != null){
                        ((MainActivity)levelClickListener).showLevelDisplayDialog();
                    }
                }
            }

            // = -90
            if (rotation == -90) {
                // At −90, x' = cx + (y − cy) and y' = cy − (x − cx), so x1 is now the left edge
                // and y2 the top, which is why the comparisons swap.
                double x1 = rotatedX1(-90);
                double y1 = rotatedY1(-90);
                double x2 = rotatedX2(-90);
                double y2 = rotatedY2(-90);
                if (event.getX() > x1&& event.getX() < x2&& event.getY() > y2&& event.getY() < y1) {
                    if (levelClickListener != null) {
                        ((MainActivity) levelClickListener).showLevelDisplayDialog();
                    }
                }
            }

            // = 180

            if (rotation == 180){
                double x1 = rotatedX1(180);
                double y1 = rotatedY1(180);
                double x2 = rotatedX2(180);
                double y2 = rotatedY2(180);
                // At 180 both corners mirror through the center, making x1 the right edge and y1
                // the bottom; the box is then shifted right by two thirds of its width. With
                // center x 500 and box x 600–690, x1 = 400 and x2 = 310, width is 60, and the
                // tested range becomes 370–460.
                double width = (x1 - x2)*2/3;
                x1 = x1 + width;
                x2 = x2 + width;

                if (event.getX() > x2&& event.getX() < x1&& event.getY() > y2&& event.getY() < y1){
                    if (levelClickListener != null){
                        ((MainActivity)levelClickListener).showLevelDisplayDialog();
                    }
                }

            }
        }catch (NullPointerException e){
            // A null painter makes the orientation or center lookups throw. The exception is
            // printed and the tap is still consumed.
            e.printStackTrace();
        }
        return true;
    }

    //围绕点旋转-xPoint
    public final double rotatePointX(int x1, int y1, int x0, int y0, int rotation) {
        // The two factors stand for the cosine and sine of the angle: 90 gives (0, 1), −90 gives
        // (0, −1) and 180 gives (−1, 0). onTouchEvent passes only these three angles.
        int xCos = 0;
        int ySin = 0;
        switch (rotation){
            case 90:{
                xCos = 0;
                ySin = 1;
                break;
            }
            case -90:{
                xCos = 0;
                ySin = -1;
                break;
            }
            case 180:{
                xCos = -1;
                ySin = 0;
                break;
            }
            default:{
                xCos = 1;
                ySin = 1;
                break;
            }
        }

        //逆时针旋转rotation角度
        int x2 = (int) (xCos * (x1 - x0) - ySin * (y1 - y0) + x0);
        return x2;
    }

    //围绕点旋转-yPoint
    public final double rotatePointY(int x1, int y1, int x0, int y0, int rotation) {
        // Uses the same factor table as rotatePointX and produces the y half of the turn. Both
        // results are whole pixels returned as double.
        int yCos = 0;
        int xSin = 0;
        switch (rotation){
            case 90:{
                yCos = 0;
                xSin = 1;
                break;
            }
            case -90:{
                yCos = 0;
                xSin = -1;
                break;
            }
            case 180:{
                yCos = -1;
                xSin = 0;
                break;
            }
            default:{
                yCos = 1;
                xSin = 1;
                break;
            }
        }
        //逆时针旋转rotation角度
        int y2 = (int) (xSin * (x1 - x0) + yCos * (y1 - y0) + y0);
        return y2;
    }

    /**
     * 度数红框右下角
     */
    public final double rotatedX2(int rotation){
        // Turns the max corner of the second hit box about the painter's center. A null painter
        // throws here.
        int centerX = painter.centerX;
        int centerY = painter.centerY;
        return rotatePointX(hitMaxX2,hitMaxY2,centerX,centerY,rotation);
    }
    public final double rotatedY2(int rotation){
        int centerX = painter.centerX;
        int centerY = painter.centerY;
        return rotatePointY(hitMaxX2,hitMaxY2,centerX,centerY,rotation);
    }
    /**
     * 度数红框左上角
     */
    public final double rotatedX1(int rotation){
        // Does the same as rotatedX2 for the second box's min corner, which becomes x1/y1 in
        // onTouchEvent.
        int centerX = painter.centerX;
        int centerY = painter.centerY;
        return rotatePointX(hitMinX2,hitMinY2,centerX,centerY,rotation);
    }
    public final double rotatedY1(int rotation){
        int centerX = painter.centerX;
        int centerY = painter.centerY;
        return rotatePointY(hitMinX2,hitMinY2,centerX,centerY,rotation);
    }



    /**
     * Has no methods; surfaceChanged casts the listener to MainActivity to reach updateMenuMargin.
     */
    public interface OnMarginBottomListener {
    }

    /**
     * Has no methods; onTouchEvent casts the listener to MainActivity to open the display dialog.
     */
    public interface OnLevelClickListener {
    }

    public interface OnLifeCycleListener {
        /**
         * Called from surfaceCreated once per surface lifetime, after the painter exists.
         */
        void onReady();
    }
}
