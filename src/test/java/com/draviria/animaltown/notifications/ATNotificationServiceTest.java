/*
 * Follows a notification from an alarm, set by ATGCMReceiver or by the service itself, through
 * ATAlarmReceiver to ATNotificationService. An alarm is fired by sending its PendingIntent and
 * idling the main looper. The service the receiver starts is then taken from the application
 * shadow and run with Robolectric's service controller. The push test checks the posted
 * notification and the game database helper the service holds, and the reminder test checks the
 * next reminder alarm the service schedules. The static reminder settings are saved at
 * construction and restored after each test.
 */
package com.draviria.animaltown.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.support.GenericDbHelper;
import com.draviria.notifications.GameNotificationManager;
import com.rockyou.swnewworld.AndroidGame;
import com.rockyou.swnewworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

/**
 * Alarms fired to ATAlarmReceiver as declared in the manifest, and ATNotificationService started
 * with the intent the receiver starts it with.
 */
@RunWith(RobolectricTestRunner.class)
public class ATNotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * Captured at construction, before the test changes them, so that tearDown can restore them.
     */
    private final int[] reminderParameters = { GameParameter.gameNotificationWindowStart, GameParameter.gameNotificationWindowClose,
            GameParameter.gameReminderNotificationMaxCount };

    @Before
    public void setUp() {
        // Opens the preferences anew, the same reset the GCM receiver test makes.
        AndroidUserPreference.getInstance(true, app);
        // The receiver starts the service only while this is false, as the push test shows.
        AndroidGame.isWindowFocused = false;
    }

    @After
    public void tearDown() {
        GameParameter.gameNotificationWindowStart = reminderParameters[0];
        GameParameter.gameNotificationWindowClose = reminderParameters[1];
        GameParameter.gameReminderNotificationMaxCount = reminderParameters[2];
    }

    private void fire(ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        // Runs the receiver on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the service that the alarm receiver started, as Android would, and gives its controller.
     */
    private ServiceController<ATNotificationService> runStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ATNotificationService.class.getName(), started.getComponent().getClassName());
        // Calls create and then startCommand with flags 0 and start id 1, the order in which
        // Android calls them.
        return Robolectric.buildService(ATNotificationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void pushAlarmPostsNotificationWhenGameIsNotInFront() throws Exception {
        ATGCMReceiverTest.send(app, ATGCMReceiverTest.RECEIVE, "notificationTitle", "Visit",
                "notificationString", "Your friend came by", "ID", "42");
        ScheduledAlarm alarm = alarmManager.getNextScheduledAlarm();

        AndroidGame.isWindowFocused = true;
        fire(alarm);
        // While the game window is focused, the receiver starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        AndroidGame.isWindowFocused = false;
        fire(alarm);
        ServiceController<ATNotificationService> service = runStartedService();
        // The service holds the game database helper while it runs and releases it on destroy.
        assertNotNull(DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        assertEquals("Visit", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your friend came by", notification.extras.getString(Notification.EXTRA_TEXT));
        // The small icon is the one the game currently has set.
        assertEquals(AndroidGame.notificationIcon, notification.getSmallIcon().getResId());
        service.destroy();
        assertNull(DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper());

        // Dismissing it reaches the receiver that the service named.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The dismissal logs the notification id and its type.
        assertTrue(ShadowLog.getLogsForTag("NotificationDismissed").get(0).msg.startsWith("Notification 42 (push_notification)"));
    }

    @Test
    public void gameReminderSchedulesNextOneInWindowUntilMaxCount() throws Exception {
        // A window from 0 to 24 puts any current hour inside it.
        GameParameter.gameNotificationWindowStart = 0;
        GameParameter.gameNotificationWindowClose = 24;
        long before = System.currentTimeMillis();
        Intent reminder = new Intent(app, ATNotificationService.class).putExtra("notificationType", "game_reminder")
                .putExtra("notificationTitle", "Animal Town").putExtra("notificationString", "Come back")
                .putExtra(GameNotificationManager.EXTRA_NOTIFICATION_ID, AnimalTownNotificationManager.FIRST_GAME_REMINDER_ID)
                .putExtra(GameNotificationManager.EXTRA_NOTIFICATION_ICON, R.drawable.notification_icon);
        // Running the service once posts this reminder and schedules the next one.
        Robolectric.buildService(ATNotificationService.class, reminder).create().startCommand(0, 1).destroy();

        // Two per four hours, at least one hour apart: two hours later.
        ScheduledAlarm next = alarmManager.getNextScheduledAlarm();
        Intent alarm = shadowOf(next.operation).getSavedIntent();
        assertEquals(ATAlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        // The next reminder takes the following id.
        assertEquals(AnimalTownNotificationManager.FIRST_GAME_REMINDER_ID + 1, alarm.getIntExtra(GameNotificationManager.EXTRA_NOTIFICATION_ID, 0));
        assertEquals("game_reminder", alarm.getStringExtra("notificationType"));
        // Its text comes from the game_reminder string resource, not from the intent the service
        // was started with.
        assertEquals(app.getString(R.string.game_reminder), alarm.getStringExtra("notificationString"));
        long delay = next.getTriggerAtMs() - before;
        // Allows 60 s beyond the two hours for the time the service took.
        assertTrue(delay >= 7200_000 && delay < 7260_000);

        // Outside the window it moves to the window's next start.
        GameParameter.gameNotificationWindowStart = GameParameter.gameNotificationWindowClose = 3;
        fire(next);
        runStartedService().destroy();
        next = alarmManager.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(3, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // That 3:00 falls after the earlier alarm's time and within a day of it.
        assertTrue(next.getTriggerAtMs() > before + 7200_000 && next.getTriggerAtMs() <= before + 7200_000 + 24 * 3600_000);

        // The third reminder of a series of three schedules none.
        GameParameter.gameReminderNotificationMaxCount = 3;
        // The reminder fired here carries the third id, FIRST_GAME_REMINDER_ID + 2.
        fire(next);
        runStartedService().destroy();
        // Each earlier getNextScheduledAlarm took its alarm off the shadow's list, so an empty
        // peek means that no new alarm was set.
        assertNull(alarmManager.peekNextScheduledAlarm());
    }
}
