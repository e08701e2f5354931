// Stand-in for the Unity engine's player view, which is not rebuilt: the game's view, the
// activity that hosts it, and UnitySendMessage, which here writes the message to the log.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String param) {
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + param + ")");
	}
}
