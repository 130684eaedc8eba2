/*
 * Extends the Unity player activity, which calls onLoadMainActivity to set up navigation. From
 * then on, a destination listener keeps the current destination label, and onDashboardBack uses it
 * to choose between confirming exit and navigating up. Request code 175 links the permission
 * request made from the rationale dialog to onRequestPermissionsResult. A denial there reopens the
 * rationale, and anything else calls showUnity(false). A RESULT_OK from settingsLauncher also
 * calls showUnity(false). System bars are hidden while the window has focus.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import res.StringIds
import res.ViewIds
import utils.AppUtils
import utils.ArSessionHelper
import utils.PermissionHelper

class MainActivity : UnityPlayerActivity(), NavController.OnDestinationChangedListener {
    private var currentDestinationLabel: String? = null
    private var preferences: ArSessionHelper? = null
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden while the window has focus and shown when it loses focus.
        if (hasFocus) hideSystemBars() else showSystemBars()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 175 has to match the request code passed in showPermissionRationale.
        if (requestCode == 175) {
            // Only the first permission result is checked. An empty result array, as when the
            // request is interrupted, goes to the else branch and shows Unity.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRationale(PermissionHelper.requiredPermissions())
            } else {
                showUnity(false)
            }
        }
    }

    override fun onLoadMainActivity() {
        initMainScreen()
    }

    /**
     * Registered during construction, as result launchers must be before the activity starts.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onSettingsResult(result) }

    /**
     * Returns true whenever the current label is "AI Dashboard", whether or not exit is confirmed.
     * Otherwise it navigates up and returns false. The match is on the label text, and a null
     * label never equals it.
     */
    override fun onDashboardBack(): Boolean {
        if (currentDestinationLabel.equals("AI Dashboard")) {
            if (AppUtils.isExitConfirmed(this)) {
                finish()
            }
            return true
        }
        // navController is null until initMainScreen runs, so an earlier call does nothing.
        navController?.navigateUp()
        return false
    }

    fun onSettingsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            showUnity(false)
        }
    }

    private fun hideSystemBars() {
        // API 30 and above uses the window insets controller; older versions fall back to the
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
            }
        } else {
            // For Android 10 and earlier
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    private fun showSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11 and above
            val controller = window.insetsController
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
        } else {
            // For Android 10 and earlier
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    private fun initMainScreen() {
        AppUtils.logScreen("main_screen")
        onDefaultDestination()
        // The cast throws if ViewIds.containerId is not a NavHostFragment. The listener added below
        // is called at once for the current destination, which fills currentDestinationLabel.
        val host = supportFragmentManager.findFragmentById(ViewIds.containerId) as NavHostFragment
        navController = host.navController
        navController?.addOnDestinationChangedListener(this)
        preferences = ArSessionHelper(this)
        // The first-launch flag is cleared on the first setup and stays false after that.
        if (preferences!!.isFirstLaunch) {
            preferences?.setFirstLaunch(false)
        }
    }

    fun navigateToHome() {
        // The nav controller is looked up again from the container here, instead of using the
        // stored navController.
        Navigation.findNavController(this, ViewIds.containerId).navigate(ViewIds.homeDestination)
    }

    fun onHomeDestination() {
        // perform action here on home destination
    }

    fun onDefaultDestination() {
        // perform action here on default destination
    }

    private fun onSettingsDestination() {
        // perform action here on settings destination
    }

    private fun showPermissionRationale(strings: Array<String>) {
        val message: String
        // Missing permissions produce the settings message, and granted ones produce the request
        // message. The positive button follows the same check, opening app settings in the first
        // case and requesting again with code 175 in the second.
        if (!PermissionHelper.hasPermissions(this, strings)) {
            message = getString(StringIds.msg_permission_settings)
        } else {
            message = getString(StringIds.msg_permission_request)
        }
        showADialog(message, "Grant", "Deny", object : BaseActivity.DialogCallback {
            override fun onNegative(di: DialogInterface?) {
                di?.dismiss()
            }

            override fun onPositive(di: DialogInterface?) {
                if (!PermissionHelper.hasPermissions(this@MainActivity, strings)) {
                    PermissionHelper.openAppSettings(this@MainActivity)
                } else {
                    PermissionHelper.requestPermissions(this@MainActivity, PermissionHelper.requiredPermissions(), 175)
                }
                di?.dismiss()
            }
        })
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        println("MainActivity.onDestinationChanged " + "fasdjhgadjks " + destination.label)
        // label is nullable, and toString on null gives the text "null", which never matches the
        // dashboard label in onDashboardBack.
        currentDestinationLabel = destination.label.toString()
        // The preview destination is routed to onSettingsDestination, home to onHomeDestination,
        // and every other destination to onDefaultDestination.
        if (ViewIds.previewDestination == destination.id) {
            onSettingsDestination()
        } else if (ViewIds.homeDestination == destination.id) {
            onHomeDestination()
        } else {
            onDefaultDestination()
        }
    }
}
