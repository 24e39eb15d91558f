/*
 * Reads device facts. These are a persistent device id, a two-letter country code from the SIM or
 * network, fixed lists of device codenames and SDK levels that flag special handling, and whether
 * the screen is interactive. getDeviceId2 reads and rewrites the "deviceId" preference, so the
 * first id it settles on is returned by every later call.
 */
package org.pelrirel.android.v6.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class DeviceUtils {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Gets the stored device id. If none is stored yet, uses the Advertising ID
	 * when Google services are supported, otherwise the encoded telephony device
	 * id or serial number. Falls back to a random UUID.
	 * 
	 * @see AdvertisingIdClient - for more information
	 * @param hash
	 *            - whether to return the encoded form of the id
	 * @return device id
	 */
    public static String getDeviceId2(Context context, boolean hash) {

		// A stored id wins, and all lookups below run only when none has been saved yet.
		String deviceId = PreferencesHelper.getStringPref("deviceId", null);

		// If our deviceId is null, go ahead and get one
		if (deviceId == null) {
			// The store configuration picks the source: the advertising id when the Google
			// services feature is supported, otherwise the telephony id or serial number.
			if (ReleaseConfigurations.Store.SEASONS
					.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
				AdvertisingIdClient.Info adInfo = null;
				// A null context skips the lookup, leaving adInfo null, so the id falls through to
				// a random UUID. Each caught failure is only logged and also leaves adInfo null.
				// The first catch covers a call made on the main thread, which the advertising-id
				// call rejects.
				if (context != null) {
					try {
						adInfo = AdvertisingIdClient
								.getAdvertisingIdInfo(context
										.getApplicationContext());
					} catch (IllegalStateException e) {
						Log.e("j", "Method called on main thread", e);
					} catch (GooglePlayServicesRepairableException e) {
						Log.e("j",
								"Non - fatal error while trying to connect to Google Play Services",
								e);
					} catch (IOException e) {
						Log.e("j", "Failed to connect to Google Play Services",
								e);
					} catch (GooglePlayServicesNotAvailableException e) {
						Log.e("j",
								"Google Play Services not installed on device",
								e);
					}
				}
				if (adInfo != null) {
					deviceId = adInfo.getId();
				}
			} else {
				// This branch dereferences context without a null check, so the caller must pass a
				// non-null context here.
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					// A SecurityException, for example when the phone-state permission is missing,
					// is printed and leaves deviceId null for the serial-number fallback.
					deviceId = telephonyManager.getDeviceId();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
				if (deviceId == null) {
					try {
						// Reads the system property ro.serialno through reflection, with "unknown"
						// as the default. The "unknown" value is then treated as no id. Any
						// reflection failure is printed and leaves deviceId null.
						Class<?> c = Class
								.forName("android.os.SystemProperties");
						Method get = c.getMethod("get", String.class,
								String.class);
						deviceId = (String) (get.invoke(c, "ro.serialno",
								"unknown"));
						if ("unknown".equals(deviceId)) {
							deviceId = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (deviceId != null) {
					// In this branch a found telephony id or serial is passed through b0_2.n
					// before being stored. The advertising id is stored exactly as returned.
					deviceId = com.google.android.gms.internal.measurement.b0_2.n(deviceId);
				}
			}
		}
		// Reached when every source failed. The random UUID is then stored below, so it stays the
		// device id on later calls.
		if (deviceId == null) {
			Log.d("j",
					"Advertising ID not found. Falling back to custom generated devide ID");
			deviceId = UUID.randomUUID().toString();
		}
		// Rewritten on every call, even when it was just read. The stored value is never affected
		// by the hash flag.
		PreferencesHelper.setStringPref("deviceId", deviceId);
		// The hash flag applies b0_2.n to the stored value. A hash=true call in the telephony
		// branch therefore returns a value transformed twice.
		if (hash) {
			deviceId = com.google.android.gms.internal.measurement.b0_2.n(deviceId);
		}
		return deviceId;
	}

	/**
	 * Get 2 letters country code from the SIM card or, on non-CDMA phones,
	 * from the network
	 * 
	 * @return country code
	 */
	public static String getSimCountryCode(Context context) {
		// Never reassigned, so null is returned when neither country code is usable.
		String countryCode = null;
		try {
			TelephonyManager telephonyMgr = (TelephonyManager)(context.getSystemService(Context.TELEPHONY_SERVICE));

			String simCountryIso = telephonyMgr.getSimCountryIso();
			// Only codes of exactly two characters are accepted. They are lowercased with
			// Locale.US so the result does not depend on the device's own case rules.
			if (simCountryIso != null && simCountryIso.length() == 2) {
				return simCountryIso.toLowerCase(Locale.US);
			}

			// On CDMA phones the network code is not consulted, so a missing SIM code gives null.
			if (telephonyMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				String networkCountryIso = telephonyMgr.getNetworkCountryIso();
				if (networkCountryIso != null && networkCountryIso.length() == 2) {
					return networkCountryIso.toLowerCase(Locale.US);
				}
			}

		} catch (Exception e) {
			// Any exception, such as a null context or missing telephony service, is printed and
			// yields null.
			e.printStackTrace();
		}
		return countryCode;
	}

    /**
     * Matches Build.DEVICE case-insensitively against a fixed list of codenames. A null codename
     * returns false.
     */
    public static boolean isProblematicDevice() {
        String device = Build.DEVICE;
        if (device != null) {
            return device.equalsIgnoreCase("PLE")
                    || device.equalsIgnoreCase("tissot_sprout")
                    || device.equalsIgnoreCase("ND1")
                    || device.equalsIgnoreCase("GM8_sprout")
                    || device.equalsIgnoreCase("ZC553KL")
                    || device.equalsIgnoreCase("ZC554KL")
                    || device.equalsIgnoreCase("ASUS_X00ID")
                    || device.equalsIgnoreCase("ASUS_X00DD")
                    || device.equalsIgnoreCase("whyred")
                    || device.equalsIgnoreCase("ZC520KL")
                    || device.equalsIgnoreCase("ASUS_X00HD_1")
                    || device.equalsIgnoreCase("ASUS_X00IDB")
                    || device.equalsIgnoreCase("GM8_d_sprout")
                    || device.equalsIgnoreCase("M1")
                    || device.equalsIgnoreCase("ASUS_X00T_6")
                    || device.equalsIgnoreCase("rk3328_box")
                    || device.equalsIgnoreCase("ZD553KL")
                    || device.equalsIgnoreCase("ASUS_X00LD_1")
                    || device.equalsIgnoreCase("beryllium")
                    || device.equalsIgnoreCase("angler")
                    || device.equalsIgnoreCase("ac101aswf")
                    || device.equalsIgnoreCase("M1")
                    || device.equalsIgnoreCase("ASUS_X00T_2")
                    || device.equalsIgnoreCase("P450F10")
                    || device.equalsIgnoreCase("WC300")
                    || device.equalsIgnoreCase("cereus")
                    || device.equalsIgnoreCase("TB-8504X")
                    || device.equalsIgnoreCase("TB-8704X")
                    || device.equalsIgnoreCase("harpia")
                    || device.equalsIgnoreCase("X304F")
                    || device.equalsIgnoreCase("zangya_sprout")
                    || device.equalsIgnoreCase("marmite")
                    || device.equalsIgnoreCase("serranods")
                    || device.equalsIgnoreCase("ES2N_sprout")
                    || device.equalsIgnoreCase("cereus")
                    || device.equalsIgnoreCase("HT0704W08")
                    || device.equalsIgnoreCase("U3A_PLUS_4G")
                    || device.equalsIgnoreCase("ASUS_X00IDA")
                    || device.equalsIgnoreCase("GM9PRO_sprout")
                    || device.equalsIgnoreCase("ysl")
                    || device.equalsIgnoreCase("shark")
                    || device.equalsIgnoreCase("VIA_A1_1")
                    || device.equalsIgnoreCase("Z14")
                    || device.equalsIgnoreCase("hwALE-H")
                    || device.equalsIgnoreCase("HWPLK")
                    || device.equalsIgnoreCase("HNKIW-Q")
                    || device.equalsIgnoreCase("HWGRA")
                    || device.equalsIgnoreCase("G3121")
                    || device.equalsIgnoreCase("cactus")
                    || device.equalsIgnoreCase("cedric")
                    || device.equalsIgnoreCase("on7xelte")
                    || device.equalsIgnoreCase("degaslte")
                    || device.equalsIgnoreCase("ASUS_Z00E_2")
                    || device.equalsIgnoreCase("ZE500KL")
                    || device.equalsIgnoreCase("bullhead")
                    || device.equalsIgnoreCase("W-P220")
                    || device.equalsIgnoreCase("tulip")
                    || device.equalsIgnoreCase("daisy_sprout")
                    || device.equalsIgnoreCase("ZB553KL")
                    || device.equalsIgnoreCase("ASUS_X00LD_3")
                    || device.equalsIgnoreCase("ASUS_X00T_4")
                    || device.equalsIgnoreCase("VFD720")
                    || device.equalsIgnoreCase("montana")
                    || device.equalsIgnoreCase("vince")
                    || device.equalsIgnoreCase("Infinix-X572")
                    || device.equalsIgnoreCase("A10_Plus")
                    || device.equalsIgnoreCase("sirius")
                    || device.equalsIgnoreCase("j2corelte")
                    || device.equalsIgnoreCase("hi6250");
        }
        return false;
    }

	/**
	 * Returns true for SDK 24, 25 or 27 on any device, and true when Build.DEVICE is null. The
	 * null test comes before the equals calls, and short-circuit evaluation keeps them from
	 * running on null. Otherwise matching is case-sensitive, unlike isProblematicDevice: at SDK
	 * 26, "herolte" gives true but "HEROLTE" gives false.
	 */
	public static boolean needsSdkWorkaround() {
		String device = Build.DEVICE;
		int version = Build.VERSION.SDK_INT;

		// SDK levels and device codenames that need the workaround
		return version == 27
				|| version == 24
				|| version == 25

				|| device == null

				|| device.equals("star2qltechn")
				|| device.equals("starqltecs")
				|| device.equals("starqltesq")
				|| device.equals("star2qltesq")
				|| device.equals("starqltechn")
				|| device.equals("le_x2_na")
				|| device.equals("le_s2_ww")
				|| device.equals("le_s2_na")
				|| device.equals("VIA_A1")
				|| device.equals("VIA_A1_1")
				|| device.equals("hwALE-H")
				|| device.equals("HWKII-Q")
				|| device.equals("HWEVA")
				|| device.equals("HWANE")
				|| device.equals("HWWAS-H")
				|| device.equals("HWLLD-H")
				|| device.equals("herolte")
				|| device.equals("b2lds")
				|| device.equals("P809F20")
				|| device.equals("watson")
				|| device.equals("j2y18lte")
				|| device.equals("HWSTF")
				|| device.equals("HWVNS-H")
				|| device.equals("hwRIO-L01")
				|| device.equals("myPhone_Fun5")
				|| device.equals("HWCAM-H");
	}

	/**
	 * Without an app instance or a PowerManager the screen is assumed on. From API 20
	 * (KITKAT_WATCH) isInteractive is used, otherwise isScreenOn.
	 */
	public static boolean isScreenOn() {
		if (PelriRelV6App.instance != null) {
			final PowerManager powerManager = (PowerManager) PelriRelV6App.instance.getSystemService(Context.POWER_SERVICE);
			if (powerManager != null) {
				return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
						? powerManager.isInteractive()
						: powerManager.isScreenOn();
			}
		}
		return true;
	}
}
