/*
 * Hosts a Unity player view inside an Android activity whose subclasses supply the dashboard and
 * navigation. bindView must inflate the binding before initialize runs; initialize then creates
 * the player, places its frame inside contentFrame, briefly shows a loading overlay and calls the
 * subclass hook. showUnity switches between the Unity view and the Android group, and tells
 * Unity's "Manager" object to start or stop AR controls. Lifecycle, focus, configuration, intent
 * and input callbacks are forwarded to the player.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.navigation.NavController
import androidx.navigation.Navigation.findNavController

import app.binding.AdGroupBinding
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.R
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import com.unity3d.player.IUnityPlayerLifecycleEvents
import com.unity3d.player.IUnityPlayerSupport
import com.unity3d.player.MultiWindowSupport
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerForActivityOrService

abstract class UnityPlayerActivity : BaseActivity(), IUnityPlayerLifecycleEvents, IUnityPlayerSupport {


    /**
     * Set only in initialize. Every lifecycle and input override dereferences it with !!, so none
     * of them may run before initialize.
     */
    var mUnityPlayer: UnityPlayerForActivityOrService? = null
    private var unityPlayerFrameLayout: FrameLayout? = null
    private var frameLayout: FrameLayout? = null
    private var androidCallBackBroadcast: AndroidCallBackBroadcast? = null
    var binding: AdGroupBinding? = null
    var navController: NavController? = null


    override fun initialize() {
        // The "unity" extra is rewritten through updateUnityCommandLineArguments, which returns
        // its argument unchanged, so the extra keeps its value.
        intent.putExtra("unity", updateUnityCommandLineArguments(intent.getStringExtra("unity")))

        var aiModel = intent.getStringExtra("selectedUnit")
        // The activity is passed as both the context and the lifecycle-event listener, so Unity's
        // unload and quit callbacks land in this class.
        mUnityPlayer = UnityPlayerForActivityOrService(this, this)
        frameLayout = mUnityPlayer!!.getFrameLayout()

        if (aiModel != null) {
            // Sent only when the launching intent carries "selectedUnit". It calls Mode_Selector
            // on the Unity object "Manager" with that value.
            UnityPlayer.UnitySendMessage("Manager", "Mode_Selector", aiModel)

        }
        // binding must already be set by bindView, or the !! throws here.
        binding!!.contentFrame.addView(frameLayout)

        var overlayView = LayoutInflater.from(this).inflate(R.layout.custom_loading_layout, frameLayout, false) as FrameLayout

        // Show the loading overlay on top of Unity, then hide it after a fixed delay
        Handler().postDelayed({
            frameLayout?.addView(overlayView)
        }, 100)
        // Both delays count from this point, so the overlay appears at 100 ms and is hidden at
        // 7000 ms. It stays up for about 6.9 s whatever Unity's loading state.
        Handler().postDelayed({
            overlayView.setVisibility(View.GONE)
        }, 7000)
        // Runs at once, before either delayed overlay step fires.
        onLoadMainActivity()
    }
    private fun finishThisActivity() {
        finish()
    }

    inner class AndroidCallBackBroadcast : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            finishThisActivity()
        }
    }

    fun updateUnityCommandLineArguments(cmdLine: String?): String? {
        return cmdLine
    }

    override fun bindView() {
        binding = AdGroupBinding.inflate(layoutInflater)
    }

    override fun getView(): View {
        return binding!!.root
    }

    fun CaptureEvent(path: String){
        // Sends an implicit broadcast carrying the captured file path under "file_path" to any
        // receiver registered for "action_unity_callback".
        val unityBroadCast = Intent("action_unity_callback")
        unityBroadCast.putExtra("file_path",path)
        sendBroadcast(unityBroadCast)
    }

    fun ShowPreview(){
        // Navigates to the preview first, then hides Unity so that the Android group holding the
        // preview becomes visible.
        findNavController(this, R.id.fragment_container).navigate(R.id.action_unityFragment_to_previewFragment)

        showUnity(false)
    }

    /**
     * The hidden state uses INVISIBLE rather than GONE, so the Unity frame keeps its layout space.
     * onKeyDown treats only VISIBLE as "Unity is showing".
     */
    fun showUnity(show: Boolean) {
        if (show) {
            binding!!.contentFrame.visibility = View.VISIBLE
            UnityPlayer.UnitySendMessage("Manager", "ARControls", "Start")
            binding!!.group.visibility = View.GONE
        } else {
            binding!!.contentFrame.visibility = View.INVISIBLE
            UnityPlayer.UnitySendMessage("Manager", "ARControls", "Stop")
            binding!!.group.visibility = View.VISIBLE

        }
    }

    abstract fun onLoadMainActivity()
    override fun onUnityPlayerUnloaded() {
        // When Unity unloads, the task is moved to the background instead of finishing the
        // activity.
        moveTaskToBack(true)
    }

    override fun onUnityPlayerQuitted() {

    }

    abstract fun onDashboardBack():Boolean

    // Quit Unity
    override fun onDestroy() {
        // The player is destroyed before the superclass teardown.
        mUnityPlayer!!.destroy()
        super.onDestroy()
    }

    // If the activity is in multi window mode or resizing the activity is allowed we will use
    // onStart/onStop (the visibility callbacks) to determine when to pause/resume.
    // Otherwise it will be done in onPause/onResume.
    override fun onStop() {
        super.onStop()
        if (!MultiWindowSupport.getAllowResizableWindow(this)) return
        // With resizable windows, pausing happens on stop rather than on pause.
        mUnityPlayer!!.pause()
    }

    override fun onStart() {
        super.onStart()
        if (!MultiWindowSupport.getAllowResizableWindow(this)) return
        mUnityPlayer!!.resume()
    }

     fun CloseUnity() {
        showUnity(false)
        println("UnityPlayerActivity.CloseUnity sdghaskjhgkahskdh")

    }

    // Pause Unity
    override fun onPause() {
        super.onPause()
        // The multi-window mode is saved before the early return, so onResume can tell whether it
        // just switched on.
        MultiWindowSupport.saveMultiWindowMode(this)
        if (MultiWindowSupport.getAllowResizableWindow(this)) return
        mUnityPlayer!!.pause()
    }

    // Resume Unity
    override fun onResume() {
        super.onResume()
        // With resizable windows, resume is normally left to onStart. The exception is when
        // multi-window mode has just turned on, and then it resumes here as well.
        if (MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this)) return
        mUnityPlayer!!.resume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer!!.configurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one before Unity
        // receives it.
        setIntent(intent)
        mUnityPlayer!!.newIntent(intent)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return mUnityPlayer!!.frameLayout.onGenericMotionEvent(event)
    }

    // Notify Unity of the focus change.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer!!.windowFocusChanged(hasFocus)
    }

    // Force event injection by overriding dispatchKeyEvent().
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_MULTIPLE) mUnityPlayer!!.injectEvent(event) else super.dispatchKeyEvent(event)
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return mUnityPlayer!!.frameLayout.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Log.d("TAG", "onKeyDown:$keyCode")

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val isShowingUnity: Boolean
            // Back hides Unity when its frame is visible, and otherwise goes to the subclass
            // dashboard handler. The event is consumed in both cases, whatever onDashboardBack
            // returns, so it never reaches the default back handling.
            if (binding?.contentFrame != null && binding?.contentFrame?.visibility == View.VISIBLE) {
                isShowingUnity = true
            } else {
                isShowingUnity = false
            }
            if (isShowingUnity) {
                showUnity(false)
            } else {
                onDashboardBack()
            }
            return true
        }

        // All non-back keys go straight to Unity's frame layout.
        return mUnityPlayer!!.frameLayout.onKeyDown(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mUnityPlayer!!.frameLayout.onTouchEvent(event)
    }
    override fun getUnityPlayerConnection(): UnityPlayerForActivityOrService {
        return mUnityPlayer!!

    }
}
