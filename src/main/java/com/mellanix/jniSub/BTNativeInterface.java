/*
 * Holds the activity and platform as statics, which BTActivity.onCreate sets, and reports the
 * external storage path. It also passes calls into native code on the UI thread.
 */
package com.mellanix.jniSub;

import android.os.Environment;

import com.mellanix.jniSub.platform.BTPlatform;

/**
 * The bridge between the native game and Java. The game calls the platform through platform;
 * CallCInMainThread hands calls back to the game's native code.
 */
public class BTNativeInterface {
	public static BTActivity activity;
	public static BTPlatform platform;

	public static String GetSDCard() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		// Callers get this marker string rather than null whenever storage is not plainly mounted,
		// including when it is mounted read-only.
		return "no sd card";
	}

	/**
	 * Needs activity to be set first, or this throws NullPointerException. Activity.runOnUiThread
	 * runs the call at once when already on the UI thread and queues it otherwise, which is why
	 * tests see some replies without idling.
	 */
	public static void CallCInMainThread(final String func, final String param) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CallC(func, param);
			}
		});
	}

	// Implemented by the game's native code.
	private static native void CallC(String func, String param);
}
