/*
 * Shows a dialog that reports three device capabilities read from its arguments bundle: device
 * compatibility, the AR service and depth support, each with an icon and its own texts.
 * onCreateView inflates the layout once and styles the window, then onViewCreated calls initView,
 * which sets icons, visibilities and click handlers from those flags. The caller's onResult
 * receives true only from the confirm button, while the link texts and the dismiss button close
 * the dialog without calling it.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.ArCoreDialogBinding
import res.DrawableIds
import res.StyleRes

/**
 * onResult is optional, and when it is null, confirming only closes the dialog.
 */
class ArCorePermissionDialog(val onResult: ((Boolean) -> Unit)? = null) :
    DialogFragment() {

    /**
     * Kept across view recreation, because onCreateView inflates only while this is null, so a
     * later call returns the same root.
     */
    var binding: ArCoreDialogBinding? = null

    override fun getTheme(): Int {
        return StyleRes.dialog_theme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null)
            binding = ArCoreDialogBinding.inflate(inflater, container, false)

        // The window background is cleared so only the layout's own drawing shows, and the title
        // feature is requested here because the dialog's content view is not set yet and the
        // platform refuses feature requests after that.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {

        // Each flag is null when no arguments bundle was set, and false when the key is missing.
        // The checks below compare with true or false, so a null device flag hides both device
        // texts and still shows the unsupported icon.
        val isArCoreSupported = arguments?.getBoolean("isArCoreSupported")
        val isArCoreServiceSupported =
            arguments?.getBoolean("isArCoreServiceSupported")
        val isArDepthApiSupported =
            arguments?.getBoolean("isArDepthApiSupported")

        Log.d("ARCorePermissionDialog", "initView: isArCoreSupported=$isArCoreSupported , isArCoreServiceSupported =$isArCoreServiceSupported , isArDepthApiSupported=$isArDepthApiSupported")

        binding?.apply {

            // ArCore Compatible Device Section
            iconArCoreDevice.setImageResource(iconFor(isArCoreSupported == true))
            tvSupportedDevicesSub.visibility = if(isArCoreSupported == false) View.VISIBLE else View.GONE
            tvSupportedDevicesMain.visibility = if(isArCoreSupported == true) View.VISIBLE else View.GONE
            // Opens the link with whatever app handles ACTION_VIEW, then closes the dialog without
            // calling onResult.
            tvSupportedDevicesLink.setOnClickListener {
                val intentForListSupportedDevices = Intent(Intent.ACTION_VIEW, Uri.parse("https://developers.google.com/ar/devices"))
                startActivity(intentForListSupportedDevices)
                dismiss()
            }

            // ArCore Service Section
            iconArCoreService.setImageResource(iconFor(isArCoreServiceSupported == true))
            tvPlayStore.visibility = if(isArCoreServiceSupported == false) View.VISIBLE else View.GONE
            tvArCoreServiceUpdate.visibility = if(isArCoreServiceSupported == false) View.VISIBLE else View.GONE
            tvPlayStore.setOnClickListener {
                val openPlayStore = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.ar.core&hl=en&gl=US&pli=1")
                )
                startActivity(openPlayStore)
                dismiss()
            }

            // AR Depth API Section
            iconArDepthApi.setImageResource(iconFor(isArDepthApiSupported == true))
            tvDepthApiDeviceNotSupported.visibility = if(isArDepthApiSupported == false) View.VISIBLE else View.GONE

            tvDepthAPISupported.setOnClickListener {
                val openPlayStore = Intent(Intent.ACTION_VIEW, Uri.parse("https://developers.google.com/ar/devices"))
                startActivity(openPlayStore)
                dismiss()
            }

            confirmButton.setOnClickListener {
                onResult?.invoke(true)
                dismiss()
            }
            dismissButton.setOnClickListener {
                dismiss()
            }

            // Confirm shows only when the service flag is true, and dismiss only when the device
            // flag is false. For example, a supported device whose service flag is false shows
            // neither button.
            confirmButton.visibility = if (isArCoreServiceSupported == true) View.VISIBLE else View.GONE
            if (isArCoreSupported == false) dismissButton.visibility = View.VISIBLE
            else dismissButton.visibility = View.GONE
        }
    }

    /**
     * Maps one flag to the supported or unsupported drawable id, and all three sections use it.
     */
    fun iconFor(supported: Boolean): Int {
        return if (supported) DrawableIds.ic_supported else DrawableIds.ic_unsupported
    }
}
