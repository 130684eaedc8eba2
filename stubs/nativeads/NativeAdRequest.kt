// Stand-in for the ads/billing SDK: asks for one native ad, whose view is built with this context.
package nativeads

import android.content.Context

class NativeAdRequest(val context: Context)
