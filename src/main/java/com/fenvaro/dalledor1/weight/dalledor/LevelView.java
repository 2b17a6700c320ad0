/*
 * Hosts a bubble-level drawing on an Android SurfaceView and ties a LevelPainter's life to the
 * surface. surfaceCreated builds the painter from repository settings, and surfaceChanged sizes it
 * and hooks a position listener back to this view. surfaceDestroyed saves the painter's
 * orientation, frees its bitmaps and drops it, so the next creation starts fresh. Lock state is
 * kept in this view as well as in the painter, so a held pitch and roll survive painter rebuilds
 * and are reapplied on creation and on orientation changes. Releases inside the button rectangles,
 * mapped through the current screen rotation, are reported to the click listener.
 */
package com.fenvaro.dalledor1.weight.dalledor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvaro.dalledor.model.DisplayType;
import com.fenvaro.dalledor.model.Viscosity;
import com.fenvaro.dalledor.orientation.Orientation;
import com.fenvaro.dalledor1.repository.AppRepository;
import com.fenvaro.dalledor1.ui.activity.MainActivity;

import history.PositionHistory;

import level.LevelClickListener;
import level.LevelPainter;
import level.LevelPositionListener;
import level.MarginBottomListener;

import app.dalledor.sensor.OrientationSensorListener;

import util.ContextUtils;

public class LevelView extends SurfaceView implements SurfaceHolder.Callback {
    public final Context context;
    /**
     * Hit rectangles in unrotated view coordinates; onTouchEvent tests them with strict
     * inequalities, so a release exactly on an edge is not a hit.
     */
    public int firstButtonLeft, firstButtonRight, firstButtonTop, firstButtonBottom;
    public int secondButtonLeft, secondButtonRight, secondButtonTop, secondButtonBottom;
    /**
     * Screen rotation in degrees that chooses the hit test in onTouchEvent; 0, 90, -90 and 180 are
     * handled, and any other value matches no button.
     */
    public int rotation;
    public static final int ROTATION_NONE = 0;
    public OrientationSensorListener orientationProvider;
    /**
     * Orientation kept from surfaceDestroyed for the next surfaceCreated, which passes it to the
     * new painter and then clears it.
     */
    public Orientation savedOrientation = null;
    public LevelPainter painter;
    /**
     * Must be a MainActivity when set, because onTouchEvent casts it to call onLevelClicked.
     */
    public LevelClickListener clickListener = null;
    public MarginBottomListener marginBottomListener;
    /**
     * The live reading and the held one: a holdValue of -1 means "not held" (the lock sets it).
     */
    public float pitch = 0, roll = 0, balance = 0, holdValue = -1, heldPitch = -1, heldRoll = -1, heldOffset;
    /**
     * A single history instance owned by the view and handed to each new painter, so it outlives
     * painter rebuilds.
     */
    public final PositionHistory positionHistory = new PositionHistory(2);
    /**
     * Cached lock flag; surfaceCreated copies it into each new painter, and getLockStatus falls
     * back to it when no painter exists.
     */
    public boolean lockStatus = false;

    /**
     * Loads calibration for the orientation, then, if a painter exists, switches the painter's
     * orientation, sets the provider's forced modes and places the bubble from either the held or
     * the live angles. Without a painter, only the calibration load happens.
     */
    public final void applyOrientation(Orientation orientation) {
        orientationProvider.loadCalibration(orientation);
        if (painter != null) {
            painter.positionHistory = positionHistory;

            // A null orientation draws as ALL, but setLevelPosition below still receives the
            // original, possibly null, value.
            Orientation painterOrientation = orientation == null ? Orientation.ALL : orientation;
            // The orientation and the layout refresh change within one locked section, as in
            // surfaceChanged and surfaceDestroyed.
            synchronized (painter.lock) {
                painter.orientation = painterOrientation;
                painter.refreshLayout();
            }
            // The two blocks run in order, and the second one sets verticalMode last. LEFT ends
            // with only horizontal mode, TOP with only vertical mode, and every other value, null
            // included, clears both.
            if (orientation == Orientation.LEFT) {
                orientationProvider.horizontalMode = true;
                orientationProvider.verticalMode = false;
            } else {
                orientationProvider.horizontalMode = false;
            }

            if (orientation == Orientation.TOP) {
                orientationProvider.verticalMode = true;
                orientationProvider.horizontalMode = false;
            } else {
                orientationProvider.verticalMode = false;
            }

            // A value of -1 means no hold, so the live reading is
            // used instead.
            if (holdValue != -1f) {
                painter.setLevelPosition(orientation, heldPitch, heldRoll);
            } else {
                painter.setLevelPosition(orientation, pitch, roll);
            }
            painter.refresh(false);
        }
    }

    /**
     * Registers itself as the holder callback so the surface lifecycle methods below drive the
     * painter, and makes the view focusable.
     */
    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        getHolder().addCallback(this);
        setFocusable(true);
    }

    public void setOrientation(Orientation orientation) {
        applyOrientation(orientation);
    }

    /**
     * Must be called before applyOrientation or setOrientation, which call loadCalibration on the
     * provider without a null check.
     */
    public void setOrientationProvider(OrientationSensorListener orientationProvider) {
        this.orientationProvider = orientationProvider;
    }

    /**
     * Rotates (px, py) about (ox, oy) in quarter turns and returns the x part. For example, about
     * (500, 500) the point (400, 300) gives -(300-500)+500 = 700 at 90, (300-500)+500 = 300 at
     * -90, and -(400-500)+500 = 600 at 180.
     */
    public static double rotatePointX(int px, int py, int ox, int oy, int degrees) {
        int rCos = 0;
        int rSin = 1;
        if (degrees != 90) {
            if (degrees == -90) {
                rSin = -1;
            } else if (degrees == 180) {
                rSin = 0;
                rCos = -1;
            } else {
                rCos = 1;
            }
        }
        return (px - ox) * rCos - (py - oy) * rSin + ox;
    }

    /**
     * The y part of the same rotation. With (400, 300) about (500, 500), 90 gives (400-500)+500 =
     * 400, -90 gives -(400-500)+500 = 600, and 180 gives -(300-500)+500 = 700.
     */
    public static double rotatePointY(int px, int py, int ox, int oy, int degrees) {
        int rSin = 0;
        int rCos = 1;
        if (degrees == 90) {
            rCos = 0;
            rSin = 1;
        } else if (degrees == -90) {
            rCos = 0;
            rSin = -1;
        } else if (degrees == 180) {
            rCos = -1;
        } else {
            rSin = 1;
        }
        return (py - oy) * rCos + (px - ox) * rSin + oy;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Application application = ContextUtils.getApplication(getContext());
        if (AppRepository.getInstance(application).isAngleShown()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    // Unrotated: ALL and LANDING accept either rectangle, TOP accepts only the
                    // first, and other orientations accept none; a null orientation ends handling
                    // early.
                    if (rotation == ROTATION_NONE) {
                        if (painter.getOrientation() == null)
                            return true;
                        if ((painter.getOrientation() == Orientation.ALL) || (painter.getOrientation() == Orientation.LANDING)) {
                            if ((event.getX() > firstButtonLeft) && (event.getX() < firstButtonRight)) {
                                if ((event.getY() > firstButtonTop) && (event.getY() < firstButtonBottom)) {
                                    if (clickListener != null) {
                                        ((MainActivity) clickListener).onLevelClicked();
                                    }
                                }
                            }
                            if ((event.getX() > secondButtonLeft) && (event.getX() < secondButtonRight)) {
                                if ((event.getY() > secondButtonTop) && (event.getY() < secondButtonBottom)) {

                                    if (clickListener != null) {
                                        ((MainActivity) clickListener).onLevelClicked();
                                    }
                                }
                            }
                        }
                        if (painter.getOrientation() == Orientation.TOP) {
                            if ((event.getX() > firstButtonLeft) && (event.getX() < firstButtonRight)) {
                                if ((event.getY() > firstButtonTop) && (event.getY() < firstButtonBottom)) {
                                    if (clickListener != null) {
                                        ((MainActivity) clickListener).onLevelClicked();
                                    }
                                }
                            }
                        }

                    }

                    // Rotated cases test only the second rectangle, with its corners mapped about
                    // the painter's centre. At 90 the mapped left edge lies to the right. For
                    // example, the button (400, 300)-(600, 350) about (500, 500) becomes x
                    // 650..700 and y 400..600, hence the swapped x bounds.
                    if (rotation == 90) {
                        double buttonXLeft = rotatePointX(secondButtonLeft, secondButtonTop, painter.centerX, painter.centerY, 90);
                        double buttonYTop = rotatePointY(secondButtonLeft, secondButtonTop, painter.centerX, painter.centerY, 90);
                        double buttonXRight = rotatePointX(secondButtonRight, secondButtonBottom, painter.centerX, painter.centerY, 90);
                        double buttonYBottom = rotatePointY(secondButtonRight, secondButtonBottom, painter.centerX, painter.centerY, 90);


                        if ((event.getX() > buttonXRight) && (event.getX() < buttonXLeft)) {
                            if ((event.getY() > buttonYTop) && (event.getY() < buttonYBottom)) {
                                if (clickListener != null) {
                                    ((MainActivity) clickListener).onLevelClicked();
                                }
                            }
                        }
                    }
                    // At -90 the y bounds swap instead: the same button maps to x 300..350 and y
                    // 400..600, with buttonYTop holding the larger value.
                    if (rotation == -90) {
                        double buttonXLeft = rotatePointX(secondButtonLeft, secondButtonTop, painter.centerX, painter.centerY, -90);
                        double buttonYTop = rotatePointY(secondButtonLeft, secondButtonTop, painter.centerX, painter.centerY, -90);
                        double buttonXRight = rotatePointX(secondButtonRight, secondButtonBottom, painter.centerX, painter.centerY, -90);
                        double buttonYBottom = rotatePointY(secondButtonRight, secondButtonBottom, painter.centerX, painter.centerY, -90);

                        if ((event.getX() > buttonXLeft) && (event.getX() < buttonXRight)) {
                            if ((event.getY() > buttonYBottom) && (event.getY() < buttonYTop)) {
                                if (clickListener != null) {
                                    ((MainActivity) clickListener).onLevelClicked();
                                }
                            }
                        }
                    }

                    if (rotation == 180) {
                        double buttonXLeft = rotatePointX(secondButtonLeft, secondButtonTop, painter.centerX, painter.centerY, 180);
                        double buttonYTop = rotatePointY(secondButtonLeft, secondButtonTop, painter.centerX, painter.centerY, 180);
                        double buttonXRight = rotatePointX(secondButtonRight, secondButtonBottom, painter.centerX, painter.centerY, 180);
                        double buttonYBottom = rotatePointY(secondButtonRight, secondButtonBottom, painter.centerX, painter.centerY, 180);
                        // At 180 both pairs swap, and delta shifts the x range right by two thirds
                        // of its width. The example button maps to x 400..600, so delta is 133.3
                        // and the tested range is 533.3..733.3, with y 650..700.
                        double delta = (buttonXLeft - buttonXRight) * 2 / 3;

                        if ((event.getX() > (buttonXRight + delta)) && (event.getX() < (buttonXLeft + delta))) {
                            if ((event.getY() > buttonYBottom) && (event.getY() < buttonYTop)) {
                                if (clickListener != null) {
                                    ((MainActivity) clickListener).onLevelClicked();
                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    // With no painter, as between surfaceDestroyed and the next surfaceCreated,
                    // the painter calls throw. The exception is printed and the touch still counts
                    // as handled.
                    e.printStackTrace();
                }

            }
        }
        return true;
    }


    @Override
    public final void onWindowFocusChanged(boolean active) {
        // Losing window focus pauses the painter and regaining it resumes drawing; without a
        // painter nothing happens.
        if (painter != null) {
            painter.setPaused(!active);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Builds a painter only when none exists; surfaceDestroyed nulls it, so each new surface
        // gets a fresh one.
        if (painter == null) {
            // Created on the thread running this callback, so anything the painter posts to it
            // runs there.
            final Handler handler = new Handler();

            Application application = ContextUtils.getApplication(getContext());
            boolean isAngleShown = AppRepository.getInstance(application).isAngleShown();

            // The stored names must match enum constants exactly, because valueOf throws
            // IllegalArgumentException otherwise.
            DisplayType displayType = DisplayType.valueOf(AppRepository.getInstance(application).getDisplayType());

            Viscosity viscosity = Viscosity.valueOf(AppRepository.getInstance(application).getViscosity());

            AppRepository repository = AppRepository.getInstance(application);
            // The per-level key wins. When it is absent, the general economy preference in the
            // default shared preferences applies, and false is used when neither is stored.
            boolean economyMode = repository.getPreferences()
                    .getBoolean("bubble_level_economy_mode",
                            PreferenceManager.getDefaultSharedPreferences(repository.application).getBoolean("preference_economy", false));
            painter = new LevelPainter(holder, context, handler, isAngleShown, displayType, viscosity, economyMode, savedOrientation);
            // Restores the lock that the view carries across painter rebuilds.
            painter.locked = lockStatus;
            // A held reading is placed at once and again 100 ms later on the UI thread. The
            // delayed run rechecks painter, since the surface may be gone by then, and uses the
            // held angles as they stand at that moment.
            if (holdValue != -1f) {
                painter.positionHistory = positionHistory;
                Orientation o = savedOrientation;
                if (o == null) {
                    o = Orientation.ALL;
                }
                painter.setLevelPosition(o, heldPitch, heldRoll);
                final Orientation held = o;
                postDelayed(() -> {
                    if (painter != null) {
                        painter.setLevelPosition(held, heldPitch, heldRoll);
                        painter.refresh(false);
                    }
                }, 100);
            }
            // Cleared so that this creation is the only one that uses the saved orientation.
            savedOrientation = null;
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (painter != null) {
            painter.canvasWidth = width;
            painter.canvasHeight = height;

            // levelSize is the smaller of two values: the short side less two margins, and the
            // long side less two info bands. For example, at 1080x1920 with margin 20, infoHeight
            // 100, infoPadding 10 and infoGap 10: 1080-40 = 1040 and 1920-(100+20+60+10)*2 = 1540,
            // so levelSize is 1040.
            int horizontalSize = Math.min(height, width) - painter.margin * 2;
            int verticalSize = Math.max(height, width) - (painter.infoHeight + painter.infoPadding * 2 + (painter.margin * 3) + painter.infoGap) * 2;
            painter.levelSize = Math.min(horizontalSize, verticalSize);

            // The layout is refreshed under the lock after the new size is stored. The margin
            // update that follows needs marginBottomListener set to a MainActivity, and it passes
            // whether that activity's bannerLayout is null.
            synchronized (painter.lock) {
                painter.refreshLayout();
            }

            ((MainActivity) marginBottomListener).updateMarginBottom(((MainActivity) marginBottomListener).bannerLayout == null);

            // A new listener pointing back to this view replaces the previous one on each size
            // change.
            LevelPositionListener positionListener = new LevelPositionListener();
            positionListener.levelView = this;
            painter.setOnXAndYPositionListener(positionListener);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (painter != null) {
            savedOrientation = painter.getOrientation();
            painter.setPaused(true);

            synchronized (painter.lock) {
                painter.levelDrawable = null;
                painter.bubbleDrawable = null;
                painter.markerDrawable = null;
                painter.displayDrawable = null;
                painter.backgroundDrawable = null;
                painter.infoDrawable = null;
                // Each bitmap is recycled and nulled; the null check skips any that were never
                // created.
                if (painter.levelBitmap != null) {
                    painter.levelBitmap.recycle();
                    painter.levelBitmap = null;
                }
                if (painter.bubbleBitmap != null) {
                    painter.bubbleBitmap.recycle();
                    painter.bubbleBitmap = null;
                }
                if (painter.backgroundBitmap != null) {
                    painter.backgroundBitmap.recycle();
                    painter.backgroundBitmap = null;
                }
            }
            painter = null;
        }
        System.gc();
    }

    /**
     * With a painter, computes the bottom margin and stores it in the BubbleLevel1 preferences.
     * Without one, returns the last stored value, or 100 if none was ever stored.
     */
    public int getMarginBottom() {
        SharedPreferences preferences = context.getSharedPreferences("BubbleLevel1", Context.MODE_PRIVATE);
        int marginBottom;
        if (painter == null) {
            marginBottom = preferences.getInt("preferences_margin_bottom", 100);
        } else {
            // The sum of computeOffset from the level's top edge, the display rectangle's height
            // and half a margin.
            marginBottom = painter.computeOffset(4.2f, painter.centerY - painter.levelSize / 2) + painter.displayRect.bottom - painter.displayRect.top + painter.margin / 2;
            preferences.edit().putInt("preferences_margin_bottom", marginBottom).apply();
        }
        return marginBottom;
    }

    public void setMarginBottomListener(MarginBottomListener marginBottomListener) {
        this.marginBottomListener = marginBottomListener;
    }

    /**
     * Null while no painter exists, even if an orientation is saved for the next one.
     */
    public Orientation getOrientation() {
        if (painter == null) {
            return null;
        } else {
            return painter.getOrientation();
        }
    }

    public LevelPainter getPainter() {
        return painter;
    }

    public void setOnLevelClickListener(LevelClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Reads the painter's flag while a painter exists; otherwise returns the cached copy set by
     * setLockStatus.
     */
    public boolean getLockStatus() {
        if (painter != null) {
            return painter.locked;
        }

        return lockStatus;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
        // The reading at this moment is what a lock holds; unlocking lets the live reading through.
        holdValue = lockStatus ? 1 : -1;
        // Pitch and roll are copied on unlock too, but with holdValue at -1 applyOrientation and
        // surfaceCreated ignore them; heldOffset becomes 0 when there is no painter.
        heldPitch = pitch;
        heldRoll = roll;
        heldOffset = painter != null ? painter.offset : 0;
        // The forced orientation modes belong to the lock; unlocking lets the sensed orientation through.
        if (!lockStatus && orientationProvider != null) {
            orientationProvider.horizontalMode = false;
            orientationProvider.verticalMode = false;
        }
        // Keeps the painter's flag equal to the cached one, so getLockStatus agrees whether or not
        // a painter exists.
        if (getPainter() != null) {
            getPainter().locked = lockStatus;
        }
    }
}
