/*
 * Stateless: each method converts one unit to or from square metres, so converting between two
 * units takes a from call and then a to call. For example, 1 ft² to cm² is fromFifthUnit(1.0) =
 * 0.09290304 m², and toSecondUnit of that gives 929.0304 cm². Position 2 is already in m², so a
 * value in that unit goes straight to a to call.
 */
package utils

/**
 * Area conversions for the units of R.array.units, by position: 0 mm², 1 cm², 2 m² (the base),
 * 3 in², 4 ft², 5 yd². fromXUnit turns a value in that unit into m², toXUnit turns m² into it.
 * Each conversion is one multiplication or division by an exact factor.
 */
class UnitConverter {

    fun fromFirstUnit(value: Double): Double = value / MM2_PER_M2

    fun fromSecondUnit(value: Double): Double = value / CM2_PER_M2

    fun fromFourthUnit(value: Double): Double = value * M2_PER_IN2

    fun fromFifthUnit(value: Double): Double = value * M2_PER_FT2

    fun fromSixthUnit(value: Double): Double = value * M2_PER_YD2

    fun toFirstUnit(value: Double): Double = value * MM2_PER_M2

    fun toSecondUnit(value: Double): Double = value * CM2_PER_M2

    /**
     * Divides by the exact factor; for example, 1 m² gives about 1550.0031 in².
     */
    fun toFourthUnit(value: Double): Double = value / M2_PER_IN2

    fun toFifthUnit(value: Double): Double = value / M2_PER_FT2

    fun toSixthUnit(value: Double): Double = value / M2_PER_YD2

    private companion object {
        const val MM2_PER_M2 = 1_000_000.0
        const val CM2_PER_M2 = 10_000.0
        // From 1 in = 0.0254 m, 1 ft = 12 in, 1 yd = 3 ft.
        const val M2_PER_IN2 = 0.00064516
        /**
         * 0.0254² = 0.00064516, 0.3048² = 0.09290304 and 0.9144² = 0.83612736, all exact.
         */
        const val M2_PER_FT2 = 0.09290304
        const val M2_PER_YD2 = 0.83612736
    }
}
