/*
 * Drives ATGCMReceiver with broadcast intents shaped as GCM sends them, against a local GameServer
 * that records the requests it gets. The registration tests check which registration ids reach the
 * server and which are stored under Config.GCM_ID. The push tests read the alarms the receiver
 * sets, through Robolectric's alarm manager shadow. send is also used by
 * ATNotificationServiceTest. Any static GameParameter value a test changes is saved when the
 * instance is built and restored in tearDown.
 */
package com.draviria.animaltown.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.backend.GameServer;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserGameSettings;
import com.rockyou.swnewworld.AndroidDeviceApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GCM registrations and pushes, broadcast to ATGCMReceiver as declared in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class ATGCMReceiverTest {

    static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AndroidDeviceApp device = new AndroidDeviceApp(app);
    private final SharedPreferences preferences = app.getSharedPreferences(AndroidDeviceApp.PREFS_NAME, Context.MODE_PRIVATE);
    /**
     * Read when JUnit builds the instance for a test, before the test changes it, so that tearDown
     * can put it back.
     */
    private final int maxNotificationDaily = GameParameter.maxNotificationDaily;
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        // A new process opens the preferences anew.
        AndroidUserPreference.getInstance(true, app);
        // Started for each test and stopped in tearDown, so each test sees only its own requests.
        server = GameServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        GameParameter.maxNotificationDaily = maxNotificationDaily;
    }

    /**
     * Broadcasts a GCM intent to this app, as GCM does, and lets the receiver run.
     */
    static void send(Application app, String action, String... extras) {
        // The category and package are the app's own, so the broadcast goes only to this app.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // Extras come as key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, and idling it runs the receiver before send
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void newRegistrationIdIsSentToServerAndStored() throws Exception {
        device.setPreferences(User.USER_ID_KEY, "u42");
        send(app, REGISTRATION, "registration_id", "reg-1");

        GameServer.Request request = server.takeRequest(10);
        assertEquals("POST", request.method);
        // The receiver posts the new id, with the stored user id, as a form body to the g18 gcm
        // path.
        assertEquals("/g18/index.php/gcm/save_registration_id", request.path);
        assertEquals("user_id=u42&registration_id=reg-1", request.body);
        assertEquals("reg-1", device.getPreference(Config.GCM_ID));
    }

    @Test
    public void registrationSendsNothingWithoutUserForSameIdOrOnError() throws Exception {
        device.setPreferences(Config.GCM_ID, "reg-1");
        // With no user id stored, reg-2 is neither sent nor stored.
        send(app, REGISTRATION, "registration_id", "reg-2");
        assertEquals("reg-1", device.getPreference(Config.GCM_ID));

        device.setPreferences(User.USER_ID_KEY, "u42");
        // reg-1 equals the stored id, so nothing is sent. The next broadcast carries an error
        // extra, so reg-3 is dropped.
        send(app, REGISTRATION, "registration_id", "reg-1");
        send(app, REGISTRATION, "registration_id", "reg-3", "error", "SERVICE_NOT_AVAILABLE");
        assertEquals("reg-1", device.getPreference(Config.GCM_ID));

        // Requests go out in order, so the first one the server gets is this last one.
        send(app, REGISTRATION, "registration_id", "reg-4");
        assertEquals("user_id=u42&registration_id=reg-4", server.takeRequest(10).body);
        // No second request arrives, which shows that the three earlier broadcasts sent nothing.
        assertNull(server.takeRequest(1));
    }

    @Test
    public void pushSetsAlarmForAlarmReceiverWithDelayOfItsHour() {
        // The hour is read before sending, because the delay for notificationHourOfDay depends on
        // the current hour.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long before = System.currentTimeMillis();
        send(app, RECEIVE, "notificationTitle", "Visit", "notificationString", "Your friend came by",
                "notificationHourOfDay", "23", "ID", "42");
        send(app, RECEIVE, "notificationTitle", "Sale", "notificationString", "Half price", "ID", "43");
        long after = System.currentTimeMillis();

        Map<Integer, ScheduledAlarm> byId = new HashMap<>();
        for (ScheduledAlarm alarm : alarms()) {
            // Each alarm's PendingIntent request code is its push's ID, which tells the two alarms
            // apart.
            byId.put(shadowOf(alarm.operation).getRequestCode(), alarm);
        }
        assertEquals(2, byId.size());
        Intent visit = shadowOf(byId.get(42).operation).getSavedIntent();
        assertEquals(ATAlarmReceiver.class.getName(), visit.getComponent().getClassName());
        assertEquals("push_notification", visit.getStringExtra("notificationType"));
        assertEquals("Visit", visit.getStringExtra("notificationTitle"));
        assertEquals("Your friend came by", visit.getStringExtra("notificationString"));
        // The payload repeats the title, and a push without notificationSubType gets an empty
        // subtype.
        assertEquals("Visit", visit.getStringExtra("notificationPayload"));
        assertEquals("", visit.getStringExtra("notificationSubType"));
        // A target hour still ahead gives whole hours from now: at hour 20 the delay is 3 × 3600 =
        // 10800 s. Once that hour is reached, and for a push with no hour at all, the delay is 15
        // s.
        assertDelay(hour < 23 ? (23 - hour) * 3600 : 15, byId.get(42), before, after);
        assertDelay(15, byId.get(43), before, after);
    }

    private static void assertDelay(int seconds, ScheduledAlarm alarm, long before, long after) {
        long at = alarm.getTriggerAtMs();
        // The accepted window spans the time the two sends took, and seconds * 1000L multiplies as
        // a long.
        if (at < before + seconds * 1000L || at > after + seconds * 1000L) {
            throw new AssertionError("alarm at " + (at - before) / 1000 + " s, expected " + seconds + " s");
        }
    }

    @Test
    public void filtersDropPushes() {
        // A daily limit of one; the stored count of 2 set further down is over it.
        GameParameter.maxNotificationDaily = 1;
        // Each of these is dropped in turn: an uninstall subtype, a push with no title, a
        // preprogram subtype, a social push with social notifications off, a social push over the
        // daily count, and a liveops push while is_pre_program is set.
        send(app, RECEIVE, "notificationTitle", "T", "notificationString", "S", "notificationSubType", "uninstall", "ID", "1");
        send(app, RECEIVE, "notificationString", "S", "ID", "2");
        send(app, RECEIVE, "notificationTitle", "T", "notificationString", "S", "notificationSubType", "preprogram", "ID", "3");
        preferences.edit().putBoolean(UserGameSettings.SOCIAL_NOTIFICATIONS_KEY, false).apply();
        send(app, RECEIVE, "notificationTitle", "T", "notificationString", "S", "notificationSubType", "social", "ID", "4");
        preferences.edit().putBoolean(UserGameSettings.SOCIAL_NOTIFICATIONS_KEY, true).apply();
        device.setPreferences("maxpushnotificationdaily", "2");
        send(app, RECEIVE, "notificationTitle", "T", "notificationString", "S", "notificationSubType", "social", "ID", "5");
        preferences.edit().putBoolean("is_pre_program", true).apply();
        send(app, RECEIVE, "notificationTitle", "T", "notificationString", "S", "notificationSubType", "liveops", "ID", "6");
        assertEquals(0, alarms().size());

        // At the daily count a social push still goes, and is counted.
        device.setPreferences("maxpushnotificationdaily", "1");
        send(app, RECEIVE, "notificationTitle", "T", "notificationString", "S", "notificationSubType", "social", "ID", "7");
        assertEquals(1, alarms().size());
        // The stored count is text and rises from 1 to 2.
        assertEquals("2", device.getPreference("maxpushnotificationdaily"));
    }
}
