/*
 * Runs the game headless under Robolectric, with a stored environment choice and an icon parameter
 * in the game database. It then starts the notification service with a game-reminder intent.
 * Finally it checks that the environment, the registration URL, the chosen icon and the icon in
 * the next scheduled reminder alarm all follow from that setup.
 */
package com.draviria.animaltown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.draviria.animaltown.backend.ServerConfig;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.support.GenericDbHelper;
import com.draviria.animaltown.notifications.ATNotificationService;
import com.draviria.animaltown.notifications.AnimalTownNotificationManager;
import com.draviria.notifications.GameNotificationManager;
import com.rockyou.swnewworld.AndroidDeviceApp;
import com.rockyou.swnewworld.AndroidGame;
import com.rockyou.swnewworld.HeadlessDevice;
import com.rockyou.swnewworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KiwiGameTest {

    @Test
    public void startPicksTheStoredEnvironmentAndLoadsTheGameParameters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the stored environment is in place before the game reads
        // it.
        context.getSharedPreferences(AndroidDeviceApp.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServerConfig.CHANGED_ENVIRONMENT_KEY, "stage").commit();
        DbManager gameDb = DbManager.get(GenericDbHelper.DbType.GAME_DB);
        // Index 1 picks the second entry of AndroidDeviceApp.NOTIFICATION_ICONS, the holiday icon
        // that the last two assertions expect.
        gameDb.getHelper(context, KiwiGameTest.class).getDao(GameParameter.class)
                .create(new GameParameter("notification_icon_index", "1"));

        // As AndroidGame.onCreate does, the game's reminder manager is made before the game starts.
        KiwiGame.atNotificationManager = new AnimalTownNotificationManager(
                new GameNotificationManager(context, AndroidUserPreference.getInstance(true, context)), AndroidGame.notificationIcon);
        HeadlessDevice device = new HeadlessDevice(new KiwiGame(new AndroidDeviceApp(context)));
        // The assertions below rely on the environment and parameters having been applied within
        // these two frames.
        device.waitFrames(2);
        device.stop();
        // Released under the same owner class that was used to get the helper.
        gameDb.releaseHelper(KiwiGameTest.class);
        // The service is created, started once with start id 1, then destroyed. The game-reminder
        // type makes it schedule the next reminder, whose alarm the last assertion reads.
        Robolectric.buildService(ATNotificationService.class, new Intent(context, ATNotificationService.class)
                .putExtra("notificationType", "game_reminder")
                .putExtra(GameNotificationManager.EXTRA_NOTIFICATION_ID, AnimalTownNotificationManager.FIRST_GAME_REMINDER_ID))
                .create().startCommand(0, 1).destroy();
        // Cleared so the static manager does not carry over into other tests.
        KiwiGame.atNotificationManager = null;

        assertTrue(ServerConfig.isStage());
        assertEquals("http://127.0.0.1:8080/g18stage/index.php/gcm/save_registration_id?", ServerConfig.GCM_REGISTRATION_URL);
        assertEquals(R.drawable.notification_icon_holiday, AndroidGame.notificationIcon);
        // Unwraps the pending intent of the next alarm to read the extras it was scheduled with.
        Intent nextReminder = shadowOf(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
        // The reminder scheduled after setNotificationIcon ran carries the holiday icon.
        assertEquals(R.drawable.notification_icon_holiday, nextReminder.getIntExtra(GameNotificationManager.EXTRA_NOTIFICATION_ICON, 0));
    }
}
