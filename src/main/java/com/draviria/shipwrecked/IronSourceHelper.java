/*
 * Sets up IronSource interstitial ads and passes some of their events to the game.
 * startIronSourceInitTask stores the activity, then fetches the advertising id and the game's user
 * id off the main thread. Back on the main thread it calls initIronSource with one of those ids.
 * initIronSource registers this object as the interstitial listener and starts the SDK.
 * canPerformAdRequest reports whether that step has run, and two callbacks set static flags on
 * KiwiGame.
 */
package com.draviria.shipwrecked;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.user.User;

public class IronSourceHelper implements InterstitialListener {
    
	private final String TAG = IronSourceHelper.class.getSimpleName();

	/**
	 * Stays false until onPostExecute has called initIronSource, so canPerformAdRequest returns
	 * false while the background fetch is pending.
	 */
	private boolean isInitialized = false;
	private IronSourceBannerLayout mIronSourceBannerLayout;
	private final static String IRONSOURCE_APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
	private Activity act;

	public void startIronSourceInitTask(final Activity act) {
		this.act = act;
		/** Async task to fetch advertising id */
		new AsyncTask<Void, Void, String>() {
			
			public String userId;

			@Override
			protected String doInBackground(Void... voids) {
				String advertiserId = IronSource.getAdvertiserId(act);
				userId = User.getUserId();
				return advertiserId;
			}

			@Override
			protected void onPostExecute(String advertiserId) {
				// An empty or null advertising id falls back to the user id; for example, ""
				// yields the value of User.getUserId().
				String id = TextUtils.isEmpty(advertiserId) ? userId : advertiserId;
				initIronSource(act, IRONSOURCE_APP_KEY, id);
			}
		}.execute();
	}

	private void initIronSource(Activity act, String appKey,
			String userId) {
		// Listener and user id are set before IronSource.init, so they are in place when the SDK
		// starts.
		SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
		IronSource.setInterstitialListener(this);
		IronSource.setUserId(userId);
		IronSource.init(act, appKey, IronSource.AD_UNIT.INTERSTITIAL);
		isInitialized = true;
		Log.d("ironsrc", "Init Ironsource");
	}

	@Override
	public void onInterstitialAdClicked() {}

	@Override
	public void onInterstitialAdClosed() {}

	@Override
	public void onInterstitialAdLoadFailed(IronSourceError error) {}

	@Override
	public void onInterstitialAdOpened() {}

	@Override
	public void onInterstitialAdReady() {
		KiwiGame.adPause = true;
	}

	@Override
	public void onInterstitialAdShowFailed(IronSourceError error) {
		// Clears the shared fyberCall flag before logging the SDK's error message.
		KiwiGame.fyberCall = false;
		com.draviria.Log.Log.i("ironsrc", "Something went wrong with the request: "
				+ error.getErrorMessage());
	}

	@Override
	public void onInterstitialAdShowSucceeded() {}

	public boolean canPerformAdRequest() {
		return isInitialized;
	}

}
