/*
 * Lists three viscosity settings, each pairing a label and summary string resource with a
 * coefficient; the lowest viscosity carries the largest coefficient.
 */
package com.fenvaro.dalledor.model

import androidx.annotation.StringRes
import com.fenvaro.dalledor.R

enum class Viscosity(
    @StringRes val label: Int,
    @StringRes val summary: Int,
    val coeff: Double
) {
    LOW   (R.string.bubble_level_viscosity_low,    R.string.bubble_level_viscosity_low_summary,    1.5),
    MEDIUM(R.string.bubble_level_viscosity_medium, R.string.bubble_level_viscosity_medium_summary, 1.0),
    HIGH  (R.string.bubble_level_viscosity_high,   R.string.bubble_level_viscosity_high_summary,   0.5)
}
