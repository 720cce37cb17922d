package com.draviria.animaltown;

import com.draviria.animaltown.util.Utility;

/**
 * The text-button styles of the game's skin.
 */
public enum TextButtonStyleName {
    COMPLETE_ASSET_SUB_BUTTON_LABEL,
    NORMAL_12_CUSTOMBROWN,
    BOLD_20_CUSTOMBROWN;

    /**
     * The style's name in the skin: the lower-case constant name.
     */
    public String getName() {
        return Utility.toLowerCase(name());
    }
}
