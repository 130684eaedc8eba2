/*
 * Drives MainActivity under Robolectric through the AR measure flow, from the dashboard through
 * the measure modes to the Unity host. Each test stages its conditions before calling start():
 * camera permission on the shadow application, and the ARCore feature and package on the shadow
 * package manager. start() builds the activity, drains the main looper and empties the recorded
 * Unity messages, so later comparisons see only traffic caused by the test. Navigation is checked
 * by reading the NavController's current destination id. Premium gating is checked through
 * PremiumHelper's last offering source, and dialogs are fetched as the latest Robolectric dialog.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.ar.core.ArCoreApk
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.SmartToolActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.ArCorePermissionDialog
import com.telriro.premiumhelper.PremiumHelper
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The AR measuring flow from the AI Dashboard through the measure modes to the Unity host. */
@RunWith(RobolectricTestRunner::class)
class ArMeasuringTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each read returns whatever PremiumHelper instance is current at that moment,
     * not one captured when the class was built.
     */
    private val ph get() = PremiumHelper.getInstance()
    private lateinit var main: MainActivity
    private val nav get() = main.navController!!
    /**
     * Read only after idle(), so navigations posted to the main looper have already moved the back
     * stack.
     */
    private val dest get() = nav.currentDestination!!.id
    /**
     * UnityPlayer records every sent message here as an ordered list of "Object.Method(arg)"
     * strings, which the tests clear and compare as a whole.
     */
    private val sent get() = UnityPlayer.sentMessages
    private val line = R.id.lineMeasureButton
    private val surface = R.id.surfaceMeasureButton
    private val shape = R.id.shapeDetectionButton

    /**
     * Runs every task queued on the main looper, so posted clicks, navigations and dialog work
     * have finished before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Builds MainActivity through create, start, resume and visible. It then idles and clears the
     * sent messages so Unity traffic from setup never leaks into a later comparison.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        main = it.get(); idle(); sent.clear()
    }
    private fun openMeasure() { nav.navigate(R.id.arProDetailsMeasureFragment); idle() }
    private fun click(id: Int) { main.findViewById<View>(id).performClick(); idle() }
    /**
     * Dispatches only a back key-down and then idles, so whatever the activity does in response
     * has run before the next check.
     */
    private fun back() { main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); idle() }
    /**
     * Grants on the application shadow, so later permission checks by the activity see the camera
     * as held.
     */
    private fun grantCamera() = shadowOf(app).grantPermissions(CAMERA)
    /**
     * capable sets whether the AR system feature is reported, and installed adds the ARCore
     * services package. Together they model unsupported, supported-but-missing and ready devices.
     */
    private fun arCore(capable: Boolean, installed: Boolean) = shadowOf(app.packageManager).run {
        setSystemFeature(ArCoreApk.FEATURE_AR, capable)
        if (installed) installPackage(PackageInfo().apply { packageName = ArCoreApk.SERVICES_PACKAGE })
    }
    /**
     * A successful module launch sends exactly these two messages in this order: mode selection
     * first, then the AR controls start.
     */
    private fun opened(module: String) = listOf("Manager.Mode_Selector($module)", "Manager.ARControls(Start)")
    /**
     * Shown means the Unity contentFrame is VISIBLE and the app group GONE. Hidden means
     * contentFrame is INVISIBLE, not GONE, and the group is VISIBLE again.
     */
    private fun assertUnity(shown: Boolean) {
        assertEquals(if (shown) View.VISIBLE else View.INVISIBLE, main.binding!!.contentFrame.visibility)
        assertEquals(if (shown) View.GONE else View.VISIBLE, main.binding!!.group.visibility)
    }
    /**
     * The cast fails if the latest dialog is not an AlertDialog, which also catches the wrong
     * dialog being shown.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun dashboardCardsOpenTheirScreens() {
        // The saved list loads its shots with Picasso when the shared JSON file has entries.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // Each pass checks the label in a card's first child, clicks the card and checks where it
        // led, then pops back so the next card is clicked from the dashboard again.
        start()
        for ((card, to) in listOf(surface to R.id.arProDetailsMeasureFragment,
                R.id.measureCard to R.id.dashboardFragment, R.id.homeButton to R.id.moreFragment)) {
            val label = (main.findViewById<ViewGroup>(card).getChildAt(0) as TextView).text.toString()
            // The label is looked up by card id; for example, the surface card must read "Surface
            // measure" and the home button "Settings".
            assertEquals(mapOf(surface to "Surface measure", R.id.measureCard to "Saved", R.id.homeButton to "Settings")[card], label)
            click(card)
            assertEquals(to, dest)
            nav.popBackStack(); idle()
        }
        click(R.id.toolsButton)
        // The tools button leaves the nav graph and starts SmartToolActivity by intent, so the
        // intent's component is checked rather than a destination.
        assertEquals(SmartToolActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(R.id.premiumCard)
        // The dashboard's premium card reports "ai_dashboard" as the source of the premium
        // offering it opens.
        assertEquals("ai_dashboard", ph.lastPremiumOfferingSource)
    }

    @Test
    fun introVideoIsSetAndPremiumCardHidesOnResumeOncePremium() {
        // The controller is kept so the lifecycle can be cycled later.
        val c = start()
        val card = main.findViewById<View>(R.id.premiumCard)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("android.resource://${main.packageName}/${R.raw.intro}",
            shadowOf(main.findViewById<VideoView>(R.id.videoView)).videoURIString)
        // Premium is set while the card is already visible, so only the pause and resume that
        // follow can hide it; the check happens on resume.
        ph.setPurchasedForTest(true)
        c.pause().resume(); idle()
        assertEquals(View.GONE, card.visibility)
    }

    /**
     * Locked means each mode's badge is VISIBLE with the status_required text, and its status line
     * reads status_select. Unlocked means the badge is GONE and the status line reads
     * status_available.
     */
    private fun assertBadges(locked: Boolean) {
        val text = main.getString(if (locked) R.string.status_select else R.string.status_available)
        for ((badge, status) in listOf(R.id.linesStatusView to R.id.linesStatusText,
                R.id.surfaceStatusView to R.id.surfaceStatusText, R.id.shapeStatusView to R.id.shapeStatusText)) {
            val v = main.findViewById<TextView>(badge)
            assertEquals(if (locked) View.VISIBLE else View.GONE, v.visibility)
            if (locked) assertEquals(main.getString(R.string.status_required), v.text.toString())
            assertEquals(text, main.findViewById<TextView>(status).text.toString())
        }
    }

    @Test
    fun lockedModesAskForAnUnlockEachWithItsSourceAndBackGoesUp() {
        // Camera and ARCore are both ready, so premium is the only gate left closed.
        grantCamera(); arCore(true, true)
        start(); openMeasure()
        assertBadges(locked = true)
        // Each locked mode opens the premium offering under its own source name, which is checked
        // right after its click.
        for ((mode, source) in listOf(line to "lines_measurement", surface to "surface_measurement",
                shape to "shape_detection")) {
            click(mode)
            assertEquals(source, ph.lastPremiumOfferingSource)
        }
        // No locked mode reaches Unity.
        assertTrue(sent.isEmpty())
        click(R.id.backButton)
        assertEquals(R.id.aiDashboardFragment, dest)
    }

    @Test
    fun unlockedModesOpenTheirModuleInUnityWhenPermittedAndSupported() {
        // All three gates are open: premium, camera and a capable device with ARCore installed.
        ph.setPurchasedForTest(true); grantCamera(); arCore(true, true)
        start()
        // The mapping from mode to module is fixed; note that the surface button maps to
        // Line_Measure.
        for ((mode, module) in listOf(line to "Line_Input", surface to "Line_Measure", shape to "Auto_Detection")) {
            // The measure screen is reopened on every pass, because a successful launch returns to
            // the dashboard.
            openMeasure()
            assertBadges(locked = false)
            sent.clear()
            click(mode)
            assertEquals(opened(module), sent)
            assertEquals(R.id.aiDashboardFragment, dest)
            assertUnity(true)
        }
    }

    @Test
    fun cameraPermissionIsAskedAndOnlyItsGrantOpensThePendingModule() {
        ph.setPurchasedForTest(true); arCore(true, true)
        start(); openMeasure()
        // The first pass denies and the second grants. Each click asks again, since the camera is
        // still not held after the denial.
        for (granted in listOf(false, true)) {
            click(line)
            val req = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(CAMERA), req.requestedPermissions.toList())
            assertTrue(sent.isEmpty())
            if (granted) grantCamera()
            // The recorded request code and permissions are fed back by hand, because Robolectric
            // does not answer permission requests on its own.
            main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                intArrayOf(if (granted) PERMISSION_GRANTED else PERMISSION_DENIED)); idle()
        }
        // Only the granting pass sends anything, so the whole list equals a single Line_Input
        // launch.
        assertEquals(opened("Line_Input"), sent)
    }

    @Test
    fun permissionRationaleOpensAppSettingsAndReturningGrantedOpensTheModule() {
        ph.setPurchasedForTest(true); arCore(true, true)
        // With the rationale flag set, the shape click shows the app's own dialog instead of a
        // system request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        start(); openMeasure()
        click(shape)
        val d = dialog()
        d.findViewById<View>(R.id.okBtn)!!.performClick(); idle()
        // Settings is started for a result, which is why its return is delivered through
        // receiveResult below.
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data URI names this app's package, in the form package:<packageName>.
        assertEquals("package:${main.packageName}", settings.dataString)
        assertFalse(d.isShowing)
        grantCamera()
        // Settings returns RESULT_CANCELED, yet the pending module still opens because the camera
        // is now held.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null); idle()
        assertEquals(opened("Auto_Detection"), sent)
    }

    /** The ArCore dialog's shown rows, read before its confirm is clicked. */
    private fun arDialogRowsThenConfirm(): List<Boolean> {
        // The dialog belongs to the fragment currently on top of the nav host and is tagged
        // "show", so it is looked up in that fragment's child manager.
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val d = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag("show") as ArCorePermissionDialog
        // The visibilities are captured first and the confirm is clicked afterwards in also,
        // because confirming may dismiss the dialog and change them. Row order: sub, main, Play
        // Store, service update, depth, confirm, dismiss.
        return d.binding!!.run {
            listOf(tvSupportedDevicesSub, tvSupportedDevicesMain, tvPlayStore, tvArCoreServiceUpdate,
                tvDepthApiDeviceNotSupported, confirmButton, dismissButton).map { it.visibility == View.VISIBLE }
        }.also { d.binding!!.confirmButton.performClick(); idle() }
    }

    @Test
    fun unsupportedDeviceGetsTheArCoreDialogWhoseConfirmStartsThePendingModule() {
        // ARCore is left unstaged, so the device reports neither the AR feature nor the services
        // package.
        ph.setPurchasedForTest(true); grantCamera()
        start(); openMeasure()
        click(surface)
        assertTrue(sent.isEmpty())
        // On an unsupported device the sub, Play Store, service update, depth and dismiss rows
        // show, while the main row and confirm are hidden. Clicking confirm through the binding
        // still starts the pending surface module.
        assertEquals(listOf(true, false, true, true, true, false, true), arDialogRowsThenConfirm())
        assertEquals(opened("Line_Measure"), sent)
        // Next the device is made capable but without the services package, to reach the other
        // dialog layout.
        arCore(capable = true, installed = false)
        sent.clear()
        click(line)
        // Capable but not installed: the main row replaces the sub row and dismiss is hidden,
        // while confirm still stays hidden.
        assertEquals(listOf(false, true, true, true, true, false, false), arDialogRowsThenConfirm())
        assertEquals(opened("Line_Input"), sent)
    }

    @Test
    fun showUnitySwapsTheUnityFrameAndTheAppGroupAndSendsArControls() {
        start()
        // Showing and then hiding Unity sends the AR controls Start and then Stop, with nothing
        // else in between.
        main.showUnity(true)
        assertUnity(true)
        main.showUnity(false)
        assertUnity(false)
        assertEquals(listOf("Manager.ARControls(Start)", "Manager.ARControls(Stop)"), sent)
    }

    @Test
    fun backHidesShownUnityElseGoesUpAndLeavesTheDashboardOnlyOnConfirm() {
        start(); openMeasure(); main.showUnity(true)
        // With Unity shown, the first back press only hides it and leaves the destination
        // unchanged.
        back()
        assertUnity(false)
        assertEquals(R.id.arProDetailsMeasureFragment, dest)
        back()
        assertEquals(R.id.aiDashboardFragment, dest)
        // On the dashboard the first back press only shows a toast; the second one finishes the
        // activity.
        back()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.msg_press_back_again), ShadowToast.getTextOfLatestToast())
        back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun permissionResult175ShowsTheAppOrARationaleThatOpensSettingsOrAsksAgain() {
        start(); main.showUnity(true)
        // Request code 175 with a grant just hides Unity.
        main.onRequestPermissionsResult(175, arrayOf(CAMERA), intArrayOf(PERMISSION_GRANTED))
        assertUnity(false)
        // In the first pass the camera is not held: the message points to settings and its
        // positive button starts app details settings. In the second pass the camera is held: the
        // message asks again and its positive button re-requests with code 175.
        for ((held, text) in listOf(false to R.string.msg_permission_settings, true to R.string.msg_permission_request)) {
            if (held) grantCamera()
            main.onRequestPermissionsResult(175, arrayOf(CAMERA), intArrayOf(PERMISSION_DENIED)); idle()
            val d = dialog()
            assertEquals(main.getString(text), message(d))
            d.getButton(BUTTON_POSITIVE).performClick(); idle()
            assertFalse(d.isShowing)
            if (held) assertEquals(175, shadowOf(main).lastRequestedPermission.requestCode)
            else assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
        }
    }

    @Test
    fun unityCallbacksBroadcastTheCaptureShowThePreviewAndClose() {
        start(); main.showUnity(true)
        // A capture from Unity is rebroadcast with action "action_unity_callback" and the path in
        // the "file_path" extra.
        main.CaptureEvent("/shots/a.png")
        val capture = shadowOf(app).broadcastIntents.last()
        assertEquals("action_unity_callback", capture.action)
        assertEquals("/shots/a.png", capture.getStringExtra("file_path"))
        // ShowPreview posts its navigation, hence the idle, and it also hides Unity.
        main.ShowPreview(); idle()
        assertEquals(R.id.previewFragment, dest)
        assertUnity(false)
        main.showUnity(true)
        // CloseUnity hides Unity directly, with no idle needed before the check.
        main.CloseUnity()
        assertUnity(false)
    }
}
