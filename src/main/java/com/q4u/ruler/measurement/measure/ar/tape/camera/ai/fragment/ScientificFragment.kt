/*
 * Runs the calculator screen. The evaluate button passes the typed text to evaluateExpression,
 * which runs ExpressionParser and turns any parse error or non-finite result into null. A number
 * is shown in tvResult and sets resultShown. A null clears tvResult, puts an error on the
 * expression field and resets the flag. shareResults and hasResult read that flag, so the
 * clipboard gets an expression only together with its computed result.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseUtilityFragment
import app.binding.ScientificBinding
import res.LayoutIds
import res.StringIds
import utils.AppUtils
import utils.ConnectionObserver

/**
 * Evaluates the typed expression with [evaluateExpression] and shows the result under it.
 */
class ScientificFragment : BaseUtilityFragment(LayoutIds.fragment_scientific), ConnectionObserver.ConnectionListener {

    var binding: ScientificBinding? = null

    /** True while tvResult shows a result; an error and clear reset it. */
    private var resultShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be set before setupViews, which reads it.
        binding = ScientificBinding.bind(view)
        setupViews()
        super.onViewCreated(view, savedInstanceState)
    }

    fun setupViews() {
        binding?.btnClear?.setOnClickListener { onClearClick() }
        binding?.btnEvaluate?.setOnClickListener { onEvaluateClick() }

        // Registered on each view creation and unregistered only in onDestroy.
        ConnectionObserver.getInstance().register(this)
    }

    /** Copies the expression and its result; with no result shown, asks for a value. */
    override fun shareResults() {
        if (!resultShown) {
            showToast(getString(StringIds.msg_enter_value))
            return
        }
        // Example of the copied text: "2^10 = 1024.0".
        context.copyToClipboard("${binding?.etExpression?.text} = ${binding?.tvResult?.text}")
    }

    override fun onDestroy() {
        super.onDestroy()
        ConnectionObserver.getInstance().unregister()
    }

    /** Read by CalculatorActivity.confirmExit to decide whether leaving needs a confirmation. */
    fun hasResult(): Boolean = resultShown

    private fun onClearClick() {
        binding?.etExpression?.setText("")
        binding?.tvResult?.text = ""
        // Resetting the flag makes shareResults ask for a value again and makes hasResult report
        // false.
        resultShown = false

        val string = context?.resources?.getString(StringIds.msg_cleared)
        showToast(string.toString())
        requireActivity().hideKeyboard()
    }

    private fun onEvaluateClick() {
        // A null binding or text becomes an empty string. The parser rejects it with "Unexpected
        // end", so the user sees the invalid-expression error.
        val result = evaluateExpression(binding?.etExpression?.text?.toString() ?: "")
        if (result == null) {
            // The old result is wiped, so no value is left beside an expression that no longer
            // evaluates.
            binding?.tvResult?.text = ""
            resultShown = false
            binding?.etExpression?.error =
                context?.resources?.getString(StringIds.msg_invalid_expression)
            binding?.etExpression?.requestFocus()
            return
        }
        // Kotlin's Double text shows 4 as "4.0" and switches to E notation from 10 million upward.
        binding?.tvResult?.text = "$result"
        resultShown = true
        requireActivity().hideKeyboard()
        AppUtils.onUserAction(requireActivity() as AppCompatActivity)
    }
}

/**
 * Evaluates [expression]: decimal numbers, + - * /, ^ (right-associative, above * and /), unary
 * minus, parentheses and sqrt, sin, cos, tan, log (base 10), ln written as name(expr), with angles
 * in radians. Spaces between tokens are ignored. Returns null for a syntax error, an unknown name,
 * a division by zero or a result that is not finite.
 */
fun evaluateExpression(expression: String): Double? {
    val result = try {
        ExpressionParser(expression).parse()
    } catch (e: IllegalArgumentException) {
        return null
    }
    // "ln(0)" gives negative infinity and "sqrt(-1)" gives NaN; both become null here, as a zero
    // divisor does earlier.
    return if (result.isFinite()) result else null
}

/**
 * Recursive-descent parser that computes while it reads. Grammar:
 * expr = term (('+' | '-') term)*; term = unary (('*' | '/') unary)*; unary = '-' unary | power;
 * power = primary ('^' unary)?; primary = number | '(' expr ')' | name '(' expr ')'.
 * Errors are thrown as IllegalArgumentException.
 */
private class ExpressionParser(private val text: String) {

    /**
     * Index of the next unread character. Every helper advances it, so the parse functions only
     * work when called in grammar order.
     */
    private var pos = 0

    fun parse(): Double {
        val value = parseExpression()
        // Leftover input fails. For example, "2 3" stops after the 2, and because peek has skipped
        // the space, the message points at the 3 at position 2.
        require(peek() == null) { "Unexpected '${text[pos]}' at $pos" }
        return value
    }

    /** The next character after any spaces, which are skipped; null at the end. */
    private fun peek(): Char? {
        while (pos < text.length && text[pos].isWhitespace()) {
            pos++
        }
        return charAt()
    }

    /** The character at pos, spaces included, for reading inside a number or a name. */
    private fun charAt(): Char? = if (pos < text.length) text[pos] else null

    /**
     * peek skips whitespace even when c does not match, so pos can move forward on a failed accept
     * without changing what is read next.
     */
    private fun accept(c: Char): Boolean {
        if (peek() == c) {
            pos++
            return true
        }
        return false
    }

    private fun expect(c: Char) {
        require(accept(c)) { "Expected '$c' at $pos" }
    }

    /**
     * The loop makes + and - left-associative: "8-3-2" computes 8-3 first and then subtracts 2,
     * giving 3.
     */
    private fun parseExpression(): Double {
        var value = parseTerm()
        while (true) {
            value = when {
                accept('+') -> value + parseTerm()
                accept('-') -> value - parseTerm()
                else -> return value
            }
        }
    }

    private fun parseTerm(): Double {
        var value = parseUnary()
        while (true) {
            value = when {
                accept('*') -> value * parseUnary()
                // Only an exact zero divisor is rejected, so "1/0" and "1/(2-2)" fail here. A tiny
                // nonzero divisor can still overflow to infinity, which evaluateExpression then
                // turns into null.
                accept('/') -> {
                    val divisor = parseUnary()
                    require(divisor != 0.0) { "Division by zero" }
                    value / divisor
                }
                else -> return value
            }
        }
    }

    /**
     * Unary minus binds looser than ^, so "-2^2" is -(2^2) = -4. Repeated minus signs nest, so
     * "--3" is 3.
     */
    private fun parseUnary(): Double =
        if (accept('-')) -parseUnary() else parsePower()

    // The exponent goes back through parseUnary, which makes ^ right-associative and allows 2^-1.
    private fun parsePower(): Double {
        val base = parsePrimary()
        // Example: "2^3^2" reads 3^2 as the exponent and gives 2^9 = 512. "2^3*4" stops the
        // exponent at 3 and gives 8*4 = 32.
        return if (accept('^')) Math.pow(base, parseUnary()) else base
    }

    private fun parsePrimary(): Double {
        // peek skips leading spaces and also catches an input that ends too early, such as "3+".
        val c = peek() ?: throw IllegalArgumentException("Unexpected end")
        return when {
            // accept is tried first so the '(' is consumed. The other branches only test c and
            // leave the reading to parseNumber and parseFunction.
            accept('(') -> {
                val value = parseExpression()
                expect(')')
                value
            }
            c.isDigit() || c == '.' -> parseNumber()
            c.isLetter() -> parseFunction()
            else -> throw IllegalArgumentException("Unexpected '$c' at $pos")
        }
    }

    private fun parseNumber(): Double {
        val start = pos
        // Digits and dots are read with charAt, not peek, so a space ends the number: "1 2" reads
        // 1 and then fails in parse.
        while (charAt()?.let { it.isDigit() || it == '.' } == true) {
            pos++
        }
        val number = text.substring(start, pos)
        require(number.count { it == '.' } <= 1 && number.any { it.isDigit() }) {
            "Bad number '$number'"
        }
        return number.toDouble()
    }

    private fun parseFunction(): Double {
        val start = pos
        // Only letters are read, so a name ends at the first digit or space. "log2(8)" reads log,
        // and then expect('(') fails at the 2.
        while (charAt()?.isLetter() == true) {
            pos++
        }
        val name = text.substring(start, pos)
        // Names are case-sensitive, so "SIN" is an unknown name.
        val function: (Double) -> Double = when (name) {
            "sqrt" -> Math::sqrt
            "sin" -> Math::sin
            "cos" -> Math::cos
            "tan" -> Math::tan
            "log" -> Math::log10
            "ln" -> Math::log
            else -> throw IllegalArgumentException("Unknown name '$name'")
        }
        // The parentheses are required: in "sqrt 9", peek skips the space and finds 9 instead of
        // '(', so the parse fails.
        expect('(')
        val argument = parseExpression()
        expect(')')
        return function(argument)
    }
}
