package com.draviria.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.util.Utilities;

/**
 * Posts the notification of an alarm that AlarmReceiver hands over, then stops.
 */
public abstract class NotificationService extends Service {

    public static final String CHANNEL_ID = "game_notifications";

    /**
     * Schedules the game reminder that follows the one with the given id.
     */
    public abstract void scheduleNextGameReminderAlarm(int prevNotificationId, int notificationIcon);

    /**
     * Posts the notification that the intent's extras describe: title, text, icon and id. Tapping
     * it opens the game; dismissing it tells the receiver set through Utilities. A game reminder
     * schedules the next one.
     */
    public int onStartCommand(Intent intent, int flags, int startId, AndroidUserPreference preference) {
        String type = intent.getStringExtra("notificationType");
        int id = intent.getIntExtra(GameNotificationManager.EXTRA_NOTIFICATION_ID, 0);
        int icon = intent.getIntExtra(GameNotificationManager.EXTRA_NOTIFICATION_ICON, getApplicationInfo().icon);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }

        Intent dismissed = new Intent().setClassName(this, Utilities.getNotificationDismissedClass());
        dismissed.putExtras(intent);
        builder.setSmallIcon(icon)
                .setContentTitle(intent.getStringExtra("notificationTitle"))
                .setContentText(intent.getStringExtra("notificationString"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(PendingIntent.getBroadcast(this, id, dismissed,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notificationManager.notify(id, builder.build());

        if (NotificationType.GAME_REMINDER.getName().equals(type)) {
            scheduleNextGameReminderAlarm(id, icon);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
