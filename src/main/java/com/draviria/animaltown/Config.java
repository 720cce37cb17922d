package com.draviria.animaltown;

import java.util.Locale;

/**
 * Game-wide constants and settings.
 */
public class Config {

    public static final String IOS_GAME_ID = "200018";

    /**
     * Highest level at which market items are shown; game_params market_item_visiblity_level sets it.
     */
    public static int MARKET_ASSET_VISIBILITY_LEVEL = 100;

    /**
     * Whether the game takes part in Google Cloud Messaging: registration and server pushes.
     */
    public static boolean GCM_ENABLED = true;

    /**
     * The user preference under which the GCM registration id last sent to the server is kept.
     */
    public static final String GCM_ID = "gcm_id";

    /**
     * The locale query parameters of this device, ending in "&" so that more can follow.
     */
    public static String getLocaleExt() {
        return "locale_code=" + Locale.getDefault().toString() + "&";
    }
}
