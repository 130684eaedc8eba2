/*
 * Shows one saved AR screenshot and offers to open it, share it or measure again. onViewCreated
 * binds the view, creates an ARRepository only if none was assigned, and calls bindView. bindView
 * sets the toolbar action and asks the repository for an index entry; on the UI thread it builds
 * the image file from that entry's imgpath, loads it with Glide and wires the three buttons. The
 * toolbar, the back callback registered in onCreate and the open button each send the same
 * broadcast before popping the back stack, while the measure button pops without it.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseUtilityFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.repository.ARRepository
import app.binding.PreviewBinding
import res.LayoutIds
import utils.ArSessionHelper
import utils.FileSharer
import java.io.File

class PreviewFragment : BaseUtilityFragment(LayoutIds.fragment_preview) {

    var binding: PreviewBinding? = null

    var repository: ARRepository? = null

    fun bindView() {
        // Returns early when no view is bound; the local copy gives the callback below a non-null
        // binding.
        val binding = binding ?: return
        binding.toolbar.setNavigationOnClickListener {
            activity?.sendBroadcast(Intent("action_android_callback"))
            NavHostFragment.findNavController(this).popBackStack()
        }

        // Without a repository the toolbar still works, but no image is loaded and the buttons get
        // no handlers.
        val repository = repository ?: return

        repository.loadIndex { index ->
            activity?.runOnUiThread {
                // Screenshots are read from the app's external files directory
                val file = File("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/AR_Screenshots/" + index?.imgpath)

                // The fragment can be detached before this callback runs, and then nothing is
                // loaded or wired.
                val context = this.context ?: return@runOnUiThread

                Glide.with(context).load(file).into(binding.ivPreview)

                binding.btnOpen.setOnClickListener {
                    view ->
                    activity?.sendBroadcast(Intent("action_android_callback"))
                    (this.context as MainActivity).startPreviewActivity(this.context as MainActivity, file, index)//Activity method used
                    NavHostFragment.findNavController(this).popBackStack()
                }
                binding.btnShare.setOnClickListener {
                    shareScreenshot(file,it)
                }
                binding.btnMeasure.setOnClickListener{
                    view ->
                   (this.context as MainActivity).showUnity(true)
                    NavHostFragment.findNavController(this).popBackStack()
                }
            }
        }
    }



    private fun shareScreenshot(file: File, it: View)
    {
        // Sharing happens only when fileProviderAuthority is non-null; otherwise the tap does
        // nothing.
        ArSessionHelper(context).fileProviderAuthority?.let { authConfig ->
            FileSharer.shareFile(activity ?: requireActivity(), file, authConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and tied to this fragment's lifecycle, so it intercepts back
        // presses only while the fragment is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.sendBroadcast(Intent("action_android_callback"))
                NavHostFragment.findNavController(this@PreviewFragment).popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)

        // The binding is made for each new view; a repository assigned earlier is kept.
        binding = PreviewBinding.bind(view)

        if (repository == null) repository = ARRepository(context)

        bindView()

    }
}
