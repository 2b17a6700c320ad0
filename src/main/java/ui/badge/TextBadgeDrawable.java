/*
 * Draws a text badge on top of its superclass's shape, scaled about a pivot and shifted so it
 * stays inside an anchor rectangle. getHorizontalOffset computes that shift, and it is used both
 * by draw, for the translation, and by createShapeModel. createShapeModel runs from onBoundsChange
 * when shapeAutoAdjust is set and feeds the negated, clamped shift into the shape appearance. The
 * intrinsic size comes from the text's measured width and text size, bounded below by minWidth and
 * minHeight.
 */
package ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.a0_2;
import com.google.android.material.internal.z_2;
import com.google.android.material.navigation.c_2;

import k7.e_2;

import n7.g_2;
import n7.j_2;
import n7.k_2;
import n7.n_2;

public final class TextBadgeDrawable extends j_2 implements z_2 {
    public CharSequence text;
    public final Context context;
    public final Paint.FontMetrics fontMetrics;
    public final a0_2 textHelper;
    public final c_2 anchorHelper;
    public int horizontalPadding;
    public int minWidth;
    public int minHeight;
    public int cornerRadius;
    public final Rect anchorBounds;
    public int inset;
    public int edgeOffset;
    public boolean shapeAutoAdjust;
    /**
     * Scale factors and pivotY start at 1, 1 and 0.5, so by default draw applies no scaling, with
     * the pivot at the vertical centre. alpha runs from 0 to 1.
     */
    public float scaleX;
    public float scaleY;
    public float pivotY;
    public float alpha;

    public TextBadgeDrawable(Context context, int style) {
        super(context, null, 0, style);
        this.fontMetrics = new Paint.FontMetrics();
        a0_2 helper = new a0_2(this);
        this.textHelper = helper;
        this.anchorHelper = new c_2(this, 1);
        this.anchorBounds = new Rect();
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.pivotY = 0.5f;
        this.alpha = 1.0f;
        this.context = context;
        TextPaint textPaint = helper.a;
        // The paint's density is set to the display density so text measurement matches the
        // screen.
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float horizontalOffset = getHorizontalOffset();
        double radius = this.cornerRadius;
        // Lifts the badge by √2·r − r. For example, a cornerRadius of 10 gives −(14.142 − 10) ≈
        // −4.14.
        float verticalOffset = (float) -(Math.sqrt(2.0d) * radius - this.cornerRadius);
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float left = getBounds().left;
        float width = getBounds().width() * 0.5f;
        float top = getBounds().top;
        // Scaling pivots on the horizontal centre and at pivotY of the height below the top; save
        // and restore keep this and the translation from leaking into later drawing.
        canvas.scale(scaleX, scaleY, left + width, getBounds().height() * this.pivotY + top);
        canvas.translate(horizontalOffset, verticalOffset);
        super.draw(canvas);
        if (this.text != null) {
            float centerY = getBounds().centerY();
            a0_2 helper = this.textHelper;
            helper.a.getFontMetrics(this.fontMetrics);
            Paint.FontMetrics metrics = this.fontMetrics;
            // Centres the text vertically, since ascent is negative. For example, ascent −20 and
            // descent 5 put the baseline at centerY + 7.5, truncated to an int.
            int baseline = (int) (centerY - ((metrics.descent + metrics.ascent) / 2.0f));
            e_2 appearance = helper.g;
            if (appearance != null) {
                helper.a.drawableState = getState();
                helper.g.e(this.context, helper.a, helper.b);
                // Maps alpha 0..1 to 0..255. It is applied only when helper.g is non-null, after
                // helper.g has updated the paint.
                helper.a.setAlpha((int) (this.alpha * 255.0f));
            }
            CharSequence charSequence = this.text;
            // The paint was set to centre alignment in the constructor, so drawing at centerX
            // centres the text horizontally.
            canvas.drawText(charSequence, 0, charSequence.length(), (float) getBounds().centerX(), (float) baseline, helper.a);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) Math.max(this.textHelper.a.getTextSize(), (float) this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float padding = (float) (this.horizontalPadding * 2);
        CharSequence charSequence = this.text;
        // The width is twice the padding plus the measured text width, but never less than
        // minWidth. A null text measures as 0.
        return (int) Math.max(padding + (charSequence == null ? 0.0f : this.textHelper.a(charSequence.toString())), (float) this.minWidth);
    }

    public final float getHorizontalOffset() {
        Rect rect = this.anchorBounds;
        int offset;
        // If the badge's right edge passes the anchor's right minus inset and edgeOffset, the
        // shift is negative. For example, anchor right 100, bounds right 110 and inset 2 give −12.
        // Otherwise a positive left gap moves it right: anchor left 10, bounds left 0 and inset 2
        // give +8.
        if (rect.right - getBounds().right - this.inset - this.edgeOffset < 0) {
            offset = rect.right - getBounds().right - this.inset - this.edgeOffset;
        } else {
            if (rect.left - getBounds().left - this.inset + this.edgeOffset <= 0) {
                return 0.0f;
            }
            offset = rect.left - getBounds().left - this.inset + this.edgeOffset;
        }
        return offset;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Drawable bounds are already updated when onBoundsChange runs, so createShapeModel sees
        // the new width.
        if (this.shapeAutoAdjust) {
            n_2 builder = this.I.a.g();
            builder.k = createShapeModel();
            setShapeAppearanceModel(builder.a());
        }
    }

    public final k_2 createShapeModel() {
        float horizontalOffset = -getHorizontalOffset();
        double width = getBounds().width();
        double radius = this.cornerRadius;
        // Clamps the negated shift to ±(width − √2·r)/2. For example, width 40 and r 10 give a
        // limit of about 12.93, so −15 becomes about −12.93. The clamped value is passed with the
        // corner radius.
        float limit = ((float) (width - (Math.sqrt(2.0d) * radius))) / 2.0f;
        float min = Math.min(Math.max(horizontalOffset, -limit), limit);
        return new k_2(new g_2(this.cornerRadius), min);
    }
}
