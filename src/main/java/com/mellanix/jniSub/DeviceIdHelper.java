/*
 * Supplies a device identifier and keeps an encrypted copy of an id in two places. GetDeviceId
 * returns the value cached under "localId" in the "LocalUniqueId" preferences; failing that it
 * tries the Android ID, the Wi-Fi MAC address, the IMEI and finally a random UUID, and caches the
 * first usable one. Separately, SaveDeviceId encrypts an id with DES-CBC, Base64-encodes it and
 * writes it to the "DeviceId" preferences and to a file on the SD path. GetId reads that value
 * back, preferring preferences, and decrypts it. Every path needs BTNativeInterface.activity to be
 * set first.
 */
package com.mellanix.jniSub;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DeviceIdHelper {
	/**
	 * DESKeySpec uses only the first 8 bytes of this string's encoding as the key and throws if
	 * there are fewer than 8.
	 */
	private final static String KEY = "YOUR_DES_KEY";
	private final static String sd_file = "/device.dat";
	/**
	 * CBC mode with DES needs an 8-byte IV, and decryption must use the same bytes that encryption
	 * used.
	 */
	private static final byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

	private static void SaveDeviceId(String id) {
		try {
			// The key is made from KEY. GetId makes it the same way, so both sides must stay
			// identical or stored ids can no longer be decrypted.
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes()));
			IvParameterSpec ips = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, ips);
			// Both this getBytes and the new String in GetId use the platform default charset, so
			// they only round-trip if the two calls agree.
			byte[] encdata = cipher.doFinal(id.getBytes());

			// GetId decodes with the same flag.
			String localId = Base64.encodeToString(encdata, Base64.DEFAULT);
			// 保存到本地数据
			SaveLocal(localId);
			// sd卡
			SaveSDCard(localId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set lazily by GetStoreage and then shared by getStorageValue and setStorageValue; it is a
	 * different preferences file from the "DeviceId" one that SaveLocal and GetId use.
	 */
	private static SharedPreferences settings = null;

	// 本地
	private static void SaveLocal(String id) {
		SharedPreferences lSettings = BTNativeInterface.activity
				.getSharedPreferences("DeviceId", Context.MODE_PRIVATE);
		// A value that is already stored is never overwritten, so the first id saved here stays in
		// place.
		if (lSettings != null && lSettings.contains("STRING_KEY")) {
			return;
		}

		SharedPreferences.Editor mEditor = lSettings.edit();
		mEditor.putString("STRING_KEY", id);
		mEditor.commit();
	}

	// sd卡(需要读写权限)
	private static void SaveSDCard(String id) throws Exception {
		String sdpath = BTNativeInterface.GetSDCard();
		// The code treats this exact string from GetSDCard as meaning there is no SD storage, and
		// then writes nothing.
		if (sdpath.equals("no sd card")) {
			return;
		}
		File file = new File(sdpath + sd_file);
		// As in SaveLocal, an existing file is left untouched. writeUTF writes a 2-byte length and
		// then the text, which is the format readUTF in GetId expects.
		if (!file.exists()) {
			try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
				dos.writeUTF(id);
				dos.flush();
			}
		}
	}

	/**
	 * Preferences come first and the SD file is the fallback. Whatever is found is copied to both
	 * stores, which does not replace existing values, and is then decrypted. Returns null when
	 * preferences hold nothing and there is no SD card, or when reading or decrypting fails.
	 */
	private static String GetId() {
		String id = null;
		try {
			// 优先使用本地数据
			SharedPreferences lSettings = BTNativeInterface.activity
					.getSharedPreferences("DeviceId", Context.MODE_PRIVATE);
			if (lSettings != null && lSettings.contains("STRING_KEY")) {
				id = lSettings.getString("STRING_KEY", "");
			}
			// 但读取不到时sd
			if (id == null) {
				String sdpath = BTNativeInterface.GetSDCard();

				if (sdpath.equals("no sd card")) {
					return null;
				}
				File file = new File(sdpath + sd_file);
				if (file.exists()) {
					try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
						id = dis.readUTF();
					}
				}
			}

			if (id != null) {

				// Each save skips a store that already holds a value, so this only fills in
				// whichever store was missing. For example, an id found only in the file gets
				// copied into preferences.
				SaveLocal(id);
				SaveSDCard(id);

				byte[] encdata = Base64.decode(id, Base64.DEFAULT);
				SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes()));
				IvParameterSpec ips = new IvParameterSpec(iv);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, key, ips);
				byte[] decdata = cipher.doFinal(encdata);
				return new String(decdata);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in reading, decoding or decryption makes the method return null.
			id = null;
		}
		return id;
	}

	/**
	 * The class lock makes sure only one caller creates the shared preferences object.
	 */
	private static synchronized void GetStoreage() {
		// 本地获取可以用存储
		if (settings == null) {
			settings = BTNativeInterface.activity.getSharedPreferences("LocalUniqueId", Context.MODE_PRIVATE);
		}
	}

	private static synchronized String getStorageValue(String key) {
		GetStoreage();
		synchronized (settings) {
			return settings.getString(key, "");
		}
	}

	private static synchronized void setStorageValue(String key, String value) {
		GetStoreage();
		synchronized (settings) {

			// commit writes the change synchronously, so a later getStorageValue call sees the new
			// id.
			settings.edit().putString(key, value).commit();

		}
	}

	/*
	 * 依次尝试: 本地缓存、android id、wifi mac、IMEI，
	 * 都取不到时随机生成UUID，取到的值缓存到本地。
	 */
	public static String GetDeviceId() {
		// 先本地获取
		String localId = getStorageValue("localId");

		// getStorageValue returns "" when nothing has been stored, so an empty result falls
		// through to detection. The first id that gets cached is returned on every later call.
		if (null != localId && !localId.isEmpty()) {
			// 成功获取本地唯一码
			Log.d("cocos2d-x ", "本地获取唯一码" + localId);
			return localId;
		}

		// 未存储唯一码

		Log.d("cocos2d-x ", "本地未存储唯一码");

		// 尝试使用android id 取得本机序列号
		String androidID = Settings.Secure.getString(BTNativeInterface.activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (null != androidID && !androidID.isEmpty()) {
			// 成功获取android id
			// 持久化
			setStorageValue("localId", androidID);
			return androidID;
		}
		// 尝试获取本机wifi mac
		WifiManager wifiManager = (WifiManager) BTNativeInterface.activity.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		if (null != wifiManager && wifiManager.getConnectionInfo() != null) {
			String macAddress = wifiManager.getConnectionInfo().getMacAddress();
			if (null != macAddress && !macAddress.isEmpty()) {
				// 成功获取mac
				// 持久化
				setStorageValue("localId", macAddress);
				return macAddress;
			}
		}

		// 尝试获取本机IMEI
		TelephonyManager mTm = (TelephonyManager) BTNativeInterface.activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = "";
		if (null != mTm) {
			IMEI = mTm.getDeviceId();
		}
		if (null != IMEI && !IMEI.isEmpty()) {
			// IMEIs that begin with this prefix are rejected, and the method falls through to a
			// generated UUID.
			if (!IMEI.startsWith("what ")) {
				// 成功获取imei
				setStorageValue("localId", IMEI);
				return IMEI;
			}
		}

		// 自生成
		String uid = UUID.randomUUID().toString();
		if (null != uid && !uid.isEmpty()) {
			// 持久化
			setStorageValue("localId", uid);
			return uid;
		}

		return null;
	}

}
