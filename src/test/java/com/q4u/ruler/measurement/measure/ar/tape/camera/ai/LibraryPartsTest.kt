/*
 * Checks library classes directly, outside any screen. These include the app.constraint widget
 * container and helper, a no-op image request listener, an iterator over SparseArrayCompat, and
 * the PremiumHelper singleton. For PremiumHelper they cover its suspend wrappers, happy-moment
 * timing, startup work and AdLoader. Timing is driven by idling the Robolectric main looper for
 * exact millisecond spans. Log output is read back from ShadowLog under the "Logger" tag, and ad
 * results are counted against AdLoader.MAX_ATTEMPTS.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.SparseArrayCompat
import androidx.constraintlayout.core.Cache
import androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.LEFT
import androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.RIGHT
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.analyzer.Grouping
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup
import androidx.test.core.app.ApplicationProvider
import app.constraint.ParentWidget
import app.constraint.WidgetHelper
import app.image.NoOpRequestListener
import app.iterators.asIterator
import com.bumptech.glide.load.DataSource
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.telriro.premiumhelper.*
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.Configuration.Offering.Offer
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.ui.phadsadapter.AdLoader
import com.telriro.premiumhelper.ui.phadsadapter.NativeAdLoadListener
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nativeads.NativeAdRequest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import kotlin.jvm.internal.Ref

/** Public library parts that no screen uses. */
@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val ph get() = PremiumHelper.getInstance()
    /**
     * Each banner or native load makes this many attempts, which sets the expected counts of views
     * and log lines.
     */
    private val n = AdLoader.MAX_ATTEMPTS
    /**
     * Advances the looper clock by ms and runs every task due by then; with 0 it runs only what is
     * already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Only the message texts are kept, so checks can match exact strings or prefixes.
     */
    private fun logs() = ShadowLog.getLogsForTag("Logger").map { it.msg }

    // app.constraint

    @Test
    fun parentWidgetAddMovesAndRemoveOrResetClears() {
        val old = ParentWidget(); val moved = ParentWidget(); val target = ParentWidget()
        // Adding a widget that already has a parent detaches it from the old one, so it sits in
        // only one children list at a time.
        old.addChild(moved)
        target.addChild(moved)
        assertTrue(old.children.isEmpty())
        assertEquals(listOf(moved), target.children)
        assertSame(target, moved.parent)
        moved.addChild(ConstraintWidget())
        // Removing a child also clears that child's own children and its parent link.
        target.removeChild(moved)
        assertTrue(target.children.isEmpty() && moved.children.isEmpty())
        assertNull(moved.parent)
        target.addChild(ConstraintWidget())
        target.reset()
        assertTrue(target.children.isEmpty())
    }

    @Test
    fun parentWidgetUpdateAllAndResetSolverReachEveryChild() {
        val updated = mutableListOf<String>()
        // The override records its name and then calls super, so the walk still continues into the
        // children.
        fun node(name: String) = object : ParentWidget() {
            override fun updateAll() { updated += name; super.updateAll() }
        }
        val root = node("root"); val mid = node("mid")
        val leaf = ConstraintWidget(); val deep = ConstraintWidget()
        root.addChild(leaf); root.addChild(mid); mid.addChild(node("deep")); mid.addChild(deep)
        root.updateAll()
        // Plain ConstraintWidgets record nothing; the order shows nested parents are reached
        // depth-first.
        assertEquals(listOf("root", "mid", "deep"), updated)

        // Every widget, whether nested or not, ends up with a solver variable on its LEFT anchor.
        root.resetSolverVariables(Cache())
        for (w in listOf(root, leaf, mid, deep)) assertNotNull(w.getAnchor(LEFT).solverVariable)
    }

    @Test
    fun widgetHelperAddSkipsSelfAndNullGrowsAndClears() {
        val helper = WidgetHelper()
        val ws = List(5) { ConstraintWidget() }
        // Adding the helper to itself or adding null is ignored, so only the five real widgets are
        // counted.
        helper.add(helper); helper.add(null)
        ws.forEach(helper::add)
        assertEquals(5, helper.widgetCount)
        // The backing array can be longer than the count, so only its first five slots are
        // compared.
        assertEquals(ws, helper.widgets.take(5))
        helper.removeAllIds()
        assertEquals(0, helper.widgetCount)
        // removeAllIds nulls every slot instead of shrinking the array.
        assertTrue(helper.widgets.all { it == null })
    }

    @Test
    fun widgetHelperJoinsMembersToTheirDependencyGroup() {
        val h = ConstraintWidget.HORIZONTAL
        val a = ConstraintWidget(); val b = ConstraintWidget()
        // A third widget is connected to a, so a's dependency group already holds two widgets
        // before the helper runs.
        ConstraintWidget().connect(LEFT, a, RIGHT)
        val groups = ArrayList<WidgetGroup>()
        val existing = Grouping.findDependents(a, h, groups, null)
        val set = WidgetGroup(h).also { groups.add(it) }
        // The helper joins b to a's existing group instead of the new empty one, which is no
        // longer in the list afterwards; that leaves three members.
        WidgetHelper().apply { add(a); add(b) }.collectDependencies(groups, h, set)
        assertEquals(listOf(existing), groups)
        assertEquals(3, existing.size())
        assertEquals(existing.id, b.horizontalGroup)
    }

    @Test
    fun widgetHelperFirstValidGroupPerOrientation() {
        val helper = WidgetHelper()
        assertEquals(-1, helper.getFirstValidPosition(0))
        // Orientation 0 reads horizontalGroup and 1 reads verticalGroup, skipping -1 entries, so
        // the results are 3 and 7; any other orientation gives -1.
        listOf(-1 to -1, 3 to -1, 5 to 7).forEach { (h, v) ->
            helper.add(ConstraintWidget().apply { horizontalGroup = h; verticalGroup = v })
        }
        assertEquals(3, helper.getFirstValidPosition(0))
        assertEquals(7, helper.getFirstValidPosition(1))
        assertEquals(-1, helper.getFirstValidPosition(2))
    }

    // app.image, app.iterators

    @Test
    fun noOpListenerIsSharedAndNeverHandles() {
        // The factory and the listener it builds are shared singletons. The listener returns false
        // for the transition, leaving it to the caller.
        val factory = NoOpRequestListener.getFactory<String>()
        assertSame(NoOpRequestListener.FACTORY, factory)
        val listener = factory.build(DataSource.REMOTE, true)
        assertSame(NoOpRequestListener.INSTANCE, listener)
        assertFalse(listener.transition("model", null))
    }

    @Test
    fun sparseIteratorYieldsInKeyOrderAndSeesGrowth() {
        // Walks by index in key order a, b, c. Key 9, added after the first step, sorts last and
        // is still reached, so the end of iteration is read on each step rather than fixed at
        // creation.
        val array = SparseArrayCompat<String>().apply { put(5, "c"); put(1, "a"); put(3, "b") }
        val seen = mutableListOf<String>()
        val it = array.asIterator()
        while (it.hasNext()) {
            seen += it.next()
            if (seen.size == 1) array.put(9, "d")
        }
        assertEquals(listOf("a", "b", "c", "d"), seen)
    }

    // com.telriro.premiumhelper

    @Test
    fun suspendWrappersForwardToManagers() = runBlocking {
        // No native ad is held before a load, and a load with 0 makes one available.
        assertNull(ph.getNativeAdmobAdRxSuspend())
        assertTrue(ph.loadNativeAdmobAdRxSuspend(0))
        assertNotNull(ph.getNativeAdmobAdRxSuspend())
        assertTrue(ph.loadAndGetNativeAdmobAdRxSuspend() is PHResult.Success)
        assertTrue(ph.loadNativeAppLovinAdRxSuspend() is PHResult.Success)
        assertTrue(ph.getOfferRxSuspend(Offer("premium_lifetime")) is PHResult.Success)
        // Purchase history reads false until the purchase flag is set below.
        assertFalse(ph.hasHistoryPurchasesRxSuspend())
        val ad = ph.loadNativeAdsCommonRxSuspend(NativeAdRequest(app), NativeAdLoadListener())
        assertTrue((ad as PHResult.Success).value is View)
        // The native load listener logs exactly once.
        assertEquals(listOf("onAdLoaded()-> called"), logs())
        ph.setPurchasedForTest(true)
        assertTrue(ph.hasHistoryPurchasesRxSuspend())
    }

    @Test
    fun happyMomentShowsAdAfterDelayThenClearsFlagEvenWhenCancelled() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The interstitial appears exactly at 500 ms. The in-progress flag then stays up for
        // another 1000 ms and clears at the 1500 ms mark.
        ph.onHappyMoment(activity)
        idle(499)
        assertEquals(0, ph.getAdsHelper().interstitialsShown)
        idle(1)
        assertEquals(1, ph.getAdsHelper().interstitialsShown)
        idle(999)
        assertTrue(ph.happyMoment.isInProgress())
        idle(1)
        assertFalse(ph.happyMoment.isInProgress())
        // The flag is raised by hand and the suspend variant is cancelled 100 ms into its 500 ms
        // delay. The flag still clears, so the clearing also runs on cancellation.
        ph.happyMoment.setInProgress(true)
        val job = MainScope().launch { ph.onHappyMomentSuspend(500, activity, 0) {} }
        idle(100)
        job.cancel()
        idle()
        assertFalse(ph.happyMoment.isInProgress())
    }

    @Test
    fun startRefreshesPurchasesAndStoresFetchedConfig() {
        val before = System.currentTimeMillis()
        val helper = PremiumHelper.initialize(app, MainActivity::class.java)
        // Startup work runs off the main thread, so this polls up to 500 times at 10 ms, about
        // five seconds, for the single purchase refresh.
        repeat(500) { if (helper.billing.refreshCount == 0) Thread.sleep(10) }
        assertEquals(1, helper.billing.refreshCount)
        assertTrue(helper.getTotoFeature().isConfigFetched())
        // The config fetch time is stored under "toto_get_config_timestamp" and must be no earlier
        // than the test's start.
        assertTrue(helper.preferences.getLong("toto_get_config_timestamp", -1) >= before)
        assertTrue(StartupPerformanceTracker.get().durationMillis >= 0)
    }

    @Test
    fun configFailureStopsTimerAndClearsFlag() {
        // Starting with an empty Configuration still stops the startup timer.
        PremiumHelper.initialize(app, MainActivity::class.java, Configuration(emptyMap()))
        assertTrue(StartupPerformanceTracker.get().durationMillis >= 0)
        // The flag starts true; invoking TotoConfigResult with a failure sets it false.
        val fetched = Ref.BooleanRef().apply { element = true }
        TotoConfigResult(fetched)(PHResult.Failure(IllegalStateException()))
        assertFalse(fetched.element)
    }

    /**
     * The default is a platform list-item layout; layout 0 makes every load fail, which the
     * failure cases rely on.
     */
    private fun loader(layout: Int = android.R.layout.simple_list_item_1) =
        AdLoader(app, layout, NativeAdRequest(app))

    @Test
    fun adLoaderFillsBannerAndNativeViewsAttemptByAttempt() {
        val loader = loader()
        // Banner and native loads each add one view and one "onAdLoaded" log per attempt.
        loader.loadBannerAd(0)
        loader.loadNativeAd(loader.nativeAdRequest, 0)
        idle()
        assertEquals(n, loader.bannerViews.size)
        assertEquals(n, loader.nativeViews.size)
        assertEquals(n, logs().count { it == "onAdLoaded()-> called" })
    }

    @Test
    fun adLoaderLogsFailuresAndStillMovesOn() {
        val broken = loader(0)
        // With layout 0 every attempt fails and logs, yet loading carries on through all n
        // attempts.
        broken.loadBannerAd(0)
        idle()
        assertTrue(broken.bannerViews.isEmpty())
        assertEquals(n, logs().count { it.startsWith("Failed to load ad:") })

        val natives = loader()
        natives.loadNativeAd(natives.nativeAdRequest, 0)
        // Setting premium before the queued native work runs makes it fail with an error log and
        // add no views.
        ph.setPurchasedForTest(true)
        idle()
        assertTrue(natives.nativeViews.isEmpty())
        assertTrue(logs().any { it.startsWith("onAdFailedToLoad()-> Error:") })
    }

    @Test
    fun singleViewsLoadMeasuredOrNullOnFailure() {
        val views = arrayOfNulls<View>(4)
        // The coroutine runs on the main looper during idle(). It shows a valid banner comes back
        // measured, layout 0 gives null, and a native view loads only until premium is set.
        MainScope().launch {
            views[0] = loader().loadSingleBannerAdView()
            views[1] = loader(0).loadSingleBannerAdView()
            views[2] = loader().loadSingleNativeAdView()
            ph.setPurchasedForTest(true)
            views[3] = loader().loadSingleNativeAdView()
        }
        idle()
        assertTrue(views[0]!!.measuredHeight > 0)
        assertNull(views[1])
        assertNotNull(views[2])
        assertNull(views[3])
    }
}
