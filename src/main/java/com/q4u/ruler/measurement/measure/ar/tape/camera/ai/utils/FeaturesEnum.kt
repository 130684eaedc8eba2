/*
 * Three calculator modes, each fixed to a small int so that the chosen screen can travel inside an
 * Intent extra.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.utils

/**
 * The calculator screens. [pos] is the value passed as CalculatorActivity's "actionCalculator"
 * extra.
 */
enum class FeaturesEnum(val pos: Int) {
    AREA(1),
    SCIENTIFIC(2),
    LENGTH(3)
}
