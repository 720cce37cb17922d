/*
 * Builds a popup with a title and close button and one label that reads the player's count of the
 * energy collectable over that collectable's maxCount. The source argument goes unused.
 */
package com.draviria.animaltown.feature.piebaker;

import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.user.User;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.ui.view.label.IntlLabel;

/**
 * The energy refill popup: shows the player's energy against its maximum.
 */
public class EnergyRefillPopUp extends PopUp {

    /**
     * What opened the popup.
     */
    public enum EnergyRefillShopSource {
        ENERGY_PROGRESS_BAR
    }

    /**
     * The same id is used for the player's count and for the collectable row lookup, so both must
     * name one collectable.
     */
    private static final String ENERGY = "energy_collectable";

    /**
     * The source (an EnergyRefillShopSource name) is not shown.
     */
    public EnergyRefillPopUp(String source) {
        super(UiAsset.BACKGROUND_MEDIUM, WidgetId.ENERGY_REFILL_POPUP);
        initTitleAndCloseButton(UiText.ENERGY_REFILL.getText(), (int) AssetConfig.scale(317), (int) getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false);
        // getCollectableById returns null for an id with no row, so the energy_collectable row
        // must be in the game database; with a count of 3 and maxCount 10 the text is "3/10".
        String energy = User.getCollectableCount(ENERGY) + "/" + AssetHelper.getCollectableById(ENERGY).maxCount;
        add(new IntlLabel(energy, KiwiGame.getSkin().getStyle(LabelStyleName.BOLD_32_CUSTOM_BROWN)));
    }
}
