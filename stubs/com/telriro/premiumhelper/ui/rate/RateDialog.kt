// Stand-in for the ads/billing SDK: the "rate us" dialog; a good rating opens the app's store page.
package com.telriro.premiumhelper.ui.rate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Five stars under the app's name; OK with [GOOD_RATING] stars or more opens the store page. */
class RateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = FrameLayout(context).apply {
            setPadding(padding, padding, padding, 0)
            addView(
                ratingBar,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
        return AlertDialog.Builder(context)
            .setTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> onRated(context, ratingBar.rating.toInt()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun onRated(context: Context, stars: Int) {
        if (stars < GOOD_RATING) return
        val pkg = context.packageName
        // The store app first, else the store's web page; nothing when neither can open.
        for (uri in listOf("market://details?id=$pkg", "https://play.google.com/store/apps/details?id=$pkg")) {
            try {
                context.startActivity(storeIntent(uri))
                return
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun storeIntent(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    companion object {
        const val TAG = "ph_rate_dialog"
        const val GOOD_RATING = 4
    }
}
