package com.draviria.animaltown;

import android.content.Context;

/**
 * What the game asks of the device it runs on.
 */
public interface DeviceApp {

    Context getContext();

    /**
     * The environment the build was made for, whatever the player switched to.
     */
    String getRealEnv();

    void setVideoAdProviderPrioriy(String providerName, int priority);

    void setPreferences(String key, String value);

    /**
     * The stored preference, or null when there is none.
     */
    String getPreference(String key);

    void setAcraEnabled(boolean enabled);

    /**
     * Chooses the notification icon by its index among the game's icons.
     */
    void setNotificationIcon(int index);
}
