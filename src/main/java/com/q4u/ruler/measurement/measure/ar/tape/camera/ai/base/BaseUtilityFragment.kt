package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import res.StringIds
import utils.AppUtils

abstract class BaseUtilityFragment constructor(layoutId: Int) : Fragment(layoutId) {

    /**
     * Copies text as plain clip data, toasts the copied message, then notifies AppUtils;
     * requireActivity needs the fragment attached.
     */
    open fun Context?.copyToClipboard(text: String) {
        val clipboard = this?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
        showToast(this!!.resources?.getString(StringIds.copiedMessage).toString())
        AppUtils.onTextCopied(requireActivity() as AppCompatActivity)
    }

    open fun Activity.hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is only tried while an input method is accepting text.
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        }
    }

    open fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
