package com.draviria.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.draviria.Log.Log;
import com.draviria.animaltown.common.AndroidUserPreference;

/**
 * Schedules notifications: each is an alarm that wakes a receiver with the notification's extras.
 */
public class GameNotificationManager {

    private static final String TAG = "GameNotificationManager";

    /**
     * Extras that scheduleEvent adds to the alarm besides the given ones.
     */
    public static final String EXTRA_NOTIFICATION_ID = "notificationId";
    public static final String EXTRA_NOTIFICATION_ICON = "notificationIcon";

    private final Context context;

    public GameNotificationManager(Context context, AndroidUserPreference preference) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Sets an alarm that, delaySeconds from now, sends the receiver class the notification's id,
     * icon and the extras, given as key, value, key, value... An alarm with the same id replaces
     * the one set before.
     */
    public void scheduleEvent(Class<?> receiverClass, int notificationId, int delaySeconds, int icon, String[] extras) {
        Intent intent = new Intent(context, receiverClass);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_NOTIFICATION_ICON, icon);
        PendingIntent operation = PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1000L, operation);
        Log.d(TAG, "Notification " + notificationId + " scheduled in " + delaySeconds + " s for " + receiverClass.getSimpleName());
    }
}
