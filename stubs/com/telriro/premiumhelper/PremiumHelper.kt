// Stand-in for the ads/billing SDK: its entry point (premium state, ads, premium offering, rating, consent, analytics); no server, and it answers unpaid.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.ads.AdLoadError
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.ui.rate.RateDialog
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import nativeads.NativeAdListener
import nativeads.NativeAdRequest

/**
 * One instance per [initialize]. Billing answers unpaid: only a test's own [setPurchasedForTest]
 * records a purchase. What a run or test can read: [lastPremiumOfferingSource], [analytics]
 * events, [AdsHelper.interstitialsShown], the [RateDialog] in the given FragmentManager,
 * [isConsentAvailable] and [consentDialogsShown].
 */
class PremiumHelper private constructor(
    val application: Application,
    /** The app's main activity, which the splash screen opens. */
    val mainActivityClass: Class<out Activity>,
    configuration: Configuration
) {
    val preferences = Preferences(application)
    val billing = Billing()
    val happyMoment = HappyMoment()
    val analytics = Analytics()
    val adManager = AdManager(application, this)
    private val adsHelper = AdsHelper(this)
    private val totoFeature = TotoFeature(configuration)
    private val scope = MainScope()

    /** The source named by the last [showPremiumOffering], null before any. */
    @Volatile
    var lastPremiumOfferingSource: String? = null
        private set

    @Volatile
    private var consentAvailable = false

    /** Consent forms shown so far. */
    @Volatile
    var consentDialogsShown = 0
        private set

    fun getAdsHelper(): AdsHelper = adsHelper

    fun getTotoFeature(): TotoFeature = totoFeature

    fun hasActivePurchase(): Boolean = billing.hasActivePurchase()

    /** Test-only: records a purchase (true) or drops it (false). Nothing else makes the user paid. */
    fun setPurchasedForTest(purchased: Boolean) {
        billing.purchased = purchased
    }

    private fun start() {
        StartupPerformanceTracker.get().start()
        OnStartLambda(this)()
        fetchRemoteConfig()
    }

    /** Fetches the config (the local [Configuration]); true when it arrived. */
    private fun fetchRemoteConfig(): Boolean {
        val fetched = Ref.BooleanRef().apply { element = true }
        when (val result = totoFeature.requestConfig()) {
            is PHResult.Success -> TotoConfigFetched(this)(result.value)
            is PHResult.Failure -> TotoConfigResult(fetched)(result)
        }
        return fetched.element
    }

    /** The offer when the active config sells it, else a failure. */
    suspend fun fetchOffer(offer: Configuration.Offering.Offer): PHResult<Configuration.Offering.Offer> =
        if (offer in totoFeature.offering().offers) {
            PHResult.Success(offer)
        } else {
            PHResult.Failure(IllegalArgumentException("Offer not in the config: ${offer.sku}"))
        }

    /** Whether any purchase was ever made: none unless a test recorded one. */
    suspend fun checkHistoryPurchases(): Boolean = billing.hasActivePurchase()

    suspend fun loadNativeAdWithListener(request: NativeAdRequest, listener: NativeAdListener): PHResult<View> =
        adManager.loadNativeAdsCommon(request, listener)

    suspend fun loadNativeAd(request: NativeAdRequest): PHResult<View> =
        loadNativeAdWithListener(request, object : NativeAdListener {
            override fun onAdFailedToLoad(error: AdLoadError) {}

            override fun onAdLoaded(adView: View) {}
        })

    /**
     * The premium offering, opened from [source]. There is no store to sell from, so no screen
     * opens: the source is recorded in [lastPremiumOfferingSource].
     */
    fun showPremiumOffering(activity: Activity, source: String) {
        lastPremiumOfferingSource = source
    }

    fun showInterstitialAd(activity: AppCompatActivity) {
        adsHelper.showAd(activity, INTERSTITIAL_REQUEST_CODE) {}
    }

    /**
     * After a success (a copy, a conversion): an interstitial after the configured delay, through
     * [onHappyMomentSuspend]. None for a premium user or while one is in progress.
     */
    fun onHappyMoment(activity: AppCompatActivity) {
        if (hasActivePurchase() || !happyMoment.tryStart()) return
        val delayMillis = totoFeature[Configuration.HAPPY_MOMENT_DELAY_MILLIS]?.toIntOrNull() ?: 0
        scope.launch {
            onHappyMomentSuspend(delayMillis, activity, HAPPY_MOMENT_REQUEST_CODE) {}
        }
    }

    /** Adds a [RateDialog] under [RateDialog.TAG], unless one is there or the state is saved. */
    fun showRateDialog(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(RateDialog.TAG) != null) return
        RateDialog().show(fragmentManager, RateDialog.TAG)
    }

    /** Whether the user's region asks for consent; false unless a test says so. */
    fun isConsentAvailable(): Boolean = consentAvailable

    /** Test-only: sets what [isConsentAvailable] answers. */
    fun setConsentAvailableForTest(available: Boolean) {
        consentAvailable = available
    }

    /** Shows the consent form (counted in [consentDialogsShown]) when consent is available. */
    fun showConsentDialog(activity: AppCompatActivity) {
        if (!consentAvailable || activity.isFinishing) return
        consentDialogsShown++
    }

    companion object {
        const val INTERSTITIAL_REQUEST_CODE = 1
        const val HAPPY_MOMENT_REQUEST_CODE = 2

        @Volatile
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper.initialize() has not run")

        internal fun instanceOrNull(): PremiumHelper? = instance

        /**
         * Starts the SDK for [application] (replacing any earlier instance): purchases refresh in
         * the background and the config is fetched.
         */
        @JvmStatic
        fun initialize(
            application: Application,
            mainActivityClass: Class<out Activity>,
            configuration: Configuration = Configuration()
        ): PremiumHelper {
            instance?.scope?.cancel()
            val helper = PremiumHelper(application, mainActivityClass, configuration)
            instance = helper
            helper.start()
            return helper
        }
    }
}
