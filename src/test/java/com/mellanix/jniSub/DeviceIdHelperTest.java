/*
 * Checks, under Robolectric, the order of sources DeviceIdHelper takes a device id from, and that
 * the chosen id is cached in the LocalUniqueId shared preferences. The first test walks down the
 * fallbacks, clearing that cache between steps. The second reaches the private SaveDeviceId and
 * GetId by reflection to check that they round-trip.
 */
package com.mellanix.jniSub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
	@Test
	public void deviceIdComesFromTheFirstSourceThatHasOneAndIsCached() throws Exception {
		BTActivity activity = Launch.app().get();

		// No ANDROID_ID: the Wi-Fi MAC.
		assertEquals("02:00:00:00:00:00", DeviceIdHelper.GetDeviceId());
		// Without this, the next GetDeviceId would return the id cached by the previous step, as
		// the last step of this test relies on.
		clearCache(activity);

		// No Wi-Fi either, and an IMEI starting with "what ": a new UUID, cached.
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A null MAC makes Wi-Fi count as giving no id.
		shadowOf(wifi.getConnectionInfo()).setMacAddress(null);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("what 1");
		String uuid = DeviceIdHelper.GetDeviceId();
		// UUID.fromString parses loosely but toString prints the canonical form, so equality holds
		// only when the helper returned a canonical UUID.
		assertEquals(uuid, UUID.fromString(uuid).toString());
		clearCache(activity);

		// ANDROID_ID comes first, and the cached one wins over a later ANDROID_ID.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
		assertEquals("android-1", DeviceIdHelper.GetDeviceId());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-2");
		// The cache was not cleared after the previous call, so the stored android-1 is returned.
		assertEquals("android-1", DeviceIdHelper.GetDeviceId());
	}

	@Test
	public void aSavedIdReadsBack() throws Exception {
		Launch.app();
		Method save = DeviceIdHelper.class.getDeclaredMethod("SaveDeviceId", String.class);
		Method get = DeviceIdHelper.class.getDeclaredMethod("GetId");
		// Both methods are private and static, so they need setAccessible and are invoked with a
		// null receiver.
		save.setAccessible(true);
		get.setAccessible(true);
		save.invoke(null, "id-1");
		assertEquals("id-1", get.invoke(null));
	}

	private static void clearCache(BTActivity activity) {
		// commit writes synchronously, so the next GetDeviceId already sees the file empty.
		activity.getSharedPreferences("LocalUniqueId", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
