/*
 * Wires the MobileAppTracker library into Google builds. onCreate initializes the shared static
 * tracker, registers a SHA-1 hex digest of the primary email, and passes KiwiGame a runnable that
 * attaches the advertising ID or an Android ID. onUserIdSet and onLevelUp then report sessions and
 * level events through that same tracker. They therefore depend on onCreate having run first.
 * Except sha1Encrypt, each public method returns at once on non-Google builds.
 */
package com.draviria.animaltown.mobileapptrack;

import android.app.Activity;
import android.provider.Settings;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.backend.ServerConfig;
import com.mobileapptracker.MobileAppTracker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppTracker {

	/**
	 * Assigned only in onCreate and left null on non-Google builds, which is why every other
	 * method repeats the build check before touching it.
	 */
	private static MobileAppTracker mobileAppTracker;


	public static void onCreate(final Activity activity) {

		if (!KiwiGame.deviceApp.isGoogleBuild()) {
			return;
		}

		MobileAppTracker.init(activity, Config.ADVERTISER_ID,
				Config.CONVERSION_KEY_VALUE);


		mobileAppTracker = MobileAppTracker.getInstance();
		mobileAppTracker.setReferralSources(activity);

		try {
			String email = KiwiGame.deviceApp.getPreference().getPrimaryEmail();
			// A null email makes getBytes throw inside sha1Encrypt; the catch below absorbs that,
			// and no email is set on the tracker.
			String sha1Encrypted = AppTracker.sha1Encrypt(email);
			if(!ServerConfig.isProduction()){
				System.out.println("APPTRACKER : eMAIL : " + email + " : " + sha1Encrypted);
			}
			mobileAppTracker.setUserEmail(sha1Encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Outside production the tracker runs in debug mode and accepts duplicate events, so
		// repeated test runs still register.
		if (!ServerConfig.isProduction()) {
			mobileAppTracker.setDebugMode(true);
			mobileAppTracker.setAllowDuplicates(true);
		}

		// Fall back to the Android ID whenever the advertising ID cannot be read
		KiwiGame.setRunnable(new Runnable() {
			public void run() {
				// Any exception from the advertising-ID lookup, including a null info, falls back
				// to Settings.Secure.ANDROID_ID, so the tracker gets one device identifier or the
				// other.
				try {
					AdvertisingIdClient.Info info =
							AdvertisingIdClient.getAdvertisingIdInfo(activity);
					mobileAppTracker.setGoogleAdvertisingId(info.getId(), info.isLimitAdTrackingEnabled());
				} catch (IOException e) {
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
					e.printStackTrace();
				} catch (GooglePlayServicesNotAvailableException e) {
					// Google Play services is not available entirely.
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
					e.printStackTrace();
				} catch (NullPointerException e) {
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
					e.printStackTrace();
				} catch (Exception e) {
					mobileAppTracker.setAndroidId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
					e.printStackTrace();
				}
			}
		}, false);
	}

	public static void onUserIdSet(String userId, boolean isFirstTime){
		if (!KiwiGame.deviceApp.isGoogleBuild()) {
			return;
		}

		mobileAppTracker.setUserId(userId);
		// Only returning users are flagged; first-time users keep the tracker's default.
		if(!isFirstTime){
			mobileAppTracker.setExistingUser(true);
		}

		try {
			Gdx.app.log("MAT", "Measure session called");
			mobileAppTracker.measureSession();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void onLevelUp(String userId, int level){

		if (!KiwiGame.deviceApp.isGoogleBuild()) {
			return;
		}

		try {
			mobileAppTracker.setUserId(userId);
			mobileAppTracker.setEventLevel(level);
			// The event name carries the level, e.g. level 5 gives "target_level_achieved_5".
			mobileAppTracker.measureAction("target_level_achieved_" + level);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Digests the UTF-8 bytes of spec and returns 40 lowercase hex characters, two for each of the
	 * 20 SHA-1 bytes.
	 */
	public static String sha1Encrypt(final String spec)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		final MessageDigest sha1;

		sha1 = MessageDigest.getInstance("SHA-1");
		final byte[] bytes = spec.getBytes("UTF-8");
		sha1.update(bytes, 0, bytes.length);

		return convertToHex(sha1.digest());
	}

	private static String convertToHex(final byte[] data) {
		final StringBuilder buf;
		int halfOfByte;
		int twoHalfsOfByte;

		buf = new StringBuilder();

		for (final byte element : data) {
			// The byte is sign-extended to int, so the mask keeps only the high nibble. For
			// example, byte 0xA3 gives 10 ('a') here and then 3 ('3') as the low nibble, producing
			// "a3".
			halfOfByte = element >>> 4 & 0x0F;
			twoHalfsOfByte = 0;

			// High nibble first, then low nibble
			do {
				if (0 <= halfOfByte && 9 >= halfOfByte) {
					buf.append((char) ('0' + halfOfByte));
				} else {
					buf.append((char) ('a' + (halfOfByte - 10)));
				}

				halfOfByte = element & 0x0F;
			} while (twoHalfsOfByte++ < 1);

		}

		return buf.toString();
	}
}
