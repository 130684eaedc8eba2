/*
 * Gives fragments that are built from a layout id a set of shared helpers: copying text to the
 * clipboard, sharing a conversion's values as text, hiding the soft keyboard and showing short
 * toasts. shareConversion reads the binding's fields and spinner positions, then builds one
 * multi-line text. It hands that text to copyToClipboard, which shows a confirmation through
 * showToast and then tells AppUtils that text was copied.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.ConversionBinding
import res.StringIds
import utils.AppUtils

/**
 * The layout id goes to Fragment, which inflates it, so subclasses only bind the view that was
 * created.
 */
abstract class BaseUtilityFragment constructor(layoutId: Int) : Fragment(layoutId) {

    open fun Context?.copyToClipboard(text: String) {
        val clipboard = this?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
        showToast(this!!.resources?.getString(StringIds.copiedMessage).toString())
        // Runs after the toast, and needs the fragment attached to an AppCompatActivity, or
        // requireActivity or the cast throws.
        AppUtils.onTextCopied(requireActivity() as AppCompatActivity)
    }

    /**
     * Copies a conversion's input and result, each under its unit name from [unitsRes] (the array
     * both spinners show); with either field empty, asks for a value instead.
     */
    fun shareConversion(binding: ConversionBinding?, unitsRes: Int) {
        val fromText = binding?.etInput?.text
        val toText = binding?.etResult?.text
        // TextUtils.isEmpty counts null as empty, so a null binding also stops here with the
        // prompt, which lets the later binding!! assume a binding.
        if (TextUtils.isEmpty(fromText) || TextUtils.isEmpty(toText)) {
            showToast(getString(StringIds.msg_enter_value))
            return
        }
        val units = resources.getStringArray(unitsRes)
        // Spinner positions index the same array the spinners display, so positions 0 and 2 select
        // units[0] and units[2].
        val fromUnit = units[binding!!.spinnerFrom.selectedItemPosition]
        val toUnit = units[binding.spinnerTo.selectedItemPosition]
        // With units cm and in, this copies the header line, then "cm: 10" and "in: 3.94", each
        // followed by a newline.
        context.copyToClipboard("${getString(StringIds.share_header)}\n$fromUnit: $fromText\n$toUnit: $toText\n")
    }

    open fun Activity.hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the input method accepts text, and a null token is
        // passed when no view has focus.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
        }
    }

    open fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
