/*
 * Backs the game's device calls on Android. Every preference read and write goes to one private
 * SharedPreferences file, PREFS_NAME, and writes use apply, so they finish in the background. The
 * environment comes from BuildEnvHelper. An icon index chosen by the game is mapped to a drawable
 * and passed to the reminder manager when one exists.
 */
package com.rockyou.swnewworld;

import android.content.Context;
import android.content.SharedPreferences;

import com.draviria.animaltown.DeviceApp;
import com.draviria.animaltown.KiwiGame;
import com.draviria.util.BuildEnvHelper;

/**
 * The Android device: preferences in SharedPreferences, the build's settings, the notification icon.
 */
public class AndroidDeviceApp implements DeviceApp {

    /**
     * The test writes the stored environment into this same file, so both must use this name.
     */
    public static final String PREFS_NAME = "game_prefs";

    /**
     * The notification icons, by the index the game parameters give.
     */
    static final int[] NOTIFICATION_ICONS = {R.drawable.notification_icon, R.drawable.notification_icon_holiday};

    private final Context context;

    public AndroidDeviceApp(Context context) {
        // The application context, so this object holds no reference to the activity that made it.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getRealEnv() {
        // A new BuildEnvHelper on each call reloads the settings file, so a buildenv.build_env
        // system property set later still takes effect.
        return new BuildEnvHelper().getBuildEnvType();
    }

    @Override
    public void setVideoAdProviderPrioriy(String providerName, int priority) {
        preferences().edit().putInt("video_ad_priority_" + providerName, priority).apply();
    }

    @Override
    public void setPreferences(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    @Override
    public String getPreference(String key) {
        // Null when the key was never stored.
        return preferences().getString(key, null);
    }

    @Override
    public void setAcraEnabled(boolean enabled) {
        preferences().edit().putBoolean("acra.enable", enabled).apply();
    }

    @Override
    public void setNotificationIcon(int index) {
        // An index outside the array, such as -1 or 2, leaves the icon unchanged.
        if (index >= 0 && index < NOTIFICATION_ICONS.length) {
            // The static field serves managers made later; a manager that already exists is
            // updated just below.
            AndroidGame.notificationIcon = NOTIFICATION_ICONS[index];
            if (KiwiGame.atNotificationManager != null) {
                KiwiGame.atNotificationManager.setNotificationIcon(AndroidGame.notificationIcon);
            }
        }
    }
}
