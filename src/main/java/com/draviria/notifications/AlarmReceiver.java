package com.draviria.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draviria.Log.Log;
import com.draviria.animaltown.common.AndroidUserPreference;

/**
 * Receives the alarms that GameNotificationManager sets and hands each to a notification service.
 */
public abstract class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    /**
     * Starts the service class with the alarm's extras, so that it posts the notification. While
     * the game's window has the focus the player is in the game, and the alarm is dropped.
     */
    protected void processIntent(Context context, Intent intent, Class<? extends NotificationService> serviceClass,
            AndroidUserPreference preference, boolean windowFocused) {
        if (windowFocused) {
            Log.d(TAG, "Game in front, notification dropped: " + intent.getStringExtra("notificationTitle"));
            return;
        }
        Intent service = new Intent(context, serviceClass);
        service.putExtras(intent);
        context.startService(service);
    }
}
