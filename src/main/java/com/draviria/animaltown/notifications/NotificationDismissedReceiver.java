/*
 * Logs the id and type of a dismissed notification, read from the broadcast intent's extras; it
 * changes no state.
 */
package com.draviria.animaltown.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draviria.Log.Log;
import com.draviria.notifications.GameNotificationManager;

/**
 * Hears when the player dismisses one of the game's notifications, and logs it.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationDismissed";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra logs as 0 and a missing type extra as null.
        Log.d(TAG, "Notification " + intent.getIntExtra(GameNotificationManager.EXTRA_NOTIFICATION_ID, 0)
                + " (" + intent.getStringExtra("notificationType") + ") dismissed");
    }
}
