/*
 * Holds a single piece of state, the time of the last back press, which isExitConfirmed uses.
 * Everything else forwards straight to PremiumHelper or builds an intent. The helper getter asks
 * PremiumHelper.getInstance() on each use rather than caching it. Every intent goes through start,
 * so a missing browser, share target or mail app leaves a warning in the log instead of a crash.
 * applyDayMode and applyNightMode set AppCompat's default night mode for the whole process.
 */
package utils

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.telriro.premiumhelper.PremiumHelper

/**
 * App-wide helpers. Premium state, the premium offering, ads, rating, consent and analytics go to
 * [PremiumHelper] (started by [init]); sharing, links and mail are plain Android intents.
 */
object AppUtils {
    /**
     * Opened through ACTION_VIEW by openPrivacyPolicy and openTermsAndConditions. SUPPORT_EMAIL
     * below addresses the mail that contactSupport builds.
     */
    const val PRIVACY_POLICY_URL = "https://www.example.com/privacy-policy"
    const val TERMS_URL = "https://www.example.com/terms-and-conditions"
    const val SUPPORT_EMAIL = "support@example.com"

    /** A second back press within this many ms confirms the exit. */
    const val EXIT_CONFIRM_WINDOW_MILLIS = 2000L

    /**
     * -1 means no back press is pending. elapsedRealtime is never negative, so this marker cannot
     * clash with a real time.
     */
    private var lastBackPressAt = -1L

    /**
     * Looked up on every use, so no instance is captured before init has run.
     */
    private val helper: PremiumHelper
        get() = PremiumHelper.getInstance()

    fun applyDayMode() {
        // AppCompat applies the new default to activities already running, which may recreate
        // them. applyNightMode below works the same way.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /** Starts the SDK with this app's main activity; also forgets an earlier back press. */
    fun init(application: Application) {
        // Resetting here means a back press left over from before init cannot count as the first
        // of a pair.
        lastBackPressAt = -1L
        PremiumHelper.initialize(application, MainActivity::class.java)
    }

    fun isPremium(): Boolean = helper.hasActivePurchase()

    /**
     * isProUser and isUnlocked are plain aliases of isPremium and always give the same answer.
     */
    fun isProUser(): Boolean = isPremium()

    fun isUnlocked(): Boolean = isPremium()

    /** The premium offering, with the [source] screen or feature that asked for it. */
    fun showPremiumOffering(activity: Activity, source: String) {
        helper.showPremiumOffering(activity, source)
    }

    /**
     * openProScreen and requestUnlock both forward to showPremiumOffering with the source
     * unchanged.
     */
    fun openProScreen(activity: Activity, source: String) = showPremiumOffering(activity, source)

    fun requestUnlock(activity: Activity, source: String) = showPremiumOffering(activity, source)

    fun logEvent(name: String) {
        helper.analytics.logEvent(name)
    }

    /** Logged as "feature_used" with the feature's name under "feature". */
    fun trackFeature(name: String) {
        helper.analytics.logEvent("feature_used", mapOf("feature" to name))
    }

    /** Logged as "screen_view" with the screen's name under "screen". */
    fun logScreen(name: String) {
        helper.analytics.logEvent("screen_view", mapOf("screen" to name))
    }

    /** Like [logScreen], with the activity's class name under "activity". */
    fun openScreen(activity: Activity, name: String) {
        helper.analytics.logEvent("screen_view", mapOf("screen" to name, "activity" to activity.javaClass.simpleName))
    }

    fun showInterstitialAd(activity: AppCompatActivity) {
        helper.showInterstitialAd(activity)
    }

    /**
     * The main screen's back press: the first one toasts "press back again" and answers false; a
     * second one within [EXIT_CONFIRM_WINDOW_MILLIS] answers true.
     */
    fun isExitConfirmed(activity: Activity): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, which is within 2,000, so
        // the second press answers true. A second press at 12,500 ms would differ by 2,500 and
        // start a new pair. A gap of exactly 2,000 still confirms because the test is <=.
        if (lastBackPressAt >= 0 && now - lastBackPressAt <= EXIT_CONFIRM_WINDOW_MILLIS) {
            // Cleared so that a third press right after the confirming one starts over with a
            // toast instead of confirming again.
            lastBackPressAt = -1L
            return true
        }
        // A late second press also lands here and becomes the first of a new pair.
        lastBackPressAt = now
        Toast.makeText(activity, R.string.msg_press_back_again, Toast.LENGTH_SHORT).show()
        return false
    }

    /** ACTION_SEND of the app's name and its store page. */
    fun shareApp(activity: Activity) {
        val appName = activity.getString(R.string.app_name)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, appName)
            .putExtra(Intent.EXTRA_TEXT, "$appName\nhttps://play.google.com/store/apps/details?id=${activity.packageName}")
        // The shared text is the app name followed, on the next line, by the store page built from
        // this package name.
        start(activity, intent)
    }

    fun openPrivacyPolicy(activity: Activity) {
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
    }

    fun openTermsAndConditions(activity: Activity) {
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)))
    }

    /** A mail to [SUPPORT_EMAIL] with the app's name as subject. */
    fun contactSupport(activity: Activity) {
        // The mailto URI sets the recipient, and EXTRA_EMAIL repeats it for mail apps that read
        // the extra instead.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        start(activity, intent)
    }

    fun showRateDialog(fragmentManager: FragmentManager) {
        helper.showRateDialog(fragmentManager)
    }

    fun isConsentAvailable(): Boolean = helper.isConsentAvailable()

    fun showConsentDialog(activity: AppCompatActivity) {
        helper.showConsentDialog(activity)
    }

    /** The happy moment after a copy. */
    fun onTextCopied(activity: AppCompatActivity) {
        // onTextCopied and onUserAction report the same happy moment to PremiumHelper; the two
        // names only tell the call sites apart.
        helper.onHappyMoment(activity)
    }

    /** The happy moment after a conversion or a calculation. */
    fun onUserAction(activity: AppCompatActivity) {
        helper.onHappyMoment(activity)
    }

    private fun start(activity: Activity, intent: Intent) {
        // Only ActivityNotFoundException is caught, and any other failure from startActivity still
        // propagates to the caller.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("AppUtils", "No app for ${intent.action}", e)
        }
    }
}
