/*
 * Checks how ServerConfig picks its environment and builds its URLs. Each test passes a
 * BuildEnvHelper and a stored environment name to initializeServerBaseUrls, and reads URL fields
 * only after updateServerUrls has rebuilt them. ServerConfig keeps its state in statics, and the
 * build environment comes from the system property buildenv.build_env, so a test's settings carry
 * over unless they are reset.
 */
package com.draviria.animaltown.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.draviria.animaltown.KiwiGame;
import com.draviria.util.BuildEnvHelper;
import com.rockyou.swnewworld.AndroidDeviceApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    /**
     * The g18 base the tests expect whenever no game-specific base applies.
     */
    private static final String BASE = "http://127.0.0.1:8080/g18";

    @After
    public void clearBuildEnv() {
        // A system property outlives the test in the JVM, and clearing it keeps later tests from
        // seeing a prod build.
        System.clearProperty("buildenv.build_env");
    }

    @Test
    public void aProductionBuildIgnoresTheStoredEnvironment() {
        System.setProperty("buildenv.build_env", "prod");
        // The prod build property wins over the stored name "stage".
        ServerConfig.initializeServerBaseUrls(new BuildEnvHelper(), "stage");
        ServerConfig.updateServerUrls();

        assertTrue(ServerConfig.isProduction());
        // The GCM URL joins BASE and "live" with no slash between them.
        assertEquals(BASE + "live/index.php/gcm/save_registration_id?", ServerConfig.GCM_REGISTRATION_URL);
    }

    @Test
    public void anUnknownEnvironmentLandsOnQa() {
        // A name that matches no server falls back to QA, and getValue maps a lowercase name to
        // its constant.
        ServerConfig.initializeServerBaseUrls(new BuildEnvHelper(), "no_such_env");
        assertTrue(ServerConfig.isQA());
        assertSame(ServerConfig.IntegratedServer.PROD_NO_BI, ServerConfig.IntegratedServer.getValue("prod_no_bi"));
    }

    @Test
    public void urlsByGameIdUseThatGamesBaseOrFallBack() {
        ServerConfig.initializeServerBaseUrls(new BuildEnvHelper(), null);
        ServerConfig.updateServerUrls();

        // Games 200018 and 100018 get their own g-prefixed base, and only 200018 appends
        // locale_code=ios; id 77 falls back to BASE.
        assertEquals("http://127.0.0.1:8080/g200018/index.php/diff/batch_diff_neighbor?locale_code=ios&", ServerConfig.getNeighborDiffUrlByGameId("200018"));
        assertEquals("http://127.0.0.1:8080/g200018/index.php/batch/process?locale_code=ios", ServerConfig.getBatchProcessUrlByGameId("200018"));
        assertEquals("http://127.0.0.1:8080/g100018/index.php/diff/batch_diff_neighbor?", ServerConfig.getNeighborDiffUrlByGameId("100018"));
        assertEquals("http://127.0.0.1:8080/g100018/index.php/batch/process?", ServerConfig.getBatchProcessUrlByGameId("100018"));
        assertEquals(BASE + "/index.php/diff/batch_diff_neighbor?", ServerConfig.getNeighborDiffUrlByGameId("77"));
        assertEquals(BASE + "/index.php/batch/process?", ServerConfig.getBatchProcessUrlByGameId("77"));
    }

    @Test
    public void realEnvironmentComesFromTheDevice() {
        KiwiGame.deviceApp = new AndroidDeviceApp(RuntimeEnvironment.getApplication());
        assertFalse(ServerConfig.isRealEnvProduction());
        // Setting the property after the device is built still flips the next answer to
        // production.
        System.setProperty("buildenv.build_env", "prod");
        assertTrue(ServerConfig.isRealEnvProduction());
    }
}
