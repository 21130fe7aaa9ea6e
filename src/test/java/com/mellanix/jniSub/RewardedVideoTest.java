package com.mellanix.jniSub;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
	@Test
	public void aLoadedVideoWatchedToTheEndSendsItsSlot() throws Exception {
		Launch.app();
		Launch.idle();
		BTNativeInterface.platform.showRewardAds("video", "slot-7");
		Launch.idle();
		assertEquals(Arrays.asList("onPlatformInited()", "showAdsSuccess(slot-7)"), ShadowBTNativeInterface.calls);
	}

	@Test
	public void noVideoReadySendsAFailureAtOnce() throws Exception {
		Launch.app();
		// The NGA SDK's init has not answered yet.
		BTNativeInterface.platform.showRewardAds("video", "slot-1");
		assertEquals(Arrays.asList("onPlatformInited()", "showAdsFailed()"), ShadowBTNativeInterface.calls);

		Launch.idle();
		BTNativeInterface.platform.showRewardAds("video", "slot-2");
		// The second call comes before the next video is ready.
		BTNativeInterface.platform.showRewardAds("video", "slot-3");
		assertEquals(Arrays.asList("onPlatformInited()", "showAdsFailed()", "showAdsFailed()"),
				ShadowBTNativeInterface.calls);
	}
}
