package com.mellanix.jniSub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Process;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Launch.idle();
	}

	@Test
	public void loginSendsTheSessionIdAndCancelSendsAFailure() throws Exception {
		Launch.app();
		BTNativeInterface.platform.login();
		click(DialogInterface.BUTTON_POSITIVE);
		// Index 0 holds onPlatformInited from Launch.app.
		String token = ShadowBTNativeInterface.calls.get(1);
		assertTrue(token, token.matches("sendAccessTokenUC\\(.+\\)"));

		BTNativeInterface.platform.login();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("onPlatformInited()", token, "platformLoginFail()"), ShadowBTNativeInterface.calls);
	}

	@Test
	public void loginBeforeInitSendsNothing() throws Exception {
		Launch.app();
		Launch.newUcSdk();
		BTNativeInterface.platform.login();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("onPlatformInited()"), ShadowBTNativeInterface.calls);
	}

	@Test
	public void quitKillsTheProcessOnlyWhenConfirmed() throws Exception {
		Launch.app();
		BTNativeInterface.platform.quitGame();
		click(DialogInterface.BUTTON_NEGATIVE);
		// ShadowProcess records kills instead of ending the test JVM.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		BTNativeInterface.platform.quitGame();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
