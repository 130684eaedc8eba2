// Stand-in for the Unity player library: a host that owns a player hands it out through this.
package com.unity3d.player;

public interface IUnityPlayerSupport {
    UnityPlayerForActivityOrService getUnityPlayerConnection();
}
