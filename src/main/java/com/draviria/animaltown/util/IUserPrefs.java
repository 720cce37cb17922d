package com.draviria.animaltown.util;

import com.draviria.animaltown.KiwiGame;

/**
 * Keys of values kept in the user's preferences on the device.
 */
public enum IUserPrefs {
    DB_DOWNLOAD_TIME_OUT_KEY,
    DB_DOWNLOAD_START_AFTER_KEY,
    DB_DOWNLOAD_ROLLOUT_PERCENT,
    BACKGROUND_DIFF_START_AFTER,
    BACKGROUND_DIFF_REPEATE_INTERVAL,
    BACKGROUND_DIFF_ROLLOUT_PERCENT;

    /**
     * The preference key: the qualifier (a user id, or "" for none) before the lower-case name.
     */
    public String getKey(String qualifier) {
        return qualifier + Utility.toLowerCase(name());
    }

    public void setPrefsValue(String qualifier, String value) {
        KiwiGame.deviceApp.setPreferences(getKey(qualifier), value);
    }
}
