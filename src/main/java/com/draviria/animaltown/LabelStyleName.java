package com.draviria.animaltown;

import com.draviria.animaltown.util.Utility;

/**
 * The label styles of the game's skin.
 */
public enum LabelStyleName {
    COMPLETE_ASSET_TITLE,
    COMPLETE_ASSET_BUTTON_LABEL,
    COMPLETE_ASSET_DESC,
    BUTTON_VIEW_TEXT,
    NORMAL_14_CUSTOM_BROWN,
    BOLD_12_WHITE,
    BOLD_18_CUSTOM_BROWN,
    BOLD_32_CUSTOM_BROWN;

    /**
     * The style's name in the skin: the lower-case constant name.
     */
    public String getName() {
        return Utility.toLowerCase(name());
    }
}
