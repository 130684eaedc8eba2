/*
 * Robolectric tests for the settings screens, the language and unit pickers, the tutorial, the
 * capture preview and the application's startup. The tests share state with the app through the
 * "ar_session" SharedPreferences and the PremiumHelper singleton. They write that state before a
 * screen is built, or change it and resume the screen, and then read the views, the next started
 * intent, toasts, analytics events and the saved preferences. Every click is followed by idling
 * the main looper, so the effects it posts are visible to the assertions.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.OptionItemBinding
import app.binding.SelectableItemBinding
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.CapturePreviewActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.LanguageActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.SelectUnitActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.TutorialActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.application.MainApplication
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.MoreFragment
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.rate.RateDialog
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import res.ArrayRes
import utils.AppUtils
import utils.ArSessionHelper
import utils.FileSharer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * These are getters, so each use reads the current application rather than one captured when
     * the test class was created.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MainApplication>()
    private val ph get() = PremiumHelper.getInstance()
    private val prefs get() = ArSessionHelper(app)
    /**
     * The raw "ar_session" file, read directly for the keys SelectUnitActivity and MainApplication
     * use.
     */
    private val file get() = app.getSharedPreferences("ar_session", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** MainActivity, then the AI Dashboard's home card, as the user reaches the settings. */
    private fun more(): Pair<ActivityController<MainActivity>, MoreFragment> {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val host = host(c.get())
        host.requireView().findViewById<View>(R.id.homeButton).performClick()
        idle()
        // After the home card is clicked, the NavHost's primary fragment must be MoreFragment, or
        // the cast fails.
        return c to host.childFragmentManager.primaryNavigationFragment as MoreFragment
    }

    private fun host(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    private fun back(t: Toolbar) {
        (0 until t.childCount).map(t::getChildAt).first { it is ImageButton }.performClick()
        idle()
    }

    /**
     * Takes the children that setup() already laid out; no extra measure pass runs here.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map(rv::getChildAt)

    // MoreFragment

    @Test
    fun moreRowsEachDoTheirJob() {
        // Consent is made available before the fragment is created, so the consent row is shown
        // and can be clicked.
        ph.setConsentAvailableForTest(true)
        val (c, f) = more()
        val b = f.binding!!
        // Returns the activity the click started, or null if it started none.
        fun click(v: View): Intent? = v.performClick().let { idle(); shadowOf(c.get()).nextStartedActivity }
        // The premium row starts no activity; it opens the premium offer with source
        // "more_fragment".
        assertNull(click(b.premiumItem))
        assertEquals("more_fragment", ph.lastPremiumOfferingSource)
        assertEquals(TutorialActivity::class.java.name, click(b.tutorialItem)!!.component!!.className)
        assertEquals(LanguageActivity::class.java.name, click(b.languageItem)!!.component!!.className)
        val share = click(b.shareItem)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))
        assertEquals(AppUtils.PRIVACY_POLICY_URL, click(b.privacyItem)!!.dataString)
        // Rating starts no activity; it adds a RateDialog fragment instead.
        assertNull(click(b.rateItem))
        assertNotNull(f.parentFragmentManager.findFragmentByTag(RateDialog.TAG))
        assertEquals("mailto:" + AppUtils.SUPPORT_EMAIL, click(b.supportItem)!!.dataString)
        assertEquals(AppUtils.TERMS_URL, click(b.termsItem)!!.dataString)
        click(b.consentItem)
        // The consent row opens exactly one consent dialog.
        assertEquals(1, ph.consentDialogsShown)
    }

    @Test
    fun morePremiumBannerStatusAndConsentRowFollowTheStateOnEachResume() {
        val (c, f) = more()
        val b = f.binding!!
        assertEquals(View.VISIBLE, b.premiumBanner.visibility)
        assertEquals(app.getString(R.string.premium_status_free), b.premiumStatusText.text.toString())
        assertEquals(View.GONE, b.consentItem.visibility)
        ph.setPurchasedForTest(true)
        ph.setConsentAvailableForTest(true)
        // Purchase and consent are read again on resume, so one pause and resume flips the banner,
        // the status text and the consent row.
        c.pause().resume()
        assertEquals(View.GONE, b.premiumBanner.visibility)
        assertEquals(app.getString(R.string.premium_status_active), b.premiumStatusText.text.toString())
        assertEquals(View.VISIBLE, b.consentItem.visibility)
    }

    @Test
    fun moreShowsSavedLanguageAndAppVersionAndBackGoesUp() {
        // Index 3 is saved before the fragment is built, so the row shows the fourth language
        // name.
        prefs.saveLanguageIndex(3)
        val (c, f) = more()
        val b = f.binding!!
        assertEquals(FileSharer.getLanguageNames()[3], b.languageText.text.toString())
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The version text is version_label, then " v" and the package's versionName.
        assertEquals(app.getString(R.string.version_label) + " v" + version, b.versionText.text.toString())
        back(b.toolbar)
        assertEquals("AI Dashboard", host(c.get()).navController.currentDestination!!.label)
    }

    // LanguageActivity

    @Test
    fun pickingALanguageAppliesItSavesItAndRestartsFromSplash() {
        prefs.saveLanguageIndex(1)
        val a = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val rows = rows(a.findViewById(R.id.recyclerView)).map(SelectableItemBinding::bind)
        assertEquals(FileSharer.getLanguageNames().toList(), rows.map { it.titleText.text.toString() })
        assertEquals(FileSharer.getIcons().toList(), rows.map { shadowOf(it.iconView.drawable).createdFromResId })
        // With index 1 saved, only the second of the four rows is checked.
        assertEquals(listOf(false, true, false, false), rows.map { it.checkBox.isChecked })
        rows[2].rowView.performClick()
        assertEquals("You have selected Français", ShadowToast.getTextOfLatestToast())
        // Row 2 is Français; the locale is applied to the activity before it restarts.
        assertEquals("fr", a.resources.configuration.locale.language)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(PHSplashActivity::class.java.name, next.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Masking with the two flags checks that both are set and ignores any other flags.
        assertEquals(flags, next.flags and flags)
        assertTrue(a.isFinishing)
        assertEquals(2, prefs.languageIndex)
    }

    @Test
    fun pickingTheLanguageInUseOnlySavesIt() {
        val a = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // Nothing is saved here; per the test's name, row 1 (English) is the language in use, so
        // it is only saved and nothing restarts.
        SelectableItemBinding.bind(rows(a.findViewById(R.id.recyclerView))[1]).rowView.performClick()
        assertEquals("You have selected English", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(a.isFinishing)
        assertEquals(1, prefs.languageIndex)
    }

    @Test
    fun screensStartedLaterUseTheSavedLanguageWhoseStringsAreAllTranslated() {
        prefs.saveLanguageIndex(2)
        val a = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        assertEquals("fr", a.resources.configuration.locale.language)
        assertEquals("Version gratuite", a.getString(R.string.premium_status_free))
        // Collects every string name in a strings.xml under src/main/res, a path relative to the
        // directory the tests run from.
        fun names(dir: String) = Regex("<string name=\"(\\w+)\"")
            .findAll(File("src/main/res/$dir/strings.xml").readText()).map { it.groupValues[1] }.toSet()
        // Equal sets mean every default string has a French entry and the French file has no extra
        // names.
        assertEquals(names("values"), names("values-fr"))
    }

    @Test
    fun pickingAUnitSavesItsIndexAndValueAndReturnsOk() {
        val a = Robolectric.buildActivity(SelectUnitActivity::class.java).setup().get()
        val rows = rows(a.binding!!.recyclerView).map(OptionItemBinding::bind)
        val labels = a.resources.getStringArray(ArrayRes.labels)
        assertEquals(labels.toList(), rows.map { it.optionText.text.toString() })
        val last = labels.size - 1
        // The last row is picked, so this also checks the final position of both arrays.
        rows[last].rowView.performClick()
        assertEquals(last, file.getInt("selected_index", -1))
        // The saved value is the entry of the values array at the same index as the picked label.
        assertEquals(a.resources.getStringArray(ArrayRes.values)[last], file.getString("selected_value", null))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }

    @Test
    fun tutorialPlaysItsVideoLoopingAndBackCloses() {
        val a = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val video = a.binding!!.videoView
        assertEquals("android.resource://${a.packageName}/${R.raw.tutorial}", shadowOf(video).videoURIString)
        assertTrue(video.isPlaying)
        val player = MediaPlayer()
        // A plain MediaPlayer goes through the prepared listener to show that the listener turns
        // looping on.
        shadowOf(video).onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping)
        back(a.binding!!.toolbar)
        assertTrue(a.isFinishing)
    }

    @Test
    fun capturePreviewReadsThePageTypeFromEachIntentAndLogsTheScreen() {
        val start = Intent(app, CapturePreviewActivity::class.java).putExtra(CapturePreviewActivity.PAGE_TYPE, "ruler")
        val c = Robolectric.buildActivity(CapturePreviewActivity::class.java, start).setup()
        // pageType is read by reflection; it is private.
        assertEquals("ruler", ReflectionHelpers.getField<String>(c.get(), "pageType"))
        // A new intent must replace pageType, not only the first intent that created the activity.
        c.newIntent(Intent().putExtra(CapturePreviewActivity.PAGE_TYPE, "tape"))
        assertEquals("tape", ReflectionHelpers.getField<String>(c.get(), "pageType"))
        val screens = ph.analytics.events.filter { it.params["screen"] == "capture_preview" }
        // One screen_view is logged for the first start and one for the new intent.
        assertEquals(2, screens.size)
        assertTrue(screens.all { it.name == "screen_view" && it.params["activity"] == "CapturePreviewActivity" })
    }

    // MainApplication: a fresh one, as the system makes it, reads the choice saved before it. No
    // screen is started: AppCompat 1.3.1 under Robolectric would recreate it, unlike a device.

    @Test
    fun theSavedNightModeChoiceAppliesBeforeAnyScreenStarts() {
        for (night in listOf(true, false)) {
            // commit() writes synchronously, so the fresh application reads the value at once.
            file.edit().putBoolean("night_mode", night).commit()
            val fresh = MainApplication()
            // attachBaseContext is protected, hence the reflection. The call gives the new
            // instance the app's base context, as the system would.
            ReflectionHelpers.callInstanceMethod<Any>(
                fresh, "attachBaseContext", ClassParameter.from(Context::class.java, app.baseContext)
            )
            fresh.onCreate()
            val mode = if (night) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            // The default night mode is static, so the false pass checks that it is set back to
            // MODE_NIGHT_NO and not left at the first pass's value.
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
    }
}
