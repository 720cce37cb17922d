package com.draviria.animaltown.ui.common;

import com.draviria.animaltown.util.Utility;

/**
 * Ids of the game's widgets and popups.
 */
public enum WidgetId {
    MULTI_BUNDLE_SALE_POPUP,
    MULTI_BUNLDE_ASSET_REWARD,
    GENERIC_POPUP_BOTH,
    GENERIC_POPUP_BOTH2,
    GENERIC_POPUP_IMAGE,
    GENERIC_POPUP_IMAGE2,
    GENERIC_POPUP_TEXT,
    GENERIC_POPUP_TEXT2,
    AS_INTRO_POPUP,
    AS_PLAY_POPUP,
    AS_TASK_POPUP,
    AS_SKIP_CONFIRM_POPUP,
    COLLECT_BUILDING_POPUP,
    CLAIM_BUILDING_POPUP,
    PUZZLE_COMPLETE_POPUP,
    PUZZLE_INCOMPLETE_POPUP,
    DUNGON_POPUP,
    NEIGHBOR_TASK_REWARD_RESOURCE,
    SNL_POPUP,
    SNL_REWARD_ASSET;

    /**
     * The widget's name as popup events name it: the lower-case constant name.
     */
    public String getName() {
        return Utility.toLowerCase(name());
    }
}
