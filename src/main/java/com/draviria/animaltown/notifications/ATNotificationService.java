/*
 * Adapts the shared NotificationService to this game. onCreate acquires a game-database helper
 * keyed by this class before super.onCreate, and onDestroy releases it before super.onDestroy.
 * Each start command first registers NotificationDismissedReceiver as the dismissal class.
 * Reminder alarms go through the game's AnimalTownNotificationManager.
 */
package com.draviria.animaltown.notifications;

import android.content.Intent;

import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.support.GenericDbHelper;
import com.draviria.notifications.GameNotificationManager;
import com.draviria.notifications.NotificationService;
import com.draviria.util.Utilities;

public class ATNotificationService extends NotificationService{
	@Override
	public void onCreate() {
		DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper(this, ATNotificationService.class);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		DbManager.get(GenericDbHelper.DbType.GAME_DB).releaseHelper(ATNotificationService.class);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Utilities.setNotificationDissmedClass(NotificationDismissedReceiver.class.getName());
		return super.onStartCommand(intent, flags, startId, AndroidUserPreference.getInstance(false, getApplicationContext()));
	}

	@Override
	public void scheduleNextGameReminderAlarm(int prevNotificationId, int notificationIcon) {
		AndroidUserPreference preference = AndroidUserPreference.getInstance(false, getApplicationContext());
		
		// Without a game-owned manager, use a temporary one and drop it afterwards
		if(KiwiGame.atNotificationManager==null){
			// The finally resets KiwiGame.atNotificationManager to null even when scheduling
			// throws, so the temporary manager built from this service never outlives the call.
			try {
			if(KiwiGame.atNotificationManager==null) {
				KiwiGame.atNotificationManager = new AnimalTownNotificationManager(new GameNotificationManager(this, preference), notificationIcon);
			}
				KiwiGame.atNotificationManager.scheduleGameReminderAlarm(prevNotificationId, preference);
			} finally {
				KiwiGame.atNotificationManager = null;
			}
		} else {
			KiwiGame.atNotificationManager.scheduleGameReminderAlarm(prevNotificationId, preference);
		}
	}
}
