/*
 * Each constant pairs its label and summary strings with a format pattern; display runs the angle
 * through convert, then formats the result.
 */
package com.fenvaro.dalledor.model

import androidx.annotation.StringRes
import com.fenvaro.dalledor.R

/**
 * How a readout shows an angle: degrees, slope in percent (tan·100), or roof pitch (tan·12 over 12).
 */
enum class DisplayType(
    @StringRes val label: Int,
    @StringRes val summary: Int,
    val format: String
) {
    ANGLE      (R.string.bubble_level_display_type_angle,       R.string.bubble_level_display_type_angle_summary,       "%.1f°"),
    INCLINATION(R.string.bubble_level_display_type_inclination, R.string.bubble_level_display_type_inclination_summary, "%.1f%%"),
    ROOF_PITCH (R.string.bubble_level_display_type_roof_pitch,  R.string.bubble_level_display_type_roof_pitch_summary,  "%.1f/12");

    fun convert(angle: Float): Double = when (this) {
        ANGLE -> angle.toDouble()
        // The tangent of the angle in degrees, scaled: 45° gives 100.0% here and 12.0/12 as roof
        // pitch, and near 90° the value grows without bound.
        INCLINATION -> Math.tan(Math.toRadians(angle.toDouble())) * 100
        ROOF_PITCH -> Math.tan(Math.toRadians(angle.toDouble())) * 12
    }

    /**
     * Locale.US keeps a decimal point on every device; "%%" prints a single percent sign.
     */
    fun display(angle: Float): String = String.format(java.util.Locale.US, format, convert(angle))
}
