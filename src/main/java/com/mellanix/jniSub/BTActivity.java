/*
 * Starts the game on Android. onCreate publishes this activity and a new BTPlatformAndroidMagic
 * through BTNativeInterface's static fields, then sets the platform up and inits it. onDestroy
 * tears the platform down before the activity itself goes.
 */
package com.mellanix.jniSub;

import android.app.Activity;
import android.os.Bundle;

import com.mellanix.jniSub.platform.BTPlatformAndroidMagic;

/**
 * The game's activity. It creates the store build's platform, which the native game calls through.
 */
public class BTActivity extends Activity {
	public boolean isReallyNeedPause;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BTNativeInterface.activity = this;
		BTNativeInterface.platform = new BTPlatformAndroidMagic();
		// Registers the UC event receiver before the init event is sent.
		BTNativeInterface.platform.onCreate();
		BTNativeInterface.platform.initPlatform();
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy so the platform can drop what onCreate registered while the
		// activity still exists; StartTest checks that a later init event then reaches no one.
		BTNativeInterface.platform.onDestroy();
		super.onDestroy();
	}
}
