// Stand-in for the Unity player library: the player object an activity hosts; a plain dark frame stands for the engine's view.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Owns the frame the host adds to its layout. Running keeps the screen on (as the engine does
 * while it renders); paused or destroyed lets it turn off. Input goes to the frame until the
 * player is destroyed.
 */
public class UnityPlayerForActivityOrService {

    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private final FrameLayout frameLayout;
    private boolean paused = true;
    private boolean destroyed;
    private Intent intent;

    public UnityPlayerForActivityOrService(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        this.lifecycleEvents = lifecycleEvents;
        frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
    }

    /** The engine's view: the host adds it to its own layout. */
    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    /**
     * Only the paused flag and the keep-screen-on setting change here; in Unity, pause also halts
     * the engine's player loop and rendering, and its scripts get OnApplicationPause(true).
     */
    public void pause() {
        paused = true;
        frameLayout.setKeepScreenOn(false);
    }

    public void resume() {
        if (destroyed) return;
        paused = false;
        frameLayout.setKeepScreenOn(true);
    }

    /**
     * Quits the engine for good: the frame leaves the host's layout and the host hears
     * {@link IUnityPlayerLifecycleEvents#onUnityPlayerQuitted()}.
     */
    public void destroy() {
        if (destroyed) return;
        pause();
        destroyed = true;
        if (frameLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
        }
        if (lifecycleEvents != null) {
            lifecycleEvents.onUnityPlayerQuitted();
        }
    }

    public void configurationChanged(Configuration newConfig) {
        if (destroyed) return;
        frameLayout.dispatchConfigurationChanged(newConfig);
    }

    /** The engine reads its command line (the "unity" extra) from the latest intent. */
    public void newIntent(Intent intent) {
        this.intent = intent;
    }

    public void windowFocusChanged(boolean hasFocus) {
        // Here a gained focus only moves input focus to the frame; in Unity the focus change also
        // reaches the engine, whose scripts get OnApplicationFocus.
        if (hasFocus && !destroyed && !paused) {
            frameLayout.requestFocus();
        }
    }

    /** Hands a key or motion event to the player's frame; false once destroyed. */
    public boolean injectEvent(InputEvent event) {
        if (destroyed) return false;
        if (event instanceof KeyEvent) {
            return frameLayout.dispatchKeyEvent((KeyEvent) event);
        }
        if (event instanceof MotionEvent) {
            MotionEvent motion = (MotionEvent) event;
            if (motion.isFromSource(InputDevice.SOURCE_CLASS_POINTER)) {
                return frameLayout.dispatchTouchEvent(motion);
            }
            return frameLayout.dispatchGenericMotionEvent(motion);
        }
        return false;
    }
}
