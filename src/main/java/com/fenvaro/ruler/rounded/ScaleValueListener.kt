/*
 * Callback interface that receives each new value of the protractor as a float.
 */
package com.fenvaro.ruler.rounded

/** Told the protractor's value each time it changes (RoundedRulerView.setOnScaleValueListener). */
fun interface ScaleValueListener {
    fun onValueChanged(value: Float)
}
