package com.draviria.animaltown.ui.popups;

import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.ui.popup.PopupGroup;
import com.draviria.core.ui.view.label.IntlLabel;

/**
 * Tells the player that a resource is short, and by how much.
 */
public class JamPopup extends PopUp {

    /**
     * What the player was paying for when the resource ran short.
     */
    public enum JamPopupSource {
        COMPLETE_ASSET,
        TRADE_CONTRACT_START,
        FEATURE_TS;

        public String getName() {
            return Utility.toLowerCase(name());
        }
    }

    private JamPopup(DbResource.Resource resource, int missing) {
        super(UiAsset.BACKGROUND_MEDIUM, WidgetId.JAM_POPUP);
        String title = UiText.NOT_ENOUGH.getText().replace("#", Utility.toUpperCase(resource.getAbsoluteName()));
        initTitleAndCloseButton(title, (int) AssetConfig.scale(317), (int) getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false);
        String text = UiText.MISSING.getText().replace("#", missing + " " + resource.getAbsoluteName());
        add(new IntlLabel(text, KiwiGame.getSkin().getStyle(LabelStyleName.BOLD_18_CUSTOM_BROWN)));
    }

    /**
     * Opens the popup for the part of amount that the player's balance of the resource does not
     * cover. The asset, the source and the two texts tell where the player ran short; the popup
     * does not show them.
     */
    public static void show(Asset asset, DbResource.Resource resource, int amount, JamPopupSource source, String text1, String text2) {
        PopupGroup.getInstance().addPopUp(new JamPopup(resource, amount - User.getResourceCount(resource)));
    }
}
