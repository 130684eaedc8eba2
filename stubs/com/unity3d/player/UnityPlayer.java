// Stand-in for the Unity player library: the static bridge that sends a message to a game object of the AR engine; it keeps every message sent, in order.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The engine side of a message is not here: each message is kept in {@link #sentMessages} as
 * {@code "obj.method(arg)"}, in the order sent, so a run or a test can read what the app told
 * the engine (a test may clear the list first).
 */
public class UnityPlayer {

    /** Every message sent, oldest first, as {@code "obj.method(arg)"}. */
    public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>());

    /** Sends {@code arg} to {@code method} of the game object named {@code obj}. */
    public static void UnitySendMessage(String obj, String method, String arg) {
        sentMessages.add(obj + "." + method + "(" + arg + ")");
    }
}
