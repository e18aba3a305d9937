// Stand-in for Unity's player: no engine runs; messages meant for a GameObject are written to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "Unity";

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    /** Writes what the GameObject's method would receive, as "gameObject.methodName: message". */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + ": " + message);
    }
}
