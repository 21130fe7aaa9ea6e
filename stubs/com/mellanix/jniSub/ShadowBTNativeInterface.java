// Stand-in for the game's native code: a Robolectric shadow of BTNativeInterface's native method
// that logs each call and keeps it, in order, for a run to read.
package com.mellanix.jniSub;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(BTNativeInterface.class)
public class ShadowBTNativeInterface {
	/** The calls that reached the game, as func(param). */
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void CallC(String func, String param) {
		Log.d("native game", func + "(" + param + ")");
		calls.add(func + "(" + param + ")");
	}
}
