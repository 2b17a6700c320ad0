/*
 * Draws a physical scale along the left edge (and along the top in mode 2), the measured band or
 * rectangle, the handle circles and a size label. Pixels and millimetres convert through the
 * display's xdpi and ydpi, so lengths match the screen's real size. The four handles are a
 * SparseArray kept as DatabaseCallback's payload; touches go to that helper, and its store
 * triggers a redraw on every change. The handles come from loadModel, or from the first
 * onSizeChanged if none were loaded, and getModleJson writes them back in millimetres.
 */
package com.fenvaro.dalledor1.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvaro.dalledor1.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.store.DatabaseCallback;
import listener.ChangeListener;

/**
 * A ruler on the screen at its physical size: rulerMode 1 measures one length (beeline, handles 1
 * and 3), rulerMode 2 a width and a height (flat, all four handles). Handles 0..3 are left, top,
 * right and bottom; DatabaseCallback mode 4 moves them.
 */
public class RulerView extends View {
    /**
     * These are also the values stored as "unit" in the JSON; any other value counts as
     * centimetres.
     */
    public static final int UNIT_INCH = 0;
    public static final int UNIT_CM = 1;
    public static final int UNIT_MM = 2;

    // Read and written by DatabaseCallback mode 4
    public boolean locked;
    public float topY;
    public float bottomY;
    public float leftX;
    public float rightX;
    public DatabaseCallback handles;
    public PointF touchPoint;
    public int topInset;
    public int activeHandle = -1;

    private final int rulerMode;
    private int unitType;
    private boolean updateMode;
    /**
     * Pixels per millimetre on each axis: a 400 dpi axis gives 400 / 25.4 ≈ 15.75 px per mm, and x
     * and y differ when the panel's dots are not square.
     */
    private final float pxPerMmX;
    private final float pxPerMmY;

    private final int scaleColor;
    private final int scaleCurrentColor;
    private final int pointerColor;
    private final float pointerRadius;
    private final float scaleBaseLength;
    private final String defaultLabelText;
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        pxPerMmX = dm.xdpi / 25.4f;
        pxPerMmY = dm.ydpi / 25.4f;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.rulerView);
        setBackgroundColor(a.getColor(R.styleable.rulerView_backgroundColor, ContextCompat.getColor(context, R.color.ruler_bg)));
        String label = a.getString(R.styleable.rulerView_defaultLabelText);
        // A missing attribute leaves an empty label rather than null.
        defaultLabelText = label == null ? "" : label;
        scaleBaseLength = a.getDimension(R.styleable.rulerView_graduatedScaleBaseLength, dp(8));
        scalePaint.setStrokeWidth(a.getDimension(R.styleable.rulerView_graduatedScaleWidth, dp(1)));
        textPaint.setTextSize(a.getDimension(R.styleable.rulerView_guideScaleTextSize, sp(10)));
        labelPaint.setColor(a.getColor(R.styleable.rulerView_labelColor, Color.parseColor("#333333")));
        labelPaint.setTextSize(a.getDimension(R.styleable.rulerView_labelTextSize, sp(18)));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        pointerColor = a.getColor(R.styleable.rulerView_pointerColor, ContextCompat.getColor(context, R.color.main_color));
        pointerRadius = a.getDimension(R.styleable.rulerView_pointerRadius, dp(12));
        pointerPaint.setStrokeWidth(a.getDimension(R.styleable.rulerView_pointerStrokeWidth, dp(2)));
        // Defaults to the beeline ruler; the drawing code also treats any value other than 2 as
        // beeline.
        rulerMode = a.getInt(R.styleable.rulerView_rulerMode, 1);
        scaleColor = a.getColor(R.styleable.rulerView_scaleColor, Color.parseColor("#333333"));
        scaleCurrentColor = a.getColor(R.styleable.rulerView_scaleCurrentColor, ContextCompat.getColor(context, R.color.main_color));
        unitType = a.getInt(R.styleable.rulerView_unit, UNIT_CM);
        a.recycle();

        textPaint.setColor(scaleColor);
        pointerPaint.setColor(pointerColor);
        areaPaint.setColor(scaleCurrentColor);
        // 40 out of 255, so the measured area stays see-through.
        areaPaint.setAlpha(40);
        // The flat ruler has a scale along the top that the handles may not enter.
        topInset = rulerMode == 2 ? (int) (scaleBaseLength * 2 + textPaint.getTextSize() + dp(4)) : 0;

        // The helper owns the handle points; its store's change listeners call invalidate, so
        // moves made inside the helper redraw the view.
        handles = new DatabaseCallback(this, rulerMode);
        ((ChangeListener) handles.store).add(args -> invalidate());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    private SparseArray<PointF> points() {
        // Unchecked cast, because the helper keeps its points as an untyped payload.
        return (SparseArray<PointF>) handles.payload;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        SparseArray<PointF> points = points();
        // Only an empty set is filled, so points from loadModel or from an earlier layout survive
        // a resize. With w = h = 1000 and no inset, mode 1 puts handle 1 at (500, 300) and handle
        // 3 at (500, 600).
        if (points.size() == 0) {
            // All four handles must exist in both modes; the beeline ruler keeps 0 and 2 at the
            // edges, so handles 1 and 3 stay centred.
            float left = rulerMode == 2 ? w * 0.3f : 0f;
            float right = rulerMode == 2 ? w * 0.7f : w;
            float top = topInset + (h - topInset) * 0.3f;
            float bottom = topInset + (h - topInset) * 0.6f;
            points.put(0, new PointF(left, (top + bottom) / 2f));
            points.put(1, new PointF((left + right) / 2f, top));
            points.put(2, new PointF(right, (top + bottom) / 2f));
            points.put(3, new PointF((left + right) / 2f, bottom));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout, with nothing loaded, there is nothing to drag and the touch is
        // not consumed.
        if (points().size() == 0) {
            return false;
        }
        handles.handleTouch(event);
        invalidate();
        return true;
    }

    /**
     * The ruler as JSON, points in mm from the view origin so it keeps its physical size; null while
     * there are no handles.
     */
    public String getModleJson() {
        SparseArray<PointF> points = handles.getPoints();
        if (points == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            // Writes handles 0 to 3 in order; loadModel reads them back by the same index.
            for (int i = 0; i < 4; i++) {
                PointF p = points.get(i);
                // Pixels become millimetres on each axis: 315 px at 15.75 px per mm is 20 mm.
                array.put(new JSONArray().put(p.x / pxPerMmX).put(p.y / pxPerMmY));
            }
            // type is the ruler mode; loadModel reads only unit and points.
            return new JSONObject().put("type", rulerMode).put("unit", unitType).put("points", array).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Restores the handles and the unit from getModleJson's JSON; works before the first layout.
     */
    public void loadModel(String json) {
        try {
            JSONObject model = new JSONObject(json);
            // A model without "unit" keeps the current one; the unit is set before any point is
            // read.
            unitType = model.optInt("unit", unitType);
            // A missing or malformed array is caught below and logged; points already read stay
            // set.
            JSONArray array = model.getJSONArray("points");
            SparseArray<PointF> points = points();
            // Extra entries are ignored; fewer than four replace only the handles given.
            for (int i = 0; i < 4 && i < array.length(); i++) {
                JSONArray p = array.getJSONArray(i);
                // Millimetres times this display's density, so the ruler keeps its physical size
                // on a screen of another density.
                points.put(i, new PointF((float) p.getDouble(0) * pxPerMmX, (float) p.getDouble(1) * pxPerMmY));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        invalidate();
    }

    public int getType() {
        return rulerMode;
    }

    /**
     * 20 mm gives 0.787 in, 20 mm or 2.0 cm.
     */
    private float toUnit(float mm) {
        switch (unitType) {
            case UNIT_INCH:
                return mm / 25.4f;
            case UNIT_MM:
                return mm;
            default:
                return mm / 10f;
        }
    }

    /** The measured width in the current unit; 0 for the beeline ruler. */
    public float getW() {
        SparseArray<PointF> points = handles.getPoints();
        if (points == null || rulerMode != 2) {
            return 0f;
        }
        // The horizontal distance from the left handle to the right one, in millimetres, then
        // converted to the unit.
        return toUnit((points.get(2).x - points.get(0).x) / pxPerMmX);
    }

    /** The measured height (the beeline ruler's length) in the current unit. */
    public float getH() {
        SparseArray<PointF> points = handles.getPoints();
        if (points == null) {
            return 0f;
        }
        // The vertical distance from handle 1 to handle 3: 300 px at 15.75 px per mm is 19.05 mm,
        // shown as 1.90 cm.
        return toUnit((points.get(3).y - points.get(1).y) / pxPerMmY);
    }

    /** The unit label stored with a record. */
    public String getUnit() {
        switch (unitType) {
            case UNIT_INCH:
                return "in";
            case UNIT_MM:
                return "mm";
            default:
                return "cm";
        }
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    public boolean getUpdateMode() {
        return updateMode;
    }

    /** Update mode shows a saved ruler read-only. */
    public void setUpdateMode(boolean updateMode) {
        // Leaving update mode unlocks the ruler and gives the handle helper a new PointF in extra;
        // entering it only locks.
        this.updateMode = updateMode;
        locked = updateMode;
        if (!updateMode) {
            handles.extra = new PointF();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SparseArray<PointF> points = handles.getPoints();
        // -1 when there are no handles; every tick position is at least 0, so then no tick is
        // highlighted.
        drawScale(canvas, true, points == null ? -1 : points.get(1).y, points == null ? -1 : points.get(3).y);
        if (rulerMode == 2) {
            drawScale(canvas, false, points == null ? -1 : points.get(0).x, points == null ? -1 : points.get(2).x);
        }
        if (points == null) {
            // Without handles, only the default label is drawn, centred horizontally with its
            // baseline at mid-height.
            canvas.drawText(defaultLabelText, getWidth() / 2f, getHeight() / 2f, labelPaint);
            return;
        }
        PointF left = points.get(0);
        PointF top = points.get(1);
        PointF right = points.get(2);
        PointF bottom = points.get(3);
        // The marker lines use the highlight colour, because drawScale leaves scalePaint in
        // whatever colour its last tick had.
        scalePaint.setColor(scaleCurrentColor);
        if (rulerMode == 2) {
            canvas.drawRect(left.x, top.y, right.x, bottom.y, areaPaint);
            // The width edges start below topInset, so they do not cross the top scale.
            canvas.drawLine(left.x, topInset, left.x, getHeight(), scalePaint);
            canvas.drawLine(right.x, topInset, right.x, getHeight(), scalePaint);
        } else {
            // Mode 1 shades a full-width band between the top and bottom handles.
            canvas.drawRect(0, top.y, getWidth(), bottom.y, areaPaint);
        }
        canvas.drawLine(0, top.y, getWidth(), top.y, scalePaint);
        canvas.drawLine(0, bottom.y, getWidth(), bottom.y, scalePaint);

        // Two passes: a white fill hides the lines under each handle, then a ring in the pointer
        // colour outlines it.
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.WHITE);
        // Mode 2 visits handles 0, 1, 2 and 3; mode 1 steps by 2 and visits only 1 and 3.
        for (int i = rulerMode == 2 ? 0 : 1; i < 4; i += rulerMode == 2 ? 1 : 2) {
            canvas.drawCircle(points.get(i).x, points.get(i).y, pointerRadius, pointerPaint);
        }
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setColor(pointerColor);
        for (int i = rulerMode == 2 ? 0 : 1; i < 4; i += rulerMode == 2 ? 1 : 2) {
            canvas.drawCircle(points.get(i).x, points.get(i).y, pointerRadius, pointerPaint);
        }

        // Locale.US here, unlike the list rows, so the label always has a decimal point.
        String label = rulerMode == 2
                ? String.format(Locale.US, "%.2f × %.2f %s", getW(), getH(), getUnit())
                : String.format(Locale.US, "%.2f %s", getH(), getUnit());
        // Mode 1's handles sit at the centre, so its label moves three pointer radii to their
        // right; mode 2 centres the label between the width handles.
        float x = rulerMode == 2 ? (left.x + right.x) / 2f : getWidth() / 2f + pointerRadius * 3;
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text's middle sits on the band's middle.
        float y = (top.y + bottom.y) / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f;
        canvas.drawText(label, x, y, labelPaint);
    }

    /**
     * A physical scale along the left edge (vertical) or the top edge; ticks between from and to
     * are drawn in the current-scale colour.
     */
    private void drawScale(Canvas canvas, boolean vertical, float from, float to) {
        float pxPerMm = vertical ? pxPerMmY : pxPerMmX;
        // inch: 1/16 in ticks, labelled every inch; cm and mm: 1 mm ticks, labelled every cm
        boolean inch = unitType == UNIT_INCH;
        // At 15.75 px per mm, an inch step is 15.75 × 25.4 / 16 ≈ 25.0 px (1/16 in); cm and mm use
        // 15.75 px (1 mm).
        float step = inch ? pxPerMm * 25.4f / 16f : pxPerMm;
        int perLabel = inch ? 16 : 10;
        float origin = vertical ? topInset : 0f;
        float end = vertical ? getHeight() : getWidth();
        textPaint.setTextAlign(vertical ? Paint.Align.LEFT : Paint.Align.CENTER);
        // Stops at the last tick that fits; a view shorter than the origin draws no ticks.
        for (int i = 0; origin + i * step <= end; i++) {
            float pos = origin + i * step;
            float length;
            // Every labelled tick is 2× long and the half-way tick 1.5×. In inches, quarter ticks
            // keep 1× while the 1/8 and 1/16 ticks drop to 0.7×; in cm and mm, every other tick is
            // 1×.
            if (i % perLabel == 0) {
                length = scaleBaseLength * 2f;
            } else if (i % (perLabel / 2) == 0) {
                length = scaleBaseLength * 1.5f;
            } else if (inch && i % 4 != 0) {
                length = scaleBaseLength * 0.7f;
            } else {
                length = scaleBaseLength;
            }
            // Ticks from one handle to the other take the highlight colour, inclusive at both
            // ends.
            scalePaint.setColor(pos >= from && pos <= to ? scaleCurrentColor : scaleColor);
            if (vertical) {
                canvas.drawLine(0, pos, length, pos, scalePaint);
            } else {
                canvas.drawLine(pos, 0, pos, length, scalePaint);
            }
            if (i % perLabel == 0 && i > 0) {
                // The label counts whole groups of 16 or 10 ticks: i = 20 prints "2", which in mm
                // mode means 2 cm, not 2 mm.
                String text = String.valueOf(i / perLabel);
                if (vertical) {
                    // Vertical labels sit to the right of the tick, centred on it; horizontal ones
                    // hang one text size below the tick's end.
                    canvas.drawText(text, length + dp(2), pos - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
                } else {
                    canvas.drawText(text, pos, length + textPaint.getTextSize(), textPaint);
                }
            }
        }
    }
}
