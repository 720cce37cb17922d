package com.draviria.animaltown;

import com.draviria.animaltown.location.GameLocation;

import java.util.Locale;

/**
 * Game-wide constants and settings.
 */
public class Config {

    public static final String IOS_GAME_ID = "200018";

    /**
     * Whether the game shows its debugging aids, such as the ids of a tapped trail-sweeper node.
     */
    public static boolean DEBUG = false;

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

    /**
     * The activities of asset states that the game looks states up by.
     */
    public enum ActivityName {
        /** The state that runs a contract; its costs are per contract. */
        ZCONTRACT,
        /** The state after a contract; its rewards are per contract. */
        POSTCONTRACT
    }

    public static final String ASSET_FOLDER_RESOURCES = "resources";
    public static final String ASSET_FOLDER_COLLECTABLES = "collectables";
    public static final String ASSET_FOLDER_DOOBERS = "doobers";

    /**
     * Text-button styles of the game's skin.
     */
    public static final String SKIN_POPUP_SELL_BUTTON = "popup_sell_button";
    public static final String SKIN_POPUP_COMPLETE_ASSET_BUTTON = "popup_complete_asset_button";

    /**
     * The XP level from which the player may ask friends for collectables.
     */
    public static final int SOCIAL_MINIMUM_USER_LEVEL = 5;

    /**
     * Part of the id of the collectables that neighbors give by helping; popups do not list them.
     */
    public static final String SOCIAL_NEIGHBOR_HELPER_COLLECTABLE = "neighbor_helper";

    public static GameLocation CURRENT_LOCATION = GameLocation.DEFAULT;
}
