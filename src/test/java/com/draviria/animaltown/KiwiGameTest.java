package com.draviria.animaltown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.draviria.animaltown.backend.ServerConfig;
import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.support.GenericDbHelper;
import com.rockyou.swnewworld.AndroidDeviceApp;
import com.rockyou.swnewworld.AndroidGame;
import com.rockyou.swnewworld.HeadlessDevice;
import com.rockyou.swnewworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KiwiGameTest {

    @Test
    public void startPicksTheStoredEnvironmentAndLoadsTheGameParameters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(AndroidDeviceApp.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServerConfig.CHANGED_ENVIRONMENT_KEY, "stage").commit();
        DbManager games = DbManager.get(GenericDbHelper.DbType.GAME_DB);
        games.getHelper(context, KiwiGameTest.class).getDao(GameParameter.class)
                .create(new GameParameter("notification_icon_index", "1"));

        HeadlessDevice device = new HeadlessDevice(new KiwiGame(new AndroidDeviceApp(context)));
        device.waitFrames(2);
        device.stop();
        games.releaseHelper(KiwiGameTest.class);

        assertTrue(ServerConfig.isStage());
        assertEquals("http://127.0.0.1:8080/g18stage/index.php/gcm/save_registration_id?", ServerConfig.GCM_REGISTRATION_URL);
        assertEquals(R.drawable.notification_icon_holiday, AndroidGame.notificationIcon);
    }
}
