package com.mellanix.jniSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app with Robolectric as the host and prints its log: mvn -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(BTActivity.class).create().start().resume();
		Launch.idle();
	}
}
