// Stand-in for the ads/billing SDK: a loaded native ad of the second ad network; its view is a plain placeholder (no network).
package com.telriro.ads.applovin

import android.view.View

class AppLovinNativeAd internal constructor(val view: View)
