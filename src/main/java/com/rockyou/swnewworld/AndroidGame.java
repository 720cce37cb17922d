/*
 * Launches the game. onCreate builds the reminder manager before initialize starts the game, so
 * the game finds it already set. Window focus changes are kept in a static flag.
 */
package com.rockyou.swnewworld;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.notifications.AnimalTownNotificationManager;
import com.draviria.notifications.GameNotificationManager;

/**
 * The launcher activity: starts the game on the device.
 */
public class AndroidGame extends AndroidApplication {

    /**
     * Static so code outside the activity can read it; false until the window first gains focus.
     */
    public static boolean isWindowFocused;

    /**
     * The drawable that notifications show; the game parameters may choose another.
     */
    public static int notificationIcon = R.drawable.notification_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager takes the icon as it stands now; setNotificationIcon updates it later when
        // the game parameters choose another.
        KiwiGame.atNotificationManager = new AnimalTownNotificationManager(
                new GameNotificationManager(this, AndroidUserPreference.getInstance(false, this)), notificationIcon);
        initialize(new KiwiGame(new AndroidDeviceApp(this)), new AndroidApplicationConfiguration());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set after the superclass call, on both focus gain and loss.
        isWindowFocused = hasFocus;
    }
}
