// Stand-in for the ads/billing SDK: hears how a native ad load ended.
package nativeads

import android.view.View
import com.telriro.ads.AdLoadError

interface NativeAdListener {
    fun onAdFailedToLoad(error: AdLoadError)

    fun onAdLoaded(adView: View)
}
