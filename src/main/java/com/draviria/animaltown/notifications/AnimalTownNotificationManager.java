package com.draviria.animaltown.notifications;

import android.content.Context;

import com.draviria.Log.Log;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.notifications.GameNotificationManager;
import com.draviria.notifications.NotificationType;
import com.rockyou.swnewworld.R;

import java.util.Calendar;

/**
 * Schedules the game's reminders to come back and play.
 */
public class AnimalTownNotificationManager {

    private static final String TAG = "ATNotificationManager";

    /**
     * The id of the first reminder of a series; each next reminder takes the next id.
     */
    public static final int FIRST_GAME_REMINDER_ID = 100;

    private final GameNotificationManager gameNotificationManager;
    private int notificationIcon;

    public AnimalTownNotificationManager(GameNotificationManager gameNotificationManager, int notificationIcon) {
        this.gameNotificationManager = gameNotificationManager;
        this.notificationIcon = notificationIcon;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    /**
     * Schedules the reminder after the one with the given id, unless the series has reached
     * GameParameter.gameReminderNotificationMaxCount reminders. It comes no sooner than
     * gameReminderNotificationMinTime after now, and spaced so that no more than
     * gameReminderNotificationThrottlingVolume reminders come in gameReminderNotificationThrottlingVelocity
     * seconds; when that time falls outside the hours from gameNotificationWindowStart to
     * gameNotificationWindowClose, it moves to the next start of the window. The alarm goes to the
     * receiver class of the preference "game_receiver_class_name", ATAlarmReceiver by default.
     */
    public void scheduleGameReminderAlarm(int prevNotificationId, AndroidUserPreference preference) {
        int notificationId = prevNotificationId + 1;
        if (notificationId - FIRST_GAME_REMINDER_ID >= GameParameter.gameReminderNotificationMaxCount) {
            Log.d(TAG, "Last game reminder of the series shown: " + prevNotificationId);
            return;
        }

        int delay = Math.max(GameParameter.gameReminderNotificationMinTime,
                GameParameter.gameReminderNotificationThrottlingVelocity / GameParameter.gameReminderNotificationThrottlingVolume);
        long now = System.currentTimeMillis();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(now + delay * 1000L);
        int hour = time.get(Calendar.HOUR_OF_DAY);
        if (hour < GameParameter.gameNotificationWindowStart || hour >= GameParameter.gameNotificationWindowClose) {
            if (hour >= GameParameter.gameNotificationWindowClose) {
                time.add(Calendar.DAY_OF_YEAR, 1);
            }
            time.set(Calendar.HOUR_OF_DAY, GameParameter.gameNotificationWindowStart);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            // Rounded up, so that the alarm does not come before the window opens.
            delay = (int) ((time.getTimeInMillis() - now + 999) / 1000);
        }

        Class<?> receiverClass;
        try {
            receiverClass = Class.forName(preference.getString("game_receiver_class_name", ATAlarmReceiver.class.getName()));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Context context = gameNotificationManager.getContext();
        String title = context.getString(R.string.app_name);
        gameNotificationManager.scheduleEvent(receiverClass, notificationId, delay, notificationIcon,
                new String[] { "notificationType", NotificationType.GAME_REMINDER.getName(),
                "notificationTitle", title,
                "notificationString", context.getString(R.string.game_reminder),
                "notificationPayload", title,
                "notificationSubType", "" });
    }
}
