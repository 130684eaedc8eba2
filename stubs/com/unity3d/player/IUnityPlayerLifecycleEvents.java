// Stand-in for the Unity player library: the callbacks the player makes when the engine unloads or quits.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    /** The engine has unloaded; the host decides what to show next. */
    void onUnityPlayerUnloaded();

    /** The engine has quit. */
    void onUnityPlayerQuitted();
}
