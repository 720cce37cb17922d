package com.draviria.animaltown.ui.common;

import com.draviria.animaltown.util.Utility;
import com.draviria.core.ui.basic.IWidgetId;

/**
 * Ids of the game's widgets and popups.
 */
public enum WidgetId implements IWidgetId {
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
    SNL_REWARD_ASSET,
    COMPLETE_BUILDING_POPUP,
    COMPLETE_ASSET_BUTTON,
    COMPLETEASSET_TILE,
    LABEL_NAME,
    SUB_BUTTON,
    CLOSE_BUTTON,
    GOLD_BUY_BUTTON,
    GO_BUTTON,
    REFILL_ENERGY,
    SOCIAL_ASK_FRIEND_BUTTON,
    SILVER_123,
    GOLD_123,
    CHEER_123,
    AXE_123,
    TRADING_POPUP,
    JAM_POPUP,
    ENERGY_REFILL_POPUP,
    SOCIAL_REQUEST_COLLECTABLES_POPUP,
    MARKET_POPUP,
    TRAIL_SWEEPER_NODE,
    OBSTACLE_CALLOUT,
    OBSTACLE_COMPLETE;

    private String suffix = "";

    /**
     * The widget's name as popup events name it: the lower-case constant name, then the suffix.
     */
    @Override
    public String getName() {
        return Utility.toLowerCase(name()) + suffix;
    }

    /**
     * Names one widget among several of this kind, e.g. the popup of one building; the suffix
     * stays until it is set again.
     */
    public WidgetId setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }
}
