/*
 * Handles GCM broadcasts. Registration results are logged, and a changed registration ID is sent
 * to the server and cached in user preferences. Incoming messages are filtered by subtype,
 * pre-program flag, social setting and a social counter, then scheduled as local push
 * notifications. Scheduling uses GameNotificationManager with a receiver class read from
 * preferences, defaulting to ATAlarmReceiver.
 */
package com.draviria.animaltown.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.EventLogger;
import com.draviria.animaltown.backend.ServerApi;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserGameSettings;
import com.draviria.backend.ServerAction;
import com.draviria.notifications.GameNotificationManager;
import com.draviria.notifications.NotificationType;
import com.rockyou.swnewworld.AndroidGame;

import java.util.Calendar;

public class ATGCMReceiver extends BroadcastReceiver {

	private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (REGISTRATION.equals(action)) {
			Log.d("GCMreceived", "GCM registration received");
			EventLogger.GOOGLE_CLOUD_MESSAGING.debug("GCM registration received");
			handleRegistration(context, intent);
		} else if (RECEIVE.equals(action)) {
			Log.d("GCMreceived", "GCM message received");
			EventLogger.GOOGLE_CLOUD_MESSAGING.debug("GCM message received");
			handleMessage(context, intent);
		}
	}

	public void handleRegistration(Context context, Intent intent) {
		if (!Config.GCM_ENABLED) {
			return;
		}

		String registrationId = intent.getStringExtra("registration_id");
		String error = intent.getStringExtra("error");
		AndroidUserPreference.getInstance(false, context);

		if (error != null) {
			EventLogger.GOOGLE_CLOUD_MESSAGING.debug("Error in registration/unregistration: "+error);
		} else if (intent.getStringExtra("unregistered") != null) {
			// unregistration done
			EventLogger.GOOGLE_CLOUD_MESSAGING.debug("Unregistered from GCM");
		} else if (registrationId != null) {
			EventLogger.GOOGLE_CLOUD_MESSAGING.debug("Registration successful");
			String currentRegistrationId = User.getUserPreferences().getString(Config.GCM_ID);
			EventLogger.GOOGLE_CLOUD_MESSAGING.debug("RegistrationID:"+registrationId+" currentRegistrationID:"+currentRegistrationId);
			// Only send the registration ID to the server when it changed
			if (currentRegistrationId != null && currentRegistrationId.equals(registrationId)) {
				return;
			}

			// Without a user ID nothing is sent or cached, so a later registration broadcast with
			// the same ID still reaches the server.
			if (User.getUserId() != null) {
				try {
					ServerApi.takeAction(ServerAction.GCM_REGISTERATION, registrationId, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				EventLogger.GOOGLE_CLOUD_MESSAGING.debug("Sending registration id to server");
				User.getUserPreferences().put(Config.GCM_ID, registrationId);
			}
		}
	}

	public void handleMessage(Context context, Intent intent) {
		EventLogger.GOOGLE_CLOUD_MESSAGING.debug("Handling message");
		Log.i("ATGCMReceiver","Handle message called");

		String notificationTitle = null, notificationString = null, notificationId = null, notificationSubType = null, notificationHourOfDay = null;
		notificationString = intent.getStringExtra("notificationString");
		notificationTitle = intent.getStringExtra("notificationTitle");
		intent.getStringExtra("notificationDelay");
		notificationSubType = intent.getStringExtra("notificationSubType");
		notificationHourOfDay = intent.getStringExtra("notificationHourOfDay");
		notificationId = intent.getStringExtra("ID");
		// The delay stays at 15 seconds unless a valid target hour later today is supplied below.
		int delay = 15; //15 secs
		int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The current hour (0 to 23) is the ID fallback. parseInt throws on a null or non-numeric
		// "ID" extra, and the empty catch keeps that fallback.
		int numericNotificationId = now;

		try {
			numericNotificationId = Integer.parseInt(notificationId, 10);
		} catch (Exception e) {}

		if(null != notificationSubType && notificationSubType.equalsIgnoreCase("uninstall")) {
			return;
		}

		if(null != notificationSubType && notificationSubType.equalsIgnoreCase(NotificationSubtype.SOCIAL.getValue()) && !UserGameSettings.getSocialNotifications())
		{
			return;
		}

		AndroidUserPreference androidUserPreference = AndroidUserPreference.getInstance(false, context);
		// With the pre-program flag set, LIVEOPS and subtype-less messages are dropped; with it
		// clear, PREPROGRAM messages are dropped. Other subtypes pass either way.
		boolean isPreProgram = androidUserPreference.getBoolean("is_pre_program",false);
		if(null != notificationSubType && notificationSubType.equalsIgnoreCase(NotificationSubtype.PREPROGRAM.getValue()) && !isPreProgram) {
			return;
		}else if(null != notificationSubType && notificationSubType.equalsIgnoreCase(NotificationSubtype.LIVEOPS.getValue()) && isPreProgram) {
			return;
		}
		if((null == notificationSubType || notificationSubType.equalsIgnoreCase("")) && isPreProgram) {
			return;
		}

		if(notificationHourOfDay != null && notificationHourOfDay != "") {
			int hour = 0;
			try{
				hour = Integer.parseInt(notificationHourOfDay, 10);
			} catch (Exception e) {
				hour = 0;
			}

			// An hour of 0 or an unparsable value means no target. For example, at 14:xx with hour
			// 18, delay = (18 - 14) * 3600 = 14400 seconds. A target at or before the current hour
			// keeps 15 seconds.
			if(hour != 0) {
				if(now < hour) {
					delay = (hour - now) * 60 * 60;
				}
			}
		}

		// Messages lacking either title or text are dropped without scheduling anything.
		if(null != notificationString && null != notificationTitle) {

			notificationSubType = (null == notificationSubType) ?"":notificationSubType;

			if(null != notificationSubType && notificationSubType.equalsIgnoreCase(NotificationSubtype.SOCIAL.getValue())){
				if(null != User.getUserPreferences()){
					// The social counter is stored as a string. Only a count strictly above
					// GameParameter.maxNotificationDaily blocks a message. For example, with a cap
					// of 3, stored counts 0 through 3 pass and each one is incremented.
					int count = Integer.parseInt(User.getUserPreferences().getString("maxpushnotificationdaily", "0"));
					if( count > GameParameter.maxNotificationDaily ){
						if(null != notificationSubType && notificationSubType.equalsIgnoreCase(NotificationSubtype.SOCIAL.getValue())) {
							return;
						}
					}
					if(null != notificationSubType && notificationSubType.equalsIgnoreCase(NotificationSubtype.SOCIAL.getValue())) {
						User.getUserPreferences().put("maxpushnotificationdaily", (count+1) + "");
					}
				}
			}
			GameNotificationManager gameNotificationManager = new GameNotificationManager(context, androidUserPreference);
			try {
				// The receiver class is resolved by name from preferences. Extras are passed as
				// alternating key/value strings, with the title reused as payload. A missing class
				// or any scheduling exception drops the notification silently.
				gameNotificationManager.scheduleEvent(Class.forName(androidUserPreference.getString("game_receiver_class_name","com.draviria.animaltown.notifications.ATAlarmReceiver")), numericNotificationId, delay, AndroidGame.notificationIcon,
					new String[] { "notificationType", NotificationType.PUSH_NOTIFICATION.getName(),
					"notificationTitle", notificationTitle,
					"notificationString", notificationString,
					"notificationPayload", notificationTitle,
					"notificationSubType", notificationSubType });
			} catch (Exception e) {
				return;
			}
			return;
		}
	}

	public enum NotificationSubtype {
		UNINSTALL,
		SOCIAL, //social network notifications.
		PREPROGRAM, //notifications shown only to pre-program users.
		LIVEOPS, //live ops notifications, skipped for pre-program users.
		ALL;

		/**
		 * Lowercase enum name, e.g. SOCIAL gives "social", compared case-insensitively with the
		 * subtype extra.
		 */
		String getValue(){
			return name().toLowerCase();
		}
	}
}
