/*
 * Exercises the calculator screens the way the app reaches them: a card in SmartToolActivity is
 * clicked, and CalculatorActivity is built from the intent that click started, so the mode extra
 * arrives exactly as sent. frag() pulls the fragment out of R.id.container, and tests then drive
 * its binding or call its convert function directly. The cases cover the share-to-clipboard menu,
 * back handling with a pending result, and input validation. They also cover unit conversion
 * through a base unit, and the top-level evaluateExpression parser, which signals every failure
 * with null.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai

import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.ActivitySmartToolBinding
import app.binding.ConversionBinding
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.CalculatorActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.SmartToolActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.ConversionFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.LengthFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.ScientificFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.evaluateExpression
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.utils.FeaturesEnum
import com.telriro.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import utils.ConnectionObserver
import kotlin.math.abs

/** The calculators, each reached from SmartToolActivity as the app does. */
@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {

    @After
    fun disconnect() = ConnectionObserver.getInstance().setConnected(false)

    private fun tools() = Robolectric.buildActivity(SmartToolActivity::class.java).setup().get()

    /**
     * Clicks the card in a fresh SmartToolActivity and launches CalculatorActivity with the intent
     * that click started. It then idles so the fragment transaction has run before frag() is
     * called.
     */
    private fun open(card: (ActivitySmartToolBinding) -> View): CalculatorActivity {
        val tools = tools()
        card(tools.binding!!).performClick()
        val intent = shadowOf(tools).nextStartedActivity
        return Robolectric.buildActivity(CalculatorActivity::class.java, intent).setup().get()
            .also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Suppress("UNCHECKED_CAST")
    private fun <T> CalculatorActivity.frag() = supportFragmentManager.findFragmentById(R.id.container) as T

    /**
     * The tolerance is relative, 1e-12 times the expected value, so an expected 0.0 would demand
     * an exact match; actual must not be null.
     */
    private fun eq(expected: Double, actual: Double?) = assertEquals(expected, actual!!, abs(expected) * 1e-12)

    @Test
    fun cardsOpenTheCalculatorModesAndLogEachStart() {
        val tools = tools()
        val b = tools.binding!!
        // Each card's intent carries its mode under "actionCalculator"; 0 is returned if the extra
        // is missing.
        val modes = listOf(b.lengthCard, b.areaCard, b.scientificCard).map {
            it.performClick()
            val next = shadowOf(tools).nextStartedActivity
            assertEquals(CalculatorActivity::class.java.name, next.component!!.className)
            next.getIntExtra("actionCalculator", 0)
        }
        // The extras must equal the pos values of the matching FeaturesEnum entries, in card
        // order.
        assertEquals(listOf(FeaturesEnum.LENGTH, FeaturesEnum.AREA, FeaturesEnum.SCIENTIFIC).map { it.pos }, modes)
        // One "calculator_started" analytics event is logged per card click, three in total.
        assertEquals(3, PremiumHelper.getInstance().analytics.events.count { it.name == "calculator_started" })
    }

    @Test
    fun proIconShowsLockUnlessPremium() {
        // createdFromResId identifies which drawable resource the icon was inflated from.
        assertEquals(R.drawable.ic_lock, shadowOf(tools().binding!!.proIcon.drawable).createdFromResId)
        PremiumHelper.getInstance().setPurchasedForTest(true)
        // A new SmartToolActivity is built after the purchase, since the icon is chosen when the
        // screen is created.
        assertEquals(R.drawable.ic_unlock, shadowOf(tools().binding!!.proIcon.drawable).createdFromResId)
    }

    @Test
    fun eachModeShowsItsFragmentUnderItsTitle() {
        listOf<Triple<(ActivitySmartToolBinding) -> View, Class<*>, String>>(
            Triple({ it.lengthCard }, LengthFragment::class.java, "Length Converter"),
            Triple({ it.areaCard }, ConversionFragment::class.java, "Area Converter"),
            Triple({ it.scientificCard }, ScientificFragment::class.java, "Scientific Calculator"),
        ).forEach { (card, type, title) ->
            val calc = open(card)
            // frag is erased to Any here, so the fragment's type is checked with isInstance
            // instead.
            assertTrue(type.isInstance(calc.frag<Any>()))
            assertEquals(title, calc.supportActionBar!!.title)
        }
    }

    /** Taps Share and returns the clipboard's text, null while it is empty. */
    private fun share(calc: CalculatorActivity): CharSequence? {
        shadowOf(calc).clickMenuItem(R.id.action_share)
        idle()
        // Null means nothing was copied, which is what happens when Share is tapped with no
        // result.
        return calc.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text
    }

    /**
     * Sets both spinner positions and the input, then presses Convert; the fragment reads all
     * three on click.
     */
    private fun ConversionBinding.convert(from: Int, to: Int, input: String) {
        spinnerFrom.setSelection(from)
        spinnerTo.setSelection(to)
        etInput.setText(input)
        btnConvert.performClick()
    }

    @Test
    fun shareMenuCopiesTheAreaConversion() {
        val calc = open { it.areaCard }
        assertNull(share(calc))
        assertEquals("Please enter a value", ShadowToast.getTextOfLatestToast())
        // Indices 2 to 1 are m² to cm², so 1 converts to 10000.0.
        calc.frag<ConversionFragment>().binding!!.convert(2, 1, "1")
        // The shared text is a header line, then the typed input under the from unit, then the
        // Double result under the to unit, each line ending in a newline.
        assertEquals("Conversion result\nm²: 1\ncm²: 10000.0\n", share(calc))
    }

    @Test
    fun shareMenuCopiesTheLengthAndScientificResults() {
        val length = open { it.lengthCard }
        assertNull(share(length))
        assertEquals("Please enter a value", ShadowToast.getTextOfLatestToast())
        // Indices 2 to 1 here are m to cm, so 2 converts to 200.0.
        length.frag<LengthFragment>().binding!!.convert(2, 1, "2")
        assertEquals("Conversion result\nm: 2\ncm: 200.0\n", share(length))
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        val scientific = open { it.scientificCard }
        scientific.frag<ScientificFragment>().binding!!.run {
            etExpression.setText("2+3*4")
            btnEvaluate.performClick()
        }
        // Scientific shares copy the expression, " = " and the result.
        assertEquals("2+3*4 = 14.0", share(scientific))
    }

    @Test
    fun backFinishesButAScientificResultAsksFirst() {
        // Without a result, both the area and scientific screens finish on back at once.
        for (calc in listOf(open { it.areaCard }, open { it.scientificCard })) {
            calc.onBackPressed()
            assertTrue(calc.isFinishing)
        }
        val calc = open { it.scientificCard }
        calc.frag<ScientificFragment>().binding!!.run {
            etExpression.setText("1+1")
            btnEvaluate.performClick()
        }
        // With a result shown, back opens a confirm dialog first, and the screen only finishes
        // after its positive button is clicked.
        calc.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(calc.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(calc.isFinishing)
    }

    @Test
    fun areaConverterConvertsRejectsBadInputAndClears() {
        val b = open { it.areaCard }.frag<ConversionFragment>().binding!!
        // Index 4 is square feet and 3 square inches, as the conversion checks further down pin
        // them, so an input of 1 gives 144.
        b.spinnerFrom.setSelection(4)
        b.spinnerTo.setSelection(3)
        for (bad in listOf("", "abc")) {
            b.etInput.setText(bad)
            // The error is cleared first, so each bad input must set it afresh.
            b.etInput.error = null
            b.btnConvert.performClick()
            // Empty and non-numeric input share one error message and leave the result empty.
            assertEquals("Please enter a value", b.etInput.error?.toString())
            assertEquals("", b.etResult.text.toString())
        }
        b.etInput.setText("1")
        b.btnConvert.performClick()
        eq(144.0, b.etResult.text.toString().toDouble())
        b.btnClear.performClick()
        // Concatenating the two fields checks that both were cleared.
        assertEquals("", b.etInput.text.toString() + b.etResult.text)
    }

    @Test
    fun lengthConverterConvertsAndRejectsBadInput() {
        val b = open { it.lengthCard }.frag<LengthFragment>().binding!!
        // Index 3 is kilometres and 2 metres, so 1.5 gives 1500.0.
        b.spinnerFrom.setSelection(3)
        b.spinnerTo.setSelection(2)
        b.etInput.setText("x")
        b.btnConvert.performClick()
        assertEquals("Please enter a value", b.etInput.error?.toString())
        b.etInput.setText("1.5")
        b.btnConvert.performClick()
        assertEquals("1500.0", b.etResult.text.toString())
    }

    @Test
    fun scientificShowsAResultOrAnErrorAndClears() {
        val f = open { it.scientificCard }.frag<ScientificFragment>()
        val b = f.binding!!
        b.etExpression.setText("2+3*4")
        b.btnEvaluate.performClick()
        assertEquals("14.0", b.tvResult.text.toString())
        // hasResult follows the shown result, and it is what back consults before asking for
        // confirmation.
        assertTrue(f.hasResult())
        b.btnClear.performClick()
        assertFalse(f.hasResult())
        assertEquals("", b.etExpression.text.toString() + b.tvResult.text)

        // Evaluating the just-cleared, empty field only has to not throw here.
        b.btnEvaluate.performClick()
        b.etExpression.setText("2+")
        b.btnEvaluate.performClick()
        assertEquals("Invalid expression", b.etExpression.error?.toString())
        assertEquals("", b.tvResult.text.toString())
        assertFalse(f.hasResult())
    }

    @Test
    fun areaConvertsThroughSquareMetres() {
        val f = open { it.areaCard }.frag<ConversionFragment>()
        // into the base unit (index 2)
        eq(1.0, f.convert(0, 2, 1e6))
        // 1e4 of index 1 (cm²) is 1 m², and index 5 is square yards, at 0.83612736 m² each.
        eq(1.0, f.convert(1, 2, 1e4))
        eq(0.83612736, f.convert(5, 2, 1.0))
        // out of it
        eq(1e6, f.convert(2, 0, 1.0))
        eq(1.0, f.convert(2, 4, 0.09290304))
        eq(1.0, f.convert(2, 5, 0.83612736))
        // between two others, through it
        eq(9.0, f.convert(5, 4, 1.0))
        eq(645.16, f.convert(3, 1, 100.0))
        // the same unit is left as it is
        assertEquals(7.5, f.convert(3, 3, 7.5), 0.0)
    }

    @Test
    fun lengthConvertsThroughMetres() {
        // Built without an activity, since convert reads no views.
        val f = LengthFragment()
        // Base unit is metres: 3 km to 2 m, 0.002 m to 0 mm gives 2, 7 mile to 5 ft gives 5280, 4
        // in to 1 cm gives 2.54, and 6 yd to 4 in gives 36.
        eq(1000.0, f.convert(3, 2, 1.0))
        eq(2.0, f.convert(2, 0, 0.002))
        eq(5280.0, f.convert(7, 5, 1.0))
        eq(2.54, f.convert(4, 1, 1.0))
        eq(36.0, f.convert(6, 4, 1.0))
        assertEquals(7.5, f.convert(5, 5, 7.5), 0.0)
    }

    @Test
    fun expressionsFollowOperatorPrecedence() {
        // Covers left associativity of - and /, and right associativity of ^ (2^3^2 is 2^9). Unary
        // minus binds looser than ^, so -2^2 is -4, yet it still works after an operator.
        // Surrounding spaces are ignored, and log is base 10, so log(100) is 2.
        mapOf(
            "2+3*4" to 14.0, "(2+3)*4" to 20.0, "10-4-3" to 3.0, "8/4/2" to 1.0, "2^3^2" to 512.0,
            "-2^2" to -4.0, "2^-1" to 0.5, "2*-3" to -6.0, " 1.5 * 2 " to 3.0,
            "sqrt(16)+log(100)" to 6.0, "ln(1)+cos(0)" to 1.0,
        ).forEach { (text, value) -> assertEquals(text, value, evaluateExpression(text)!!, 1e-12) }
    }

    @Test
    fun badExpressionsGiveNull() {
        // Null covers dangling operators, unbalanced parentheses, adjacent numbers, malformed
        // numbers, unknown functions and a function without parentheses. It also covers results
        // that are not finite numbers: division by zero, sqrt(-1) and an overflowing power.
        listOf("", "1+", "2*(3", "1)", "3 4", "1..2", ".", "foo(1)", "sqrt 4", "1/0", "sqrt(-1)", "9^999")
            .forEach { assertNull(it, evaluateExpression(it)) }
    }
}
