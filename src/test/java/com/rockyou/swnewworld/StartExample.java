package com.rockyou.swnewworld;

import com.draviria.animaltown.KiwiGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: in the Robolectric Android host, builds the device app as AndroidGame.onCreate does,
 * runs KiwiGame for a few frames on the headless device, and ends. It prints the game's own log,
 * which is written at debug level.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        HeadlessDevice device = new HeadlessDevice(new KiwiGame(new AndroidDeviceApp(RuntimeEnvironment.getApplication())));
        device.waitFrames(5);
        device.stop();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == android.util.Log.DEBUG) System.out.println(item.tag + ": " + item.msg);
        }
    }
}
