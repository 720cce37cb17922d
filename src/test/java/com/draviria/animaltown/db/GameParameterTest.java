/*
 * Checks that GameParameter rows in the game database reach the game's static settings and the
 * GameParam getters. Each test opens the GAME_DB helper under this class's key and writes rows
 * through the GameParameter DAO. It then calls initializeOnCreate or a getter and reads the static
 * fields, the shared preferences or the returned values. usedServer is set to QA before each test
 * because a parse failure is handled differently under QA and under production.
 */
package com.draviria.animaltown.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.backend.ServerConfig;
import com.draviria.animaltown.db.GameParameter.GameParam;
import com.draviria.animaltown.db.support.GenericDbHelper;
import com.rockyou.swnewworld.AndroidDeviceApp;
import com.rockyou.swnewworld.AndroidGame;
import com.rockyou.swnewworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class GameParameterTest {

    private Context context;

    @Before
    public void openGameDb() {
        context = RuntimeEnvironment.getApplication();
        KiwiGame.deviceApp = new AndroidDeviceApp(context);
        // The helper is keyed by the test class, and closeGameDb releases it with the same key.
        DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper(context, GameParameterTest.class);
        ServerConfig.usedServer = ServerConfig.IntegratedServer.QA;
    }

    @After
    public void closeGameDb() {
        DbManager.get(GenericDbHelper.DbType.GAME_DB).releaseHelper(GameParameterTest.class);
    }

    private void row(String id, String value) throws Exception {
        // createOrUpdate replaces any row whose id a test writes twice.
        DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper().getDao(GameParameter.class).createOrUpdate(new GameParameter(id, value));
    }

    @Test
    public void initializeOnCreateReadsTheRowsIntoTheGame() throws Exception {
        // Fixing the zone to UTC makes the quoted timestamp parse to the same number of seconds on
        // every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        row("sale_start_time", "'2026-01-02 03:04:05'");
        row("visit_max", "9");
        row("db_download_start_after", "1.5");
        row("notification_icon_index", "1");

        GameParameter.initializeOnCreate();

        assertEquals(1767323045L, GameParameter.saleStartTime);
        assertEquals(9, GameParameter.visitMax);
        // 1.5 becomes 129600, that is 1.5 × 86400, and the same number is also stored as text in
        // the app's preferences.
        assertEquals(129600L, GameParameter.dbDownloadStartAfter);
        SharedPreferences prefs = context.getSharedPreferences(AndroidDeviceApp.PREFS_NAME, Context.MODE_PRIVATE);
        assertEquals("129600", prefs.getString("db_download_start_after_key", null));
        // Index 1 selects the holiday notification icon.
        assertEquals(R.drawable.notification_icon_holiday, AndroidGame.notificationIcon);
    }

    @Test
    public void aMalformedEarlyRowStopsTheRestAndThrowsOutsideProduction() throws Exception {
        // Reset first, so that an index left by another test cannot pass the final assertion.
        GameParameter.notificationIconIndex = 0;
        row("visit_max", "many");
        row("notification_icon_index", "1");
        try {
            // "many" is not a number, so reading visit_max fails, and under QA the failure is
            // rethrown.
            GameParameter.initializeOnCreate();
            fail("a QA config rethrows");
        } catch (RuntimeException expected) {
        }
        ServerConfig.usedServer = ServerConfig.IntegratedServer.PROD;
        GameParameter.initializeOnCreate();
        // Under PROD the call returns, but the index stays 0: the index row is not applied after
        // the failed row.
        assertEquals(0, GameParameter.notificationIconIndex);
    }

    @Test
    public void gameParamGettersFallBackAndReadTestIds() throws Exception {
        row("shuffle_limit", "7");
        row("ab_shuffle_limit", "3");
        row("max_notification_daily", "x");
        row("enable_garbage_collection", "yes");
        row("swaying_enabled", "TRUE");

        // With test id "AB" the "ab_" row is read; with "CD" there is no such row, so the plain
        // row is used.
        assertEquals("3", GameParam.SHUFFLE_LIMIT.getValue("AB", "0"));
        assertEquals("7", GameParam.SHUFFLE_LIMIT.getValue("CD", "0"));
        // SNL has no row at all, so the default comes back.
        assertEquals("0", GameParam.SNL.getValue("AB", "0"));
        // "x" does not parse as a number, so the default 4 is returned.
        assertEquals(4, GameParam.MAX_NOTIFICATION_DAILY.getIntValue(4));
        assertEquals(6L, GameParam.VISIT_MAX.getLongValue(6L));
        // "yes" reads as false despite the true default, "TRUE" reads as true, and a missing row
        // gives the default.
        assertFalse(GameParam.ENABLE_GARBAGE_COLLECTION.getBoleanValue(true));
        assertTrue(GameParam.SWAYING_ENABLED.getBoleanValue(false));
        assertTrue(GameParam.SNL.getBoleanValue(true));
    }

    @Test
    public void silverSeedPairsAreParsedByKey() throws Exception {
        // Pairs are split on ";" and each key from its value on ":". "min_level:3:5" yields 3,
        // while "max_level", which has no value, yields 0, as does a seed id that has no row.
        row("sw_silver_seed", "max_axe_payout:12;min_level:3:5;max_level");
        assertEquals(12, GameParameter.getSilverSeedMaxAxePayout("sw_silver_seed"));
        assertEquals(3, GameParameter.getSilverSeedMinCropLevel("sw_silver_seed"));
        assertEquals(0, GameParameter.getSilverSeedMaxCropLevel("sw_silver_seed"));
        assertEquals(0, GameParameter.getSilverSeedMaxCropsHarvested("no_such_seed"));
    }

    @Test
    public void theHashTextJoinsIdValueAndUnit() {
        GameParameter parameter = new GameParameter("visit_max", "9");
        // A null unit is appended as the text "null".
        assertEquals("visit_max9null", parameter.getMD5HashString());
    }
}
