package com.mellanix.jniSub;

import static org.junit.Assert.assertEquals;

import cn.sirius.nga.NGASDKFactory;

import java.lang.reflect.Field;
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
		// The failure is already recorded with no idle, so it is sent synchronously.
		assertEquals(Arrays.asList("onPlatformInited()", "showAdsFailed()"), ShadowBTNativeInterface.calls);

		Launch.idle();
		BTNativeInterface.platform.showRewardAds("video", "slot-2");
		// The second call comes before the next video is ready.
		BTNativeInterface.platform.showRewardAds("video", "slot-3");
		// slot-2's playback is still queued because no idle has run, so only the two failures are
		// present.
		assertEquals(Arrays.asList("onPlatformInited()", "showAdsFailed()", "showAdsFailed()"),
				ShadowBTNativeInterface.calls);
	}

	@Test
	public void aFailedLoadLoadsAgainOnTheNextCall() throws Exception {
		Launch.app();
		Launch.idle();
		BTNativeInterface.platform.showRewardAds("video", "slot-1");
		// The next video fails to load, as without network.
		Field inited = NGASDKFactory.getNGASDK().getClass().getDeclaredField("inited");
		inited.setAccessible(true);
		inited.set(NGASDKFactory.getNGASDK(), false);
		// Plays slot-1, and any load answered during this idle fails.
		Launch.idle();
		inited.set(NGASDKFactory.getNGASDK(), true);
		// No video is ready, so slot-2 fails. The expected list shows that this call also starts a
		// load, which the next idle completes for slot-3.
		BTNativeInterface.platform.showRewardAds("video", "slot-2");
		Launch.idle();
		BTNativeInterface.platform.showRewardAds("video", "slot-3");
		Launch.idle();
		assertEquals(Arrays.asList("onPlatformInited()", "showAdsSuccess(slot-1)", "showAdsFailed()",
				"showAdsSuccess(slot-3)"), ShadowBTNativeInterface.calls);
	}
}
