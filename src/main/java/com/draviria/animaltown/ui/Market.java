package com.draviria.animaltown.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.ui.popup.PopupGroup;

/**
 * The market popup of the UI stage, with a shop for each resource it sells.
 */
public class Market extends PopUp {

    private final Label titleLabel;

    public Market() {
        super(UiAsset.BACKGROUND_MEDIUM, WidgetId.MARKET_POPUP);
        titleLabel = initTitleAndCloseButton(UiText.MARKET.getText(), (int) AssetConfig.scale(317), (int) getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false).findActor(POPUP_TITLE);
    }

    /**
     * Opens the market.
     */
    public void activate() {
        PopupGroup.getInstance().addPopUp(this);
    }

    /**
     * Shows the shop of the resource whose market button has this id.
     */
    public void initResourceShop(WidgetId shopId) {
        for (DbResource.Resource resource : DbResource.Resource.values()) {
            if (DbResource.getWidgetId(resource) == shopId) {
                titleLabel.setText(UiText.MARKET.getText() + " " + Utility.toUpperCase(resource.getAbsoluteName()));
            }
        }
    }
}
