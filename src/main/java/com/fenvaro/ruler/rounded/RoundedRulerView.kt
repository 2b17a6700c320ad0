/*
 * Draws an interactive protractor in one of two layouts: a semicircular scale from 0° to 180° with
 * its flat side near the left edge, or a full 0°–360° ring centred horizontally. rebuildPaths
 * turns the current size and padding into radii and cached Path objects. updateIndicator then
 * rebuilds the parts that depend on the value: the arrow heads and the pointer ends. onDraw fills
 * and strokes those paths and works out per-degree ticks and labels on every frame. A touch
 * becomes an angle around the same centre that onDraw uses; it is stored, reported to the listener
 * and redrawn. Every angle goes through polarToPoint and is then negated, so 0° lies on the
 * negative local x axis.
 */
package com.fenvaro.ruler.rounded

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import geometry.Coordinate
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@SuppressLint("CustomViewStyleable")
class RoundedRulerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    /**
     * Each Path is allocated once and reset before it is refilled. rebuildPaths fills the scale
     * outlines from the view size, updateIndicator fills the value heads and the triangular
     * pointers, and onDraw refills sectorPath and arrowPath from value on every frame.
     */
    private val sectorPath         = Path()
    private val outlinePath        = Path()
    private val fillPath           = Path()
    private val sectorOutline      = Path()
    private val outerArcPath       = Path()
    private val innerArcPath       = Path()
    private val tickArcPath        = Path()
    private val arrowPath          = Path()
    private val valueArrowPath     = Path()
    private val valueArrowTailPath = Path()
    private val transparentMarkPath    = Path()
    private val transparentPointerPath = Path()
    private val bounds = RectF()

    /**
     * Each paint keeps one role for the view's lifetime. Only fillPaint, pointerPaint and
     * centerPaint change colour, in the two style functions, and only textPaint and
     * highlightTextPaint change size, in rebuildPaths.
     */
    private val fillPaint        = Paint()
    private val tickPaint        = Paint()
    private val textPaint        = Paint()
    private val highlightTextPaint = Paint()
    private val valueTextPaint   = Paint()
    private val gradientPaint    = Paint()
    private val centerPaint      = Paint()
    private val sectorPaint      = Paint()
    private val arrowPaint       = Paint()
    private val pointerPaint     = Paint()
    private val transparentPaint = Paint()

    /**
     * radius, labelRadius, centerY, tickSpacing and transparentRadius are derived from width,
     * height and padding in rebuildPaths, so they stay 0 until the first onSizeChanged. arcRadius
     * is also reassigned by the style functions.
     */
    private var radius                 = 0f
    private var arcRadius              = 0f
    private var labelRadius            = 0f
    private var labelOffset            = dpToPx(22f)
    private var circleRadius           = dpToPx(12f)
    private val tickLength             = dpToPx(8f)
    private var centerY                = 0f
    private val arrowOffset            = dpToPx(6f)
    private var tickSpacing            = 0f
    private var transparentRadius      = 0f
    /**
     * pointerEnd holds the un-negated point at scale 0 and is negated where it is drawn.
     * pointerStart already holds the negated point at the current value, so onDraw uses it as is.
     * Both objects are mutated in place rather than replaced.
     */
    private var pointerEnd : Coordinate = Coordinate()
    private var pointerStart: Coordinate = Coordinate()
    /**
     * -1 marks that nothing has been stored yet; the ruler setter swaps this with currentValue on
     * each change of type.
     */
    private var savedValue             = -1f
    /**
     * Set by DOWN/MOVE and cleared by UP/CANCEL. The NORMAL style draws its two pointer lines only
     * while it is true.
     */
    private var touching               = false

    /**
     * A var because the ring layout shrinks it to 9sp and the semicircle rebuild restores 16sp.
     * Label radii subtract textSizeLarge × 5/4, so changing it also moves the labels inward or
     * outward.
     */
    private var textSizeLarge = spToPx(16f)
    private val textSizeSmall = spToPx(12f)

    /**
     * Degrees from the 0° mark. Touches produce 0..180 on the semicircle and values from 0 up to,
     * but not including, 360 on the ring; the value setter stores any float as given.
     */
    private var currentValue = 0f

    /**
     * Setting the value runs the full rebuild, refreshes the indicator and notifies the listener,
     * even when the new value equals the old one.
     */
    var value: Float
        get() = currentValue
        set(value) {
            currentValue = value
            rebuildPaths(); updateIndicator(); invalidate()
            listener?.onValueChanged(value)
        }

    /**
     * A change of type brings back the value that was current at the previous change. Example:
     * with 30 on SEMI, switching to ALL keeps 30 (savedValue was -1) and saves 30. Dragging to 200
     * and switching back to SEMI gives 30 and saves 200; switching to ALL again gives 200.
     */
    var ruler: CircleType   = CircleType.SEMI
        set(value) {
            field = value
            val previousValue = currentValue
            currentValue = if (savedValue == -1f) currentValue else savedValue
            // rebuildPaths has to come before the style function. On the ring,
            // applyTransparentStyle derives arcRadius from the radius that rebuildPaths has just
            // set, and it then overrides the arcRadius that rebuildPaths chose.
            rebuildPaths()
            when (style) {
                Style.NORMAL -> applyNormalStyle()
                Style.TRANSPARENT -> applyTransparentStyle()
            }
            updateIndicator(); invalidate()
            savedValue = previousValue
            listener?.onValueChanged(currentValue)
        }

    /**
     * Only applyNormalStyle and applyTransparentStyle change this, and neither rebuilds the scale
     * paths. They rely on updateIndicator to move pointerStart to the new style's radius.
     */
    var style: Style        = Style.NORMAL
        private set
    @JvmField var locked: Boolean   = false
    private var listener: ScaleValueListener? = null

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Passing null stops notifications. The listener is called from the value setter, the ruler
     * setter and each DOWN/MOVE touch, but not from the style functions.
     */
    fun setOnScaleValueListener(listener: ScaleValueListener?) {
        this.listener = listener
    }

    /** Back to the plain protractor (camera or photo background off). */
    fun reset() = applyNormalStyle()

    /**
     * Reads height, padding and radius from the last layout, so a call before the first
     * onSizeChanged works with sizes of 0. The ring's 93dp matches what rebuildPaths sets.
     * pointerEnd moves to 0° on radius, and updateIndicator puts pointerStart at the value on the
     * same radius.
     */
    fun applyNormalStyle() {
        style = Style.NORMAL
        fillPaint.color = Color.parseColor("#F8F2D9")
        pointerPaint.color = Color.parseColor("#1ECAA9")
        when (ruler) {
            // 日晷
            CircleType.SEMI -> {
                arcRadius = (height - paddingTop - paddingBottom) / 6f
            }
            // 圆形
            CircleType.ALL -> {
                arcRadius = dpToPx(93f)
                centerPaint.color = Color.BLACK
            }
        }
        // 指针末端初始化位置
        val end = polarToPoint(0.0, radius)
        pointerEnd.posX = end.posX
        pointerEnd.posY = end.posY
        updateIndicator()
        invalidate()
    }

    /**
     * Like applyNormalStyle, but both pointer ends move out to transparentRadius: 20dp past radius
     * on the semicircle, or the full content half-width on the ring. On the ring, arcRadius
     * becomes radius - 55dp, which is 8dp outside the circle at radius - 63dp that bounds the
     * ring's band.
     */
    fun applyTransparentStyle() {
        style = Style.TRANSPARENT
        fillPaint.color = Color.parseColor("#20F8F2D9")
        pointerPaint.color = Color.parseColor("#FF0C0C")
        when (ruler) {
            // 日晷
            CircleType.SEMI -> {
                arcRadius = (height - paddingStart - paddingEnd) / 6f
            }
            // 圆形
            CircleType.ALL -> {
                arcRadius = dpToPx(8f) + (radius - dpToPx(63f))
                centerPaint.color = Color.parseColor("#FF0C0C")
            }
        }
        // 指针末端初始化位置
        val end = polarToPoint(0.0, transparentRadius)
        pointerEnd.posX = end.posX
        pointerEnd.posY = end.posY
        updateIndicator()
        invalidate()
    }

    // ── Construction ──────────────────────────────────────────────────────────

    constructor(context: Context) : this(context, null)

    /**
     * Both secondary constructors chain down to the primary one, which ends up with defStyleAttr
     * 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs after the property initialisers declared above it, so textSizeLarge and circleRadius
     * already hold their semicircle sizes here.
     */
    init {
        val strokeWidth = dpToPx(1f)
        fillPaint.apply { isAntiAlias = true; color = Color.parseColor("#F8F2D9")
            style = Paint.Style.FILL }
        tickPaint.apply {
            isAntiAlias = true; color = Color.BLACK; this.strokeWidth = strokeWidth
            style = Paint.Style.STROKE
        }
        textPaint.apply {
            isAntiAlias = true; textSize = textSizeLarge; color = Color.parseColor("#231815")
            typeface = Typeface.DEFAULT_BOLD
        }
        highlightTextPaint.apply {
            isAntiAlias = true; textSize = textSizeLarge; color = Color.parseColor("#E83818")
            typeface = Typeface.DEFAULT_BOLD
        }
        valueTextPaint.apply {
            isAntiAlias = true; textSize = textSizeSmall; color = Color.parseColor("#231815")
            typeface = Typeface.DEFAULT_BOLD
        }
        gradientPaint.apply {
            isAntiAlias = true
            // The gradient runs along local x from -circleRadius to circleRadius as they are at
            // this point (12dp), matching the circle stroked at the drawing centre. CLAMP holds
            // the end colours beyond that span.
            shader = LinearGradient(
                -circleRadius, 0f, circleRadius, 0f,
                intArrayOf(Color.parseColor("#83F3FF"), Color.parseColor("#FF9552")),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
            )
            this.strokeWidth = dpToPx(5f); style = Paint.Style.STROKE
        }
        centerPaint.apply { isAntiAlias = true; color = Color.BLACK; style = Paint.Style.FILL }
        sectorPaint.apply {
            isAntiAlias = true; color = Color.parseColor("#2053FFDE")
            this.strokeWidth = strokeWidth; style = Paint.Style.FILL
        }
        arrowPaint.apply {
            isAntiAlias = true; color = Color.parseColor("#04C000")
            this.strokeWidth = dpToPx(1f); style = Paint.Style.STROKE
        }
        pointerPaint.apply {
            isAntiAlias = true; color = Color.parseColor("#1ECAA9")
            this.strokeWidth = dpToPx(1f); style = Paint.Style.STROKE
        }
        transparentPaint.apply {
            isAntiAlias = true; color = Color.parseColor("#FF0C0C"); style = Paint.Style.FILL
        }
    }

    // ── Paint ─────────────────────────────────────────────────────────────────

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        when (ruler) {
            // 日晷
            CircleType.SEMI -> {
                canvas.save()
                // Moves the origin to the semicircle centre, at tickSpacing / 5.2 (about 0.19 ×
                // radius) from the view's left edge. For a content height of 1000px, radius is
                // 440, tickSpacing is about 438.3 and the shift is about 84.3px. onTouchEvent uses
                // the same centre.
                canvas.translate(tickSpacing / 5.2f, centerY)
                // A 90° clockwise turn maps the local point (-r cos θ, -r sin θ) to screen (r sin
                // θ, -r cos θ). So 0° is straight up, 90° points right and 180° straight down, and
                // the flat side faces left.
                canvas.rotate(90f)

                // 半圆
                canvas.drawPath(outlinePath, fillPaint)
                // 扇形
                canvas.drawPath(sectorOutline, fillPaint)

                canvas.drawPath(outerArcPath, tickPaint)
                canvas.drawPath(innerArcPath, tickPaint)
                canvas.drawPath(tickArcPath, tickPaint)
                // Every degree gets two ticks, one running inward from the outer edge and one
                // running inward from labelRadius. Only multiples of 10 pass both checks and get
                // full-length ticks (labelOffset) and labels; odd multiples of 5 keep the
                // half-length ticks.
                for (angle in 0..180) {
                    val tip = polarToPoint(angle.toDouble(), radius)
                    val inner = polarToPoint(angle.toDouble(), labelRadius)
                    var tickInner = radius - labelOffset / 2f
                    var tickOuter = labelRadius - labelOffset / 2f
                    if (angle % 5 == 0) {
                        if (angle % 2 == 0) {
                            tickInner = radius - labelOffset
                            tickOuter = labelRadius - labelOffset
                            // At 0, 40, 90, 140 and 180 a centre mark crosses the band. Every
                            // other multiple of 10 instead gets a tick of tickLength running
                            // inward from the radius/4 arc.
                            val allTickCut = arrayOf(0, 40, 90, 140, 180).asList()
                            when (angle) {
                                in allTickCut -> {
                                    drawLabel(canvas, angle.toString(), angle)
                                    drawCenterMark(canvas, angle)
                                }

                                else -> {
                                    drawLabel(canvas, angle.toString(), angle)
                                    val quarterInner = polarToPoint(angle.toDouble(), radius / 4)
                                    val quarterOuter =
                                        polarToPoint(angle.toDouble(), radius / 4 - tickLength)
                                    canvas.drawLine(
                                        -quarterOuter.posX, -quarterOuter.posY,
                                        -quarterInner.posX, -quarterInner.posY,
                                        tickPaint
                                    )
                                }
                            }
                        }
                    }

                    // The outer-edge tick runs from radius in to tickInner; the next line does the
                    // same from labelRadius in to tickOuter, so the scale reads on two rings.
                    val outerCut = polarToPoint(angle.toDouble(), tickInner)
                    canvas.drawLine(
                        -tip.posX, -tip.posY,
                        -outerCut.posX, -outerCut.posY,
                        tickPaint
                    )
                    val innerCut = polarToPoint(angle.toDouble(), tickOuter)
                    canvas.drawLine(
                        -inner.posX, -inner.posY,
                        -innerCut.posX, -innerCut.posY,
                        tickPaint
                    )
                }

                when (style) {
                    Style.NORMAL -> { // 扇形
                        canvas.drawCircle(0f, 0f, circleRadius, gradientPaint)

                        // In Android's angle convention, arcTo's start of 180° is the local point
                        // (-radius, 0), the same point as negated polarToPoint(0). A positive
                        // sweep moves the same way as increasing scale angle, so the wedge spans
                        // 0° to value. forceMoveTo starts the contour at the arc, and lineTo(0,0)
                        // plus close() make it a wedge through the centre.
                        sectorPath.apply {
                            reset()
                            moveTo(0f, 0f)
                            arcTo(-radius, -radius, radius, radius, 180f, value, true)
                            lineTo(0f, 0f); close()
                        }
                        canvas.drawPath(sectorPath, sectorPaint)

                        // 箭头
                        drawArrows(canvas)

                        // 箭头指向线
                        if (touching) {
                            canvas.drawLine(0f, 0f, -pointerEnd.posX, -pointerEnd.posY, pointerPaint)
                            canvas.drawLine(0f, 0f, pointerStart.posX, pointerStart.posY, pointerPaint)
                        }
                    }

                    Style.TRANSPARENT -> { // 透明工具
                        // This style swaps the gradient circle for a 3dp dot. It always draws both
                        // pointer lines and their triangular heads, whatever touching is.
                        canvas.drawCircle(0f, 0f, dpToPx(3f), transparentPaint)

                        sectorPath.apply {
                            reset()
                            moveTo(0f, 0f)
                            arcTo(-radius, -radius, radius, radius, 180f, value, true)
                            lineTo(0f, 0f); close()
                        }

                        canvas.drawPath(sectorPath, sectorPaint)

                        // 箭头
                        drawArrows(canvas)

                        canvas.drawPath(transparentMarkPath, transparentPaint)
                        canvas.drawLine(0f, 0f, -pointerEnd.posX, -pointerEnd.posY, pointerPaint)

                        canvas.drawPath(transparentPointerPath,transparentPaint)

                        canvas.drawLine(0f, 0f, pointerStart.posX, pointerStart.posY, pointerPaint)
                    }
                }
            }
            // 圆形
            CircleType.ALL -> {
                // The ring is drawn unrotated at (width/2, centerY). So 0° is on the left, 90° at
                // the top, 180° on the right and 270° at the bottom, and angles grow clockwise on
                // screen.
                canvas.translate((width / 2).toFloat(), centerY)

                // 圆环
                canvas.drawPath(outlinePath, fillPaint)

                // 环
                canvas.drawPath(fillPath, fillPaint)
                canvas.drawPath(outerArcPath, tickPaint)
                canvas.drawPath(innerArcPath, tickPaint)

                // Ticks run inward from radius only. 1° ticks are labelOffset/2 long, odd
                // multiples of 5 are 3/4 labelOffset, and multiples of 10 are labelOffset long and
                // labelled. 360 coincides with 0, so continue skips both its label and its tick.
                for (angle in 0..360) {
                    val tip = polarToPoint(angle.toDouble(), radius)
                    var tickOuter = radius - labelOffset / 2f
                    if (angle % 5 == 0) {
                        if (angle % 2 == 0) {
                            tickOuter = radius - labelOffset

                            if (angle == 360) continue

                            // 0, 90, 180 and 270 use highlightTextPaint. Each label sits
                            // textSizeLarge × 5/4 inside the inner end of a long tick, laid along
                            // the tangent that textOnArcPath builds.
                            val allTickCut = arrayOf(0, 90, 180, 270).asList()
                            when (angle) {
                                in allTickCut -> {
                                    canvas.drawTextOnPath(angle.toString(),
                                        textOnArcPath(angle.toString(),
                                            highlightTextPaint, angle.toDouble(), radius - labelOffset - textSizeLarge * 5 / 4),0f,0f,highlightTextPaint)
                                }
                                else -> {
                                    canvas.drawTextOnPath(angle.toString(),
                                        textOnArcPath(angle.toString(),
                                            textPaint, angle.toDouble(), radius - labelOffset - textSizeLarge * 5 / 4),0f,0f,textPaint)
                                }
                            }
                        } else {
                            tickOuter = radius - labelOffset * 3 / 4
                        }
                    }
                    val outerCut = polarToPoint(angle.toDouble(), tickOuter)
                    canvas.drawLine(
                        -tip.posX, -tip.posY,
                        -outerCut.posX, -outerCut.posY,
                        tickPaint
                    )
                }

                // The gradient circle and centre dot are drawn before the sector, so the sector is
                // painted over them.
                canvas.drawCircle(0f, 0f, circleRadius, gradientPaint)
                canvas.drawCircle(0f, 0f, dpToPx(3f), centerPaint)

                // 箭头
                drawArrows(canvas)

                when(style){
                    Style.NORMAL ->{
                        sectorPath.apply {
                            reset()
                            moveTo(0f, 0f)
                            // -180° names the same start point as 180°, so this wedge also spans
                            // 0° to value.
                            arcTo(-radius, -radius, radius, radius, -180f, value, true)
                            lineTo(0f, 0f); close()
                        }
                        canvas.drawPath(sectorPath, sectorPaint)

                        // 箭头指向线
                        if (touching) {
                            canvas.drawLine(0f, 0f, -pointerEnd.posX, -pointerEnd.posY, pointerPaint)
                            canvas.drawLine(0f, 0f, pointerStart.posX, pointerStart.posY, pointerPaint)
                        }
                    }
                    Style.TRANSPARENT -> {
                        // The transparent ring draws the 0° head and its line before the sector,
                        // and the value head and its line after it.
                        canvas.drawPath(transparentMarkPath, transparentPaint)
                        canvas.drawLine(0f, 0f, -pointerEnd.posX, -pointerEnd.posY, pointerPaint)

                        sectorPath.apply {
                            reset()
                            moveTo(0f, 0f)
                            arcTo(-radius, -radius, radius, radius, -180f, value, true)
                            lineTo(0f, 0f); close()
                        }
                        canvas.drawPath(sectorPath, sectorPaint)

                        canvas.drawPath(transparentPointerPath,transparentPaint)
                        canvas.drawLine(0f, 0f, pointerStart.posX, pointerStart.posY, pointerPaint)

                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }


    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }
    // ── Layout ────────────────────────────────────────────────────────────────

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // rebuildPaths clears the arrow heads, so they are built again for the current value.
        rebuildPaths(); updateIndicator()
        invalidate()
    }

    // ── Touch ─────────────────────────────────────────────────────────────────

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true even while locked still consumes the whole gesture.
        if (locked) return true
        // Any other action, such as a second finger going down, matches no branch and leaves the
        // value unchanged.
        when (event.action) {
            ACTION_DOWN, ACTION_MOVE -> {
                touching = true

                when (ruler) {
                    // 日晷
                    CircleType.SEMI -> {
                        // The touch centre for the semicircle is the centre onDraw draws it at.
                        val cx = tickSpacing / 5.2f
                        val cy = ((height - paddingTop - paddingBottom) / 2).toFloat()
                        // Touches left of the centre are clamped onto the vertical through it, so
                        // dx is never negative and the +180 branch is always taken. The result is
                        // atan(dy/dx) + 90°, within 0..180.
                        val px = if (event.x < cx) cx else event.x
                        val dx = px - cx
                        val dy = event.y - cy
                        val dist = sqrt(dy * dy + dx * dx)
                        // The centre itself has no angle, so the value stays.
                        if (dist == 0f) return true
                        // Worked cases: straight right (dy 0) gives 0 - 90 + 180 = 90, and
                        // straight up gives atan(-∞) = -90, which comes out as 0. Straight down
                        // gives 180. When dx is 0 the float division yields ±Infinity instead of
                        // throwing.
                        currentValue = (atan(dy / dx) / PI * 180f).toFloat() - 90f
                        if (dx >= 0f) {
                            currentValue += 180f
                        }
                    }
                    // 圆形
                    CircleType.ALL -> {
                        val cx = (width / 2).toFloat()
                        val cy = ((height - paddingTop - paddingBottom) / 2).toFloat()
                        val dx = event.x - cx
                        val dy = event.y - cy
                        val dist = sqrt(dy * dy + dx * dx)
                        // The centre itself has no angle, so the value stays.
                        if (dist == 0f) return true

                        // atan only covers -90°..90°, so the signs pick the quadrant: the right
                        // half adds 180, the lower-left quarter adds 360, and the upper-left keeps
                        // the raw angle. Examples: dx 1, dy -1 gives 135 (upper right); dx -1, dy
                        // 1 gives 315 (lower left); dx -1, dy -1 gives 45.
                        currentValue = (atan(dy / dx) / PI * 180f).toFloat()
                        if (dx >= 0f)
                            currentValue += 180f
                        else if (dx <= 0f && dy > 0f) {
                            currentValue += 360f
                        }
                    }
                }

                // Unlike the value setter, this skips rebuildPaths, because a drag only moves
                // value-dependent parts; onDraw rebuilds the sector and arc from value itself.
                updateIndicator(); invalidate()
                listener?.onValueChanged(currentValue)
            }

            // Only NORMAL style hides the pointer lines on release or cancel; TRANSPARENT draws them
            // regardless of touching.
            ACTION_UP, ACTION_CANCEL -> {
                touching = false; invalidate()
            }
        }
        return true
    }

    // ── Drawing helpers ───────────────────────────────────────────────────────

    private fun drawArrows(canvas: Canvas?) {
        // 主箭头
        arrowPath.apply {
            // The value arc at arcRadius runs from 0° to value and is rebuilt on every draw, while
            // both heads come ready-built from updateIndicator. Because arcTo forces a new
            // contour, the moveTo(0,0) stays a lone point and the stroke shows only the arc.
            reset()
            moveTo(0f, 0f)
            arcTo(-arcRadius, -arcRadius, arcRadius, arcRadius, 180f, value, true)
        }
        canvas?.drawPath(arrowPath, arrowPaint)

        canvas?.drawPath(valueArrowPath, arrowPaint)
        canvas?.drawPath(valueArrowTailPath, arrowPaint)
    }


    private fun drawLabel(canvas: Canvas?, label: String, angleDeg: Int) {

        // The main label sits textSizeLarge × 5/4 inside the inner end of a long outer tick. The
        // complement |angle - 180| goes on the inner ring, so the two rings read in opposite
        // directions: at 40 the outer ring shows 40 and the inner ring shows 140.
        val labelPath = textOnArcPath(label, textPaint, angleDeg.toDouble(),
            radius - labelOffset - textSizeLarge * 5 / 4)

        canvas?.drawTextOnPath(label, labelPath, 0f, 0f,
            when(angleDeg){
                90 -> highlightTextPaint
                else -> textPaint
            })

        val complement = abs(angleDeg - 180).toString()
        val angle = angleDeg.toDouble()

        val complementPath = textOnArcPath(complement, valueTextPaint, angle,
            labelRadius - labelOffset * 1.3f - textSizeSmall * 5 / 4)

        canvas?.drawTextOnPath(complement, complementPath,0f,0f,valueTextPaint)
    }

    @SuppressLint("DrawAllocation")
    private fun drawCenterMark(canvas: Canvas?, angleDeg: Int) {
        val angle = angleDeg.toDouble()
        // Both styles end the mark at the band's inner edge (radius/1.8). NORMAL starts it 12sp
        // from the centre, while TRANSPARENT draws it from the centre itself.
        val innerMark = polarToPoint(angle, radius / 1.8f)

        when (style) {
            Style.NORMAL -> {
                val outerMark = polarToPoint(angle, spToPx(12f))
                canvas?.drawLine(
                    -outerMark.posX, -outerMark.posY,
                    -innerMark.posX, -innerMark.posY,
                    tickPaint
                )
            }
            Style.TRANSPARENT -> {
                canvas?.drawLine(
                    0f, 0f,
                    -innerMark.posX, -innerMark.posY,
                    tickPaint
                )
            }
        }
    }

    // ── Path building ─────────────────────────────────────────────────────────

    private fun rebuildPaths() {

        // Every caller runs updateIndicator right after this, because the indicator reads the
        // radii set here. In the semicircle branch, this rebuild also empties the value heads.
        when (ruler) {

            // 日晷
            CircleType.SEMI -> {
                // The ring branch changes these text and circle sizes, so each semicircle rebuild
                // restores them.
                textSizeLarge = spToPx(16f)
                labelOffset = dpToPx(22f)
                circleRadius = dpToPx(12f)
                textPaint.textSize = textSizeLarge
                highlightTextPaint.textSize = textSizeLarge
                centerY = ((height - paddingTop - paddingBottom) / 2).toFloat()
                // Worked sizes for a content height of 1000px: centerY 500, radius 440, arcRadius
                // about 166.7, labelRadius 330 + 8dp and transparentRadius 440 + 20dp.
                radius = (height - paddingTop - paddingBottom) * 2.2f / 5
                arcRadius = (height - paddingTop - paddingBottom) / 6f
                labelRadius = radius * 3 / 4f + dpToPx(8f)
                transparentRadius = radius + dpToPx(20f)

                when (style) {
                    Style.NORMAL -> {
                        val end = polarToPoint(0.0, radius)
                        pointerEnd.posX = end.posX
                        pointerEnd.posY = end.posY
                    }

                    Style.TRANSPARENT -> {
                        val end = polarToPoint(0.0, transparentRadius)
                        pointerEnd.posX = end.posX
                        pointerEnd.posY = end.posY
                    }
                }

                // 水平偏移量：90° 与 185° 刻度点的横向距离
                val rightAnglePoint = polarToPoint(90.0, radius)
                // cos 90° ≈ 0 and cos 185° ≈ -0.996, so tickSpacing ≈ 0.996 × radius (438.3px for
                // radius 440). Both onDraw and onTouchEvent divide it by 5.2 to place the centre.
                val tailPoint = polarToPoint(185.0, radius)
                tickSpacing = rightAnglePoint.posX - tailPoint.posX

                // A small triangle at 0°: its base spans ±0.8° on transparentRadius (360 - 0.8
                // points the same way as -0.8), and its tip sits 8dp farther out. updateIndicator
                // builds the same shape at value.
                transparentMarkPath.apply {
                    reset()
                    val overlap = 0.8
                    val s = polarToPoint(overlap, transparentRadius)
                    moveTo(-s.posX, -s.posY)
                    val e = polarToPoint(360.0 - overlap, transparentRadius)
                    lineTo(-e.posX, -e.posY)
                    val b = polarToPoint(0.0, transparentRadius + dpToPx(8f))
                    lineTo(-b.posX, -b.posY)
                    close()
                }
                when (style) {
                    Style.NORMAL -> {
                        val ptr = polarToPoint(value.toDouble(), radius)
                        pointerStart.posX = -ptr.posX
                        pointerStart.posY = -ptr.posY
                    }

                    Style.TRANSPARENT -> {
                        val ptr = polarToPoint(value.toDouble(), transparentRadius)
                        pointerStart.posX = -ptr.posX
                        pointerStart.posY = -ptr.posY
                    }
                }

                outlinePath.reset()
                fillPath.reset()
                sectorOutline.reset()
                outerArcPath.reset()
                innerArcPath.reset()

                tickArcPath.reset()
                valueArrowPath.reset()
                valueArrowTailPath.reset()
                // 上下两边
                for (angle in 355..360) {
                    val point = polarToPoint(angle.toDouble(), radius)
                    if (angle == 355) {
                        outlinePath.moveTo(-point.posX, -point.posY)
                        outerArcPath.moveTo(-point.posX, -point.posY)
                    }
                    outlinePath.lineTo(-point.posX, -point.posY)
                    outerArcPath.lineTo(-point.posX, -point.posY)
                }
                // sectorOutline and tickArcPath trace the same radius/4 arc from 0° to 180°: the
                // first is filled, which closes it into a half disc, and the second is stroked.
                // innerArcPath is the band's inner edge.
                for (angle in 0..180) {
                    val edgePoint = polarToPoint(angle.toDouble(), radius)
                    val innerPoint = polarToPoint(angle.toDouble(), radius / 1.8f)
                    val quarterPoint = polarToPoint(angle.toDouble(), radius / 4)
                    if (angle == 0) {
                        innerArcPath.moveTo(-innerPoint.posX, -innerPoint.posY)
                        sectorOutline.moveTo(-quarterPoint.posX, -quarterPoint.posY)
                        tickArcPath.moveTo(-quarterPoint.posX, -quarterPoint.posY)
                    }
                    outlinePath.lineTo(-edgePoint.posX, -edgePoint.posY)
                    outerArcPath.lineTo(-edgePoint.posX, -edgePoint.posY)
                    innerArcPath.lineTo(-innerPoint.posX, -innerPoint.posY)
                    sectorOutline.lineTo(-quarterPoint.posX, -quarterPoint.posY)
                    tickArcPath.lineTo(-quarterPoint.posX, -quarterPoint.posY)
                }
                for (angle in 180..185) {
                    val point = polarToPoint(angle.toDouble(), radius)
                    outlinePath.lineTo(-point.posX, -point.posY)
                    outerArcPath.lineTo(-point.posX, -point.posY)
                }
                // close() adds the straight edge between 185° and 355°, so the stroked outer arc
                // has its flat side drawn too.
                outerArcPath.close()

                for (angle in 180 downTo 0) {
                    val point = polarToPoint(angle.toDouble(), radius / 1.8f)
                    outlinePath.lineTo(-point.posX, -point.posY)
                    if (angle == 0) {
                        val p = polarToPoint(180.0, radius / 1.8f)
                        outlinePath.lineTo(-p.posX, -p.posY)
                    }
                }
                val point185 = polarToPoint(185.0, radius)
                outlinePath.lineTo(-point185.posX, -point185.posY)
                val point355 = polarToPoint(355.0, radius)
                outlinePath.lineTo(-point355.posX, -point355.posY)
            }

            // 圆环
            CircleType.ALL -> {
                // labelOffset is not reassigned here, so the ring uses 22dp, from the field
                // initialiser or the last semicircle rebuild.
                textSizeLarge = spToPx(9f)
                circleRadius = dpToPx(10f)
                textPaint.textSize = textSizeLarge
                highlightTextPaint.textSize = textSizeLarge

                val strokeWidth = dpToPx(5f)
                centerY = ((height - paddingTop - paddingBottom) / 2).toFloat()

                // 中环线
                arcRadius = dpToPx(93f)
                // 圆半径
                radius = (width - (paddingStart + paddingEnd)) / 2f - strokeWidth
                // Worked sizes for 1000px content width: transparentRadius 500, radius 500 - 5dp,
                // and the band's inner circle at radius - 63dp. updateIndicator overwrites the
                // pointerStart set below with the style's own radius.
                transparentRadius = (width - (paddingStart + paddingEnd)) / 2f
                val ptr = polarToPoint(value.toDouble(), transparentRadius)
                pointerStart.posX = -ptr.posX
                pointerStart.posY = -ptr.posY

                outlinePath.reset()
                fillPath.reset()
                innerArcPath.reset()
                outerArcPath.reset()
                // The first loop traces the band's inner circle at radius - 63dp and a 25dp hub;
                // outlinePath then steps out to the outer circle at 360°. The second loop runs it
                // back round the outer circle, so the two circles wind in opposite directions and
                // the default non-zero fill leaves the hole between them empty.
                for (i in 0..360) {
                    val outerPoint = polarToPoint(i.toDouble(), radius - dpToPx(63f))
                    val hubPoint = polarToPoint(i.toDouble(), dpToPx(25f))
                    if (i == 0) {
                        outlinePath.moveTo(outerPoint.posX, outerPoint.posY)
                        outerArcPath.moveTo(outerPoint.posX, outerPoint.posY)

                        fillPath.moveTo(hubPoint.posX, hubPoint.posY)
                        innerArcPath.moveTo(hubPoint.posX, hubPoint.posY)
                    }
                    outlinePath.lineTo(outerPoint.posX, outerPoint.posY)
                    outerArcPath.lineTo(outerPoint.posX, outerPoint.posY)
                    fillPath.lineTo(hubPoint.posX, hubPoint.posY)
                    innerArcPath.lineTo(hubPoint.posX, hubPoint.posY)
                    if (i == 360) {
                        val p = polarToPoint(i.toDouble(), radius)
                        outlinePath.lineTo(p.posX, p.posY)
                    }
                }

                // 内环
                for (i in 360 downTo 0) {
                    val outerPoint = polarToPoint(i.toDouble(), radius)
                    if (i == 360) {
                        // outerArcPath starts a second contour here, so its stroke draws both
                        // circles with no joining line.
                        outerArcPath.moveTo(outerPoint.posX, outerPoint.posY)
                    }
                    outlinePath.lineTo(outerPoint.posX, outerPoint.posY)
                    outerArcPath.lineTo(outerPoint.posX, outerPoint.posY)
                }

                bounds.top = (height - paddingTop - paddingBottom) / 2 -
                        (width - (paddingStart + paddingEnd)) / 2 + strokeWidth
                bounds.left = strokeWidth
                bounds.bottom = (height - paddingTop - paddingBottom) / 2 +
                        (width - (paddingStart + paddingEnd)) / 2 - strokeWidth
                bounds.right = (width - (paddingStart + paddingEnd)) - strokeWidth
            }
        }
    }

    private fun updateIndicator() {
        // headSpan caps each head's angular width at 3°. The 0° head's wings sit at headSpan on
        // arcRadius ± arrowOffset and meet at 0°; the value head's wings sit at max(value - 3, 0)
        // and meet at value. Example: value 45 puts the wings at 3° and 42°, and value 2 at 2° and
        // 0°.
        val headSpan = value.toDouble().let { if (it < 3.0) it else 3.0 }

        // 刻度值显示
        valueArrowPath.apply {
            reset()
            // At value 0 both heads would collapse onto one point, so each path returns from apply
            // empty, just after reset.
            if (headSpan == 0.0) return@apply
            val left = polarToPoint(headSpan, arcRadius - arrowOffset)
            moveTo(-left.posX, -left.posY)
            val mid = polarToPoint(0.0, arcRadius)
            lineTo(-mid.posX, -mid.posY)
            // arrowOffset (6dp) sets the half-width of each head across the arc.
            val right = polarToPoint(headSpan, arcRadius + arrowOffset)
            lineTo(-right.posX, -right.posY)
        }

        // 箭头尾部
        valueArrowTailPath.apply {
            reset()
            val wingAngle = (value - headSpan).let { if (it < 0) 0.0 else it }
            if (value == 0f) return@apply
            val startL = polarToPoint(wingAngle, arcRadius - arrowOffset)
            moveTo(-startL.posX, -startL.posY)
            val mid = polarToPoint(value.toDouble(), arcRadius)
            lineTo(-mid.posX, -mid.posY)
            val startR = polarToPoint(wingAngle, arcRadius + arrowOffset)
            lineTo(-startR.posX, -startR.posY)
        }

        //  指针末端坐标更新
        when (style) {
            // pointerStart follows the value on the style's radius, while pointerEnd stays at 0°
            // wherever rebuildPaths or the style functions left it.
            Style.NORMAL -> {
                val ptr = polarToPoint(value.toDouble(), radius)
                pointerStart.posX = -ptr.posX
                pointerStart.posY = -ptr.posY
            }

            Style.TRANSPARENT -> {
                val ptr = polarToPoint(value.toDouble(), transparentRadius)
                pointerStart.posX = -ptr.posX
                pointerStart.posY = -ptr.posY
            }
        }

        // transparent pointer 坐标更新
        transparentPointerPath.apply {
            // Uses the same 0.8° half-width and 8dp tip as transparentMarkPath, but centred on
            // value.
            reset()
            val p1 = polarToPoint(value.toDouble() - 0.8, transparentRadius)
            moveTo(-p1.posX, -p1.posY)
            val p2 = polarToPoint(value.toDouble() + 0.8, transparentRadius)
            lineTo(-p2.posX, -p2.posY)
            val p3 =
                polarToPoint(value.toDouble(), transparentRadius + dpToPx(8f))
            lineTo(-p3.posX, -p3.posY)
            close()
        }
    }

    // ── Enums ─────────────────────────────────────────────────────────────────

    enum class CircleType {
        //日晷式
        SEMI,

        //全圆
        ALL
    }

    enum class Style {
        //基础
        NORMAL,

        //透明
        TRANSPARENT
    }

    // ── Statics ───────────────────────────────────────────────────────────────

    companion object {
        /**
         * Both conversions use the system display metrics from Resources.getSystem(), not the
         * view's context. The val sizes are fixed when the view is constructed.
         */
        private fun dpToPx(dp: Float): Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().displayMetrics
            )

        private fun spToPx(sp: Float): Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp, Resources.getSystem().displayMetrics
            )

        /**
         * Returns a two-point straight path as long as the measured text, centred on the negated
         * polar point at angleDeg and lying along the tangent there. drawTextOnPath therefore lays
         * the text clockwise with its tops facing away from the centre. adjustedV and adjustedH
         * are the path's x and y extents, width × |cos θ| and width × |sin θ| with θ = |90 -
         * angleDeg|, so its length equals the text width.
         */
        @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        fun textOnArcPath(
            text: String,
            textPaint: Paint,
            angleDeg: Double,
            radius: Float
        ): Path {
            val theta = abs(90 - angleDeg)
            val textWidth = textPaint.measureText(text).toDouble()
            val radians = theta / 180.0 * PI
            val adjustedH = abs(sin(radians) * textWidth).toFloat()
            val adjustedV = abs(cos(radians) * textWidth).toFloat()
            val point = polarToPoint(angleDeg, radius)
            // The cases only choose which end comes first. For example, angleDeg 0 gives θ 90,
            // adjustedV ≈ 0 and adjustedH = width, so the path runs upward through (-radius, 0).
            // The values 90 and 180 take the second case and 270 the third, and an angleDeg of 360
            // or more gets the empty Quad at the origin.
            val (left, top, right, bottom) = when {
                angleDeg < 90.0 -> Quad(
                    -point.posX + adjustedV / 2f,
                    -point.posY - adjustedH / 2f,
                    -point.posX - adjustedV / 2f,
                    -point.posY + adjustedH / 2f
                )

                angleDeg in 90.0..180.0 -> Quad(
                    -point.posX + adjustedV / 2f,
                    -point.posY + adjustedH / 2f,
                    -point.posX - adjustedV / 2f,
                    -point.posY - adjustedH / 2f
                )

                angleDeg in 180.0..270.0 -> Quad(
                    -point.posX - adjustedV / 2f,
                    -point.posY + adjustedH / 2f,
                    -point.posX + adjustedV / 2f,
                    -point.posY - adjustedH / 2f
                )

                angleDeg > 270.0 && angleDeg < 360.0 -> Quad(
                    -point.posX - adjustedV / 2f,
                    -point.posY - adjustedH / 2f,
                    -point.posX + adjustedV / 2f,
                    -point.posY + adjustedH / 2f
                )

                else -> Quad(0f, 0f, 0f, 0f)
            }
            // Going from (right, bottom) to (left, top) sets the text direction; swapping the two
            // ends would draw every label upside down.
            return Path().apply { moveTo(right, bottom); lineTo(left, top) }
        }

        /**
         * Plain cos/sin point with 0° on +x; for example, polarToPoint(90.0, 100f) ≈ (0, 100).
         * Callers negate it, except the ring's outlines, which are whole circles.
         */
        private fun polarToPoint(angleDegrees: Double, radius: Float): Coordinate {
            val r = radius.toDouble()
            val phi = angleDegrees / 180.0 * PI
            return Coordinate(
                (cos(phi) * r).toFloat(),
                (sin(phi) * r).toFloat()
            )
        }
    }

}

/**
 * Used only so textOnArcPath can destructure its four-way result into left, top, right and bottom
 * through the data class component functions.
 */
private data class Quad(val left: Float, val top: Float, val right: Float, val bottom: Float)
