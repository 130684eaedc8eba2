/*
 * Plays a bundled tutorial video in a loop. onResume calls startVideo each time the screen comes
 * back, which sets the resource URI again and restarts playback. onDestroy stops playback before
 * the activity is torn down.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import app.binding.ActivityTutorialBinding
import res.DrawableIds
import res.ResourceIds

class TutorialActivity : BaseActivity() {
    var binding: ActivityTutorialBinding? = null

    override fun bindView() {
        // Inflate the view binding
        binding = ActivityTutorialBinding.inflate(layoutInflater)
    }

    override fun getView(): View? {
        // Root view of the binding
        return binding?.root
    }

    override fun initialize() {
        // Initialize UI components after binding
        initializeUI()
    }

    private fun initializeUI() {

        binding?.let {

            // Make toolbar behave like ActionBar
            setSupportActionBar(it.toolbar)
            it.toolbar.navigationIcon = ContextCompat.getDrawable(this, DrawableIds.backIcon)
            it.toolbar.setNavigationOnClickListener { v -> finish() }

        }

    }


    override fun onDestroy() {
        binding?.videoView?.stopPlayback()
        super.onDestroy()
    }

    override fun onResume() {
        // Runs on every resume, so the video starts over from the beginning after returning from
        // another screen.
        startVideo()
        super.onResume()
    }

    fun startVideo() {
        // Builds an android.resource URI from the package name and the raw resource id.
        val videoPath = "android.resource://" + packageName + "/" + ResourceIds.tutorialVideo
        val uri = Uri.parse(videoPath)
        binding?.videoView?.setVideoURI(uri)
        binding?.videoView?.start()
        // Looping is turned on once the player reports it is prepared, so the clip repeats until
        // onDestroy stops playback.
        binding?.videoView?.setOnPreparedListener { mediaPlayer: MediaPlayer -> enableLooping(mediaPlayer) }
    }

    private fun enableLooping(mediaPlayer: MediaPlayer) {
        mediaPlayer.setLooping(true)
    }

}
