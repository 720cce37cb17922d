/*
 * Each constant holds one fixed English display string, which getText returns unchanged, so
 * callers that fill in a '#' get a new string and the enum text stays the same.
 */
package com.draviria.animaltown.ui.common;

/**
 * The game's texts. A '#' in a text is replaced by the caller.
 */
public enum UiText {
    COMPLETE_ASSET_POPUP_BUY_ALL("BUY ALL"),
    COMPLETE_CONTRACT_POPUP_BUY_ALL("BUY ALL ITEMS"),
    COMPLETE_ASSET_POPUP_COMPLETE("COMPLETE"),
    TRAIL_SWEEPRE_COLLECTABLE_AQUIRED("CLEAR THE TRAIL"),
    START_CONTRACT("START"),
    SET_SAIL("SET SAIL"),
    /**
     * Only REDEEM_FOR, NOT_ENOUGH, MISSING and ASK_FRIENDS_FOR hold a '#'; for example, NOT_ENOUGH
     * with "SILVER" put in becomes "NOT ENOUGH SILVER".
     */
    REDEEM_FOR("REDEEM FOR #"),
    JOURNEY("JOURNEY"),
    SILVER("SILVER"),
    EVERYONE_BUSY_GO_TO_MARKET("GO TO MARKET"),
    ENERGY_REFILL("REFILL"),
    NOT_ENOUGH("NOT ENOUGH #"),
    MISSING("Missing: #."),
    ASK_FRIENDS("ASK FRIENDS"),
    ASK_FRIENDS_FOR("Ask your friends to send you #."),
    TRADE_ROUTES("TRADE ROUTES"),
    MARKET("MARKET");

    private final String text;

    UiText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
