/*
 * Runs the dashboard screen: it binds the view, loops an intro video, and routes card taps to
 * navigation destinations, to MainActivity methods or to the pro screen. The context saved on the
 * first attach is used for the video URI, the session helper and the MainActivity checks. Every
 * resume restarts the video and then sets the premium card from pro status, and onDestroy stops
 * playback.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseUtilityFragment
import app.binding.FragmentDashboardBinding
import res.LayoutIds
import res.ResourceIds
import res.ViewIds
import utils.AppUtils
import utils.ArSessionHelper

class AIDashboardFragment : BaseUtilityFragment(LayoutIds.fragmentDashboard), View.OnClickListener {
    private var binding: FragmentDashboardBinding? = null

    /**
     * Inside this class, context means this field, not the fragment's current context.
     */
    private lateinit var context: Context
    private lateinit var contextHelper: ArSessionHelper

    fun setupVideo() {
        // Builds an android.resource URI for the intro video from this app's package name and the
        // resource id.
        val videoUri = Uri.parse("android.resource://${context.packageName}/${ResourceIds.introVideo}")
        binding?.videoView?.setVideoURI(videoUri)
        binding?.videoView?.start()
        // Looping is turned on once the media player is prepared, so the clip repeats.
        binding?.videoView?.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
        }
    }

    override fun onAttach(context: Context) {
        // Keeps the context from the first attach
        if (!::context.isInitialized) {
            this.context = context
        }
        super.onAttach(context)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when {
            // Surface measurement logs an event and navigates only when the saved context is
            // MainActivity.
            id == ViewIds.surfaceMeasureButton -> {
                if (context is MainActivity) {
                    AppUtils.logEvent("surface_measurement")
                    findNavController().navigate(ViewIds.surfaceMeasureDestination)
                }
            }

            id == ViewIds.homeButton -> {
                if (context is MainActivity) {
                    (context as MainActivity).navigateToHome()
                }
            }

            id == ViewIds.toolsButton -> {
                // Logs the event, then has MainActivity start the tools activity, passing itself
                // as the context.
                AppUtils.logEvent("tools_screen")
                (context as MainActivity).startSmartToolActivity(context as MainActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        binding?.videoView?.stopPlayback()
        super.onDestroy()
    }

    override fun onResume() {
        // setupVideo reloads and restarts the video on every resume, and the premium card is
        // checked again afterward, so a pro status change shows on return.
        setupVideo()
        super.onResume()
        updateProVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDashboardBinding.bind(view)
        // The helper is built from the field that onAttach set, which has run before
        // onViewCreated.
        contextHelper = ArSessionHelper(context)
        binding?.surfaceCard?.setOnClickListener(this)
        binding?.homeCard?.setOnClickListener(this)
        binding?.toolsCard?.setOnClickListener(this)
        // These two cards use lambdas instead of onClick, and "ai_dashboard" is passed as the
        // source of the pro screen request.
        binding?.measureCard?.setOnClickListener { navigateToMeasure() }
        binding?.premiumCard?.setOnClickListener { AppUtils.openProScreen(requireActivity(), "ai_dashboard") }
        super.onViewCreated(view, savedInstanceState)
    }

    fun navigateToMeasure() {
        findNavController().navigate(ViewIds.measureDestination)
    }

    fun updateProVisibility() {
        if (AppUtils.isProUser()) {
            // GONE removes the card from the layout, not just from sight.
            binding?.premiumCard?.visibility = View.GONE
        } else {
            binding?.premiumCard?.visibility = View.VISIBLE
        }
    }
}
