// Stand-in for the Unity player library: tells the host whether the player follows onStart/onStop (multi-window) or onPause/onResume.
package com.unity3d.player;

import android.app.Activity;
import android.os.Build;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Decided from {@link Activity#isInMultiWindowMode()} as Android reports it (false before API 24).
 */
public class MultiWindowSupport {

    /** The mode each activity had at its last {@link #saveMultiWindowMode}. */
    private static final Map<Activity, Boolean> savedModes = new WeakHashMap<>();

    private static boolean isInMultiWindowMode(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    /** True while the activity shares the screen, so it stays visible when it loses focus. */
    public static boolean getAllowResizableWindow(Activity activity) {
        return isInMultiWindowMode(activity);
    }

    /** Remembers the current mode so a later check can see a switch into multi-window. */
    public static void saveMultiWindowMode(Activity activity) {
        synchronized (savedModes) {
            savedModes.put(activity, isInMultiWindowMode(activity));
        }
    }

    /** True when the activity is in multi-window mode now but was not at the last save. */
    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        Boolean saved;
        synchronized (savedModes) {
            saved = savedModes.get(activity);
        }
        return (saved == null || !saved) && isInMultiWindowMode(activity);
    }
}
