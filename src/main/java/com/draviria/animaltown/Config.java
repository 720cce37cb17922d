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
     * The locale query parameters of this device, ending in "&" so that more can follow.
     */
    public static String getLocaleExt() {
        return "locale_code=" + Locale.getDefault().toString() + "&";
    }
}
