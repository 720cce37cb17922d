/*
 * Forwards every alarm broadcast to the shared AlarmReceiver processing, supplying
 * ATNotificationService, this app's preference store and whether the game window currently has
 * focus.
 */
package com.draviria.animaltown.notifications;

import android.content.Context;
import android.content.Intent;

import com.draviria.Log.Log;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.notifications.AlarmReceiver;
import com.rockyou.swnewworld.AndroidGame;

public class ATAlarmReceiver extends AlarmReceiver {
	
	private static final String TAG = "ATAlarmReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "Received notification intent. " + context + "," + intent);
		processIntent(context, intent, ATNotificationService.class, AndroidUserPreference.getInstance(true, context), AndroidGame.isWindowFocused);
	}
}
