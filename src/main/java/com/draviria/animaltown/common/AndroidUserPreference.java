package com.draviria.animaltown.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.rockyou.swnewworld.AndroidDeviceApp;

/**
 * The player's preferences on this device, in the same SharedPreferences file as the device app's.
 */
public class AndroidUserPreference {

    private static AndroidUserPreference instance;

    private final SharedPreferences preferences;

    private AndroidUserPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(AndroidDeviceApp.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The preferences of this process. The first call, and every call with reload, opens them anew
     * from the given context; other calls give the instance already open.
     */
    public static synchronized AndroidUserPreference getInstance(boolean reload, Context context) {
        if (instance == null || reload) {
            instance = new AndroidUserPreference(context);
        }
        return instance;
    }

    /**
     * The preferences last opened by getInstance(boolean, Context), or null before that.
     */
    public static synchronized AndroidUserPreference getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The stored string, or null when there is none.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
