/*
 * Builds a popup titled "ASK FRIENDS" with one label: the ASK_FRIENDS_FOR text with the
 * collectable's name in place of '#', so a collectable named Rope gives "Ask your friends to send
 * you Rope.".
 */
package com.draviria.animaltown.ui.social;

import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.ui.view.label.IntlLabel;

/**
 * Asks the player's friends for a collectable.
 */
public class SocialRequestCollectablesPopup extends PopUp {

    public SocialRequestCollectablesPopup(Collectable collectable) {
        super(UiAsset.BACKGROUND_MEDIUM, WidgetId.SOCIAL_REQUEST_COLLECTABLES_POPUP);
        // The title is 317 design pixels wide and centred in the popup's own width; its close
        // button stashes the popup through PopUp.click.
        initTitleAndCloseButton(UiText.ASK_FRIENDS.getText(), (int) AssetConfig.scale(317), (int) getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false);
        add(new IntlLabel(UiText.ASK_FRIENDS_FOR.getText().replace("#", collectable.name), KiwiGame.getSkin().getStyle(LabelStyleName.BOLD_18_CUSTOM_BROWN)));
    }
}
