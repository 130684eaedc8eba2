// Stand-in for the ads/billing SDK: the banner slot used in layouts; empty for a premium user, else a plain placeholder (no network).
package com.telriro.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.telriro.premiumhelper.PremiumHelper

/** Fills itself each time it is attached, from the premium state at that moment. */
class PhShimmerBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeAllViews()
        if (PremiumHelper.instanceOrNull()?.hasActivePurchase() == true) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            addView(placeholder(context, BANNER_HEIGHT_DP))
        }
    }

    companion object {
        internal const val BANNER_HEIGHT_DP = 50

        /** A grey box labelled "Ad", [heightDp] high and as wide as its parent. */
        internal fun placeholder(context: Context, heightDp: Int): View = TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (heightDp * context.resources.displayMetrics.density).toInt()
            )
        }
    }
}
