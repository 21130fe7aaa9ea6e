package com.mellanix.jniSub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startInitsThePlatformAndDestroyUnregistersIt() throws Exception {
		ActivityController<BTActivity> app = Launch.app();
		assertEquals(Arrays.asList("onPlatformInited()"), ShadowBTNativeInterface.calls);

		Launch.idle();
		List<String> log = new ArrayList<String>();
		// The platform logs under this tag; containsAll ignores order and any other lines.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d-x debug info")) {
			log.add(item.msg);
		}
		assertTrue(log.toString(), log.containsAll(Arrays.asList("ngasdk init success", "onReadyAd")));

		app.pause().stop().destroy();
		// With the receiver gone, a second init event reaches no one.
		BTNativeInterface.platform.initPlatform();
		assertEquals(Arrays.asList("onPlatformInited()"), ShadowBTNativeInterface.calls);
	}
}
