package com.draviria.animaltown.user;

import com.draviria.animaltown.common.AndroidUserPreference;

/**
 * The player's settings of the game, kept in the user preferences.
 */
public class UserGameSettings {

    /**
     * The user preference that is false when the player turned social notifications off.
     */
    public static final String SOCIAL_NOTIFICATIONS_KEY = "social_notifications";

    /**
     * Whether the player takes notifications from friends. They are on until the player turns them
     * off, and so also while this process has not opened the preferences yet.
     */
    public static boolean getSocialNotifications() {
        AndroidUserPreference preferences = User.getUserPreferences();
        return preferences == null || preferences.getBoolean(SOCIAL_NOTIFICATIONS_KEY, true);
    }
}
