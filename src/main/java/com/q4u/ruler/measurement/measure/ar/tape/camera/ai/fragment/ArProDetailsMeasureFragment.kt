/*
 * Shows a screen of three AR measuring modes and starts the chosen one in the Unity player once
 * the user is unlocked, camera permission is held and ARCore is installed. A click on a mode
 * button goes to openArModule, which stores the module in pendingModule and runs
 * checkPermissionAndDeviceSupport. On success it pops this screen and calls startUnityAr.
 * Otherwise it asks for permission or shows a support prompt. Both permission paths, the system
 * prompt and the settings screen, come back through their launchers and retry pendingModule. The
 * ARCore Session is created lazily by ensureArCoreSession and closed in onDestroyView.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding.ArPermissionDialogBinding
import app.binding.ArProDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseUtilityFragment
import com.unity3d.player.UnityPlayer
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import utils.AppUtils
import utils.ArSessionHelper

class ArProDetailsMeasureFragment : BaseUtilityFragment(LayoutIds.fragmentArProDetails), View.OnClickListener {
    private var binding: ArProDetailsBinding? = null
    /**
     * Set once, in onAttach, and kept for the fragment's lifetime; startUnityAr casts it to
     * MainActivity.
     */
    private var attachedContext: Context? = null
    private var arSessionHelper: ArSessionHelper? = null
    private var selectedMode: String? = null
    private val permissionRequestCode = 10001
    /**
     * Module name waiting on permission or on the support prompt; set before any check so the
     * retry paths know what to open, and never cleared.
     */
    private var pendingModule: String? = null
    /**
     * One session per view: created by ensureArCoreSession, read by isDepthApiSupported, closed
     * and nulled in onDestroyView.
     */
    private var arSession: Session? = null


    /**
     * The single Boolean is the camera grant result of the launch in requestCameraPermission.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { allGranted ->
        handlePermissionResult(allGranted)
    }



    /**
     * Used only for the app-details settings screen opened from the rationale dialog.
     */
    private var settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleSettingsResult(result)
    }

    private fun handleSettingsResult(result: ActivityResult) {
        // The settings screen gives no result code, so the module reopens whenever camera
        // permission is now held. Otherwise pendingModule stays set but unused.
        if (hasCameraPermission()) {
            pendingModule?.let { module ->
                openArModule(module)
            }
        }
    }

    /**
     * Builds a package: URI for this app's details page and launches it through settingsLauncher,
     * so returning runs handleSettingsResult. If launch throws, the exception is swallowed and
     * dismiss is skipped, so the dialog stays open.
     */
    private fun openAppSettings(dialog: AlertDialog, it: View) {
        try {
            System.out.println("ArProDetailsMeasureFragment.showCameraPermissionDialog hjhjhjhjh ${attachedContext?.packageName}")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", attachedContext?.packageName, null)
            }
            settingsLauncher.launch(intent)
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }
    /**
     * Cancel only closes the dialog; pendingModule stays set but nothing opens until the user
     * picks a mode again.
     */
    private fun dismissDialog(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    /**
     * On grant this reruns the whole openArModule check, including the ARCore one, rather than
     * starting Unity directly. A denial does nothing.
     */
    private fun handlePermissionResult(allGranted: Boolean) {


        if (allGranted) {

            pendingModule?.let { module ->
                openArModule(module)
            }
        }
    }


    /**
     * Plain up-navigation, independent of any pending module.
     */
    private fun onBackClicked(it: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Rationale dialog shown when the user has already refused the camera once. It is not
     * cancelable, so it can only close through its OK (settings) or Cancel button.
     */
    private fun showCameraPermissionDialog() {
        val dialogBinding: ArPermissionDialogBinding =
            ArPermissionDialogBinding.inflate(
                LayoutInflater.from(
                    context
                ), null, false
            )
        val builder = MaterialAlertDialogBuilder(context ?: return)
        builder.setView(dialogBinding.getRoot()).setCancelable(false).setBackground(
            ContextCompat.getDrawable(
                builder.getContext(), DrawableIds.dialogBackground
            )
        )
        val dialog = builder.create()

        dialogBinding.okBtn.setOnClickListener {
            openAppSettings(dialog, it)
        }
        dialogBinding.cancelBtn.setOnClickListener {
            dismissDialog(dialog, it)
        }
        dialog.show()
    }

    /**
     * Passes the three flags as arguments to ArCorePermissionDialog. Its callback ignores the
     * Boolean it receives and starts Unity with pendingModule. Unlike the success path in
     * openArModule, this path does not pop the back stack.
     */
    private fun showCheckSupportPrompt(
        isArCoreSupported: Boolean,
        isArCoreServiceSupported: Boolean,
        isArDepthApiSupported: Boolean
    ) {
        val bundle = Bundle()
        bundle.putBoolean("isArCoreSupported", isArCoreSupported)
        bundle.putBoolean("isArCoreServiceSupported", isArCoreServiceSupported)
        bundle.putBoolean("isArDepthApiSupported", isArDepthApiSupported)
        val arDialog = ArCorePermissionDialog({ proceed: Boolean ->
            startUnityAr(pendingModule ?: "")
        })

        arDialog.arguments = bundle
        arDialog.show(childFragmentManager, "show")
    }



    /**
     * Sends the module name as the message to the Unity object "Manager", method "Mode_Selector",
     * then asks MainActivity to show the Unity view. The host must be MainActivity, or the casts
     * throw ClassCastException.
     */
    private fun startUnityAr(module: String) {
        selectedMode = module
        Log.d("TAG", "startUnityAr: " + (attachedContext as MainActivity))
        UnityPlayer.UnitySendMessage("Manager", "Mode_Selector", module)
        (attachedContext as MainActivity).showUnity(true)
    }

    /**
     * The three blocks test the same AppUtils.isUnlocked() flag, so all modes show the same state.
     * When unlocked, each badge is hidden and its text reads available. When locked, each badge is
     * shown with the required text on the accent colour and its text reads select.
     */
    @SuppressLint("SetTextI18n")
    private fun updateButtonStates() {
        // Line measurement status

        if (AppUtils.isUnlocked()) {
            binding?.linesStatusView?.visibility = View.GONE
            binding?.linesStatusText?.text = getString(StringIds.statusAvailable)
        } else {
            binding?.linesStatusView?.visibility = View.VISIBLE
            binding?.linesStatusView?.text = getString(StringIds.statusRequired)
            context?.resources?.let { resources ->
                binding?.linesStatusView?.setBackgroundColor(
                    resources.getColor(
                        ColorIds.accentColor
                    )
                )
            }
            binding?.linesStatusText?.text = getString(StringIds.statusSelect)
        }


        if (AppUtils.isUnlocked()) {
            binding?.surfaceStatusView?.visibility = View.GONE
            binding?.surfaceStatusText?.text = getString(StringIds.statusAvailable)
        } else {
            binding?.surfaceStatusView?.visibility = View.VISIBLE
            binding?.surfaceStatusView?.text = getString(StringIds.statusRequired)
            context?.resources?.let { resources ->
                binding?.surfaceStatusView?.setBackgroundColor(
                    resources.getColor(
                        ColorIds.accentColor
                    )
                )
            }
            binding?.surfaceStatusText?.text = getString(StringIds.statusSelect)
        }



        if (AppUtils.isUnlocked()) {
            binding?.shapeStatusView?.visibility = View.GONE
            binding?.shapeStatusText?.text = getString(StringIds.statusAvailable)
        } else {
            binding?.shapeStatusView?.visibility = View.VISIBLE
            binding?.shapeStatusView?.text = getString(StringIds.statusRequired)
            context?.resources?.let { resources ->
                binding?.shapeStatusView?.setBackgroundColor(
                    resources.getColor(
                        ColorIds.accentColor
                    )
                )
            }
            binding?.shapeStatusText?.text = getString(StringIds.statusSelect)
        }
    }

    /**
     * Only the first context is kept; a later attach leaves attachedContext unchanged.
     */
    override fun onAttach(context: Context) {
        if (attachedContext == null) {
            attachedContext = context
        }
        super.onAttach(context)
    }

    /**
     * Maps each button to a Unity module: shapeDetectionButton to "Auto_Detection",
     * surfaceMeasureButton to "Line_Measure" and lineMeasureButton to "Line_Input". A locked user
     * is sent to AppUtils.requestUnlock instead, and no module is stored.
     */
    override fun onClick(v: View?) {
        Log.d("TAG", "onClick12345678 : ")
        when (v?.id) {
            ViewIds.shapeDetectionButton -> {
                if (AppUtils.isUnlocked()) {
                    AppUtils.trackFeature("shape_detection")
                    openArModule("Auto_Detection")
                } else {
                    AppUtils.requestUnlock(requireActivity(), "shape_detection")
                }
            }

            ViewIds.surfaceMeasureButton -> {
                if (AppUtils.isUnlocked()) {
                    AppUtils.trackFeature("surface_measurement")
                    openArModule("Line_Measure")
                } else {
                    AppUtils.requestUnlock(requireActivity(), "surface_measurement")
                }
            }

            ViewIds.lineMeasureButton -> {
                if (AppUtils.isUnlocked()) {
                    AppUtils.trackFeature("lines_measurement")
                    openArModule("Line_Input")
                } else {
                    AppUtils.requestUnlock(requireActivity(), "lines_measurement")
                }
            }

            ViewIds.arSessionButton -> {

                // Only deactivates the helper's session state; it does not touch arSession.
                arSessionHelper?.setSessionActive(false)
            }

        }
    }


    @SuppressLint("WrongConstant")
    override fun onDestroyView() {
        super.onDestroyView()
        // The AR session is released with the view; ensureArCoreSession opens a new one if needed.
        arSession?.close()
        arSession = null
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>, grantResults: IntArray
    ) {
        println("ArProDetailsMeasureFragment.onRequestPermissionsResult asghkjshgkjahsk  $requestCode"
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Refreshing here picks up an unlock that happened while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        updateButtonStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ArProDetailsBinding.bind(view)
        // The helper is created from the context stored in onAttach, once per view.
        arSessionHelper = ArSessionHelper(attachedContext)

        binding?.backButton?.setOnClickListener { onBackClicked(it) }
        binding?.lineMeasureButton?.setOnClickListener(this)
        binding?.surfaceMeasureButton?.setOnClickListener(this)
        binding?.shapeDetectionButton?.setOnClickListener(this)
        super.onViewCreated(view, savedInstanceState)

    }

    private fun ensureArCoreSession(): Boolean {
        val availability = ArCoreApk.getInstance().checkAvailability(requireContext())
        // Only SUPPORTED_INSTALLED creates a session. A device that reports
        // SUPPORTED_NOT_INSTALLED makes arCoreSupported true but sessionReady false, so the
        // support prompt is shown.
        if (availability == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            // Reused across repeated mode taps while the view lives; a second call does not create
            // a second Session.
            if (arSession == null) {
                arSession = Session(activity)
            }
            return true
        }
        return false
    }

    /**
     * onResult(false) is always sent before a prompt or permission request, so the caller does
     * nothing now and the retry comes later through pendingModule. Example: permission held and
     * SUPPORTED_INSTALLED gives true, true and any depth value, so onResult(true). Depth support
     * only feeds the prompt and never blocks starting.
     */
    private fun checkPermissionAndDeviceSupport(onResult: (Boolean) -> Unit) {
        if (hasCameraPermission()) {
            // Order matters: isDepthApiSupported reads arSession, which only ensureArCoreSession
            // creates, so depthSupported must be computed after sessionReady.
            val arCoreSupported = isArCoreSupported()
            val sessionReady = ensureArCoreSession()
            val depthSupported = isDepthApiSupported()
            Log.d("TAG", "checkPermissionAndDeviceSupport: $arCoreSupported $sessionReady $depthSupported ")
            if (arCoreSupported && sessionReady) {
                onResult(true)
            } else {
                onResult(false)
                showCheckSupportPrompt(arCoreSupported, sessionReady, depthSupported)
            }
        } else {
            onResult(false)
            requestCameraPermission()
        }
    }

    /**
     * When detached, context is null and requireContext throws IllegalStateException.
     */
    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context ?: requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * False when no session exists, for example when ARCore was not installed at check time.
     */
    private fun isDepthApiSupported(): Boolean {
        return arSession?.isDepthModeSupported(Config.DepthMode.AUTOMATIC) ?: false
    }

    /**
     * Availability.isSupported is true for every SUPPORTED_* value, including not-installed, so it
     * can be true while ensureArCoreSession fails.
     */
    private fun isArCoreSupported(): Boolean {
        return ArCoreApk.getInstance().checkAvailability(context).isSupported
    }

    /**
     * The pop happens before Unity starts, so this screen leaves the back stack while the Unity
     * view is shown.
     */
    private fun openArModule(module: String) {
        pendingModule = module
        checkPermissionAndDeviceSupport { okNow ->
            if (okNow) {
                view?.let { v ->
                    Navigation.findNavController(v).popBackStack()
                }
                startUnityAr(module)
            }
        }
    }

    /**
     * Returns silently when detached. If a rationale is due, the custom dialog leads to settings;
     * otherwise the system prompt answers through permissionLauncher.
     */
    private fun requestCameraPermission() {
        val hostActivity = activity ?: return
        if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.CAMERA)) {
            showCameraPermissionDialog()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
