package com.mellanix.jniSub;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Launches the game's activity as Android does, with a UC SDK stand-in as a new process has it. */
class Launch {
	static ActivityController<BTActivity> app() throws Exception {
		// calls is static and outlives each test, so it is emptied before the activity sends
		// onPlatformInited.
		ShadowBTNativeInterface.calls.clear();
		newUcSdk();
		return Robolectric.buildActivity(BTActivity.class).create().start().resume();
	}

	/** Drops the UC SDK stand-in's instance: the next one has no receivers and is not inited. */
	static void newUcSdk() throws Exception {
		Field sdk = UCGameSdk.class.getDeclaredField("sdk");
		sdk.setAccessible(true);
		// null as the target because sdk is a static field.
		sdk.set(null, null);
	}

	/** Runs what the SDK stand-ins have posted to the main looper. */
	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
