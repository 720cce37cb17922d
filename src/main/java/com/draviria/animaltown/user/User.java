package com.draviria.animaltown.user;

import com.draviria.animaltown.common.AndroidUserPreference;

/**
 * The player of this device.
 */
public class User {

    /**
     * The user preference under which the login keeps the player's id on the server.
     */
    public static final String USER_ID_KEY = "user_id";

    /**
     * The player's id on the server, or null before the first login.
     */
    public static String getUserId() {
        return getUserPreferences().getString(USER_ID_KEY);
    }

    /**
     * The player's preferences on this device, or null while this process has not opened them.
     */
    public static AndroidUserPreference getUserPreferences() {
        return AndroidUserPreference.getInstance();
    }
}
