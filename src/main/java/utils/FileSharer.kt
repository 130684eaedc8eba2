/*
 * Stateless helpers gathered in one object: the language arrays, the intents that share text or a
 * FileProvider image, and small clipboard, keyboard and date utilities. The three language arrays
 * must keep the same length and order, because one saved index picks the code, the name and the
 * flag together.
 */
package utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R
import java.io.File
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sharing, clipboard, keyboard and date helpers, and the app's language list.
 */
object FileSharer {

    /**
     * Language codes, in the order of [getLanguageNames] and [getIcons]. Index 0 is the device's
     * language, read when this is accessed.
     */
    val languageCodes: Array<String>
        get() = arrayOf(Locale.getDefault().language, "en", "fr", "es")

    /**
     * Index 0 reads Default and pairs with the device's own code in languageCodes.
     */
    fun getLanguageNames(): Array<String> = arrayOf("Default", "English", "Français", "Español")

    fun getIcons(): IntArray =
        intArrayOf(R.drawable.flag_default, R.drawable.flag_en, R.drawable.flag_fr, R.drawable.flag_es)

    /** Tells the saved-captures list (DashboardFragment) to reload, by a local broadcast. */
    fun refreshData(context: Context) {
        // Only receivers registered with LocalBroadcastManager for the action actionListRefresh
        // receive this, and it never leaves the process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("actionListRefresh"))
    }

    /** Opens a chooser to share the length as plain text. */
    fun shareLength(context: Context, length: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, length)
        // With a null title the chooser shows the system's default heading.
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Opens a chooser to share the image file through the FileProvider with the given authority.
     * Throws IllegalArgumentException if the file lies outside the provider's paths.
     */
    fun shareFile(context: Context, file: File, authority: String) {
        val uri = FileProvider.getUriForFile(context, authority, file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Hides the soft keyboard from the focused view (or the window) of the activity. */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a fresh View when nothing has focus, so there is always a view to read a
        // token from.
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" (as the AR side writes it) into "dd MMM yyyy, HH:mm", e.g.
     * "2024-03-05 14:07:00" -> "05 Mar 2024, 14:07". Input that does not match is returned as is.
     */
    fun formatDateTime(s: String): String {
        // Locale.US keeps parsing independent of the device's language. Non-lenient parsing
        // rejects impossible fields such as month 13 instead of rolling them into the next year.
        val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { isLenient = false }
        val position = ParsePosition(0)
        val date = input.parse(s, position)
        // The position check rejects trailing text: a valid stamp followed by " UTC" parses up to
        // the seconds but leaves the index short of the length, so the whole string comes back
        // unchanged.
        if (date == null || position.index != s.length) return s
        // The output uses the device locale, so the month abbreviation follows the user's
        // language.
        return SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(date)
    }

    /** Puts the text on the clipboard and shows the "copied" toast. */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever was on the clipboard; the label is metadata, and the pasted content is
        // the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(context, R.string.msg_copied, Toast.LENGTH_SHORT).show()
    }
}
