/*
 * Lists the trade contracts of the actor's asset as a column of buttons under a "TRADE ROUTES"
 * title. Each button shows its contract's destination in upper case. A tap pushes a new
 * CompleteAssetPopup for that actor and contract id onto the PopupGroup, and this popup is not
 * stashed.
 */
package com.draviria.animaltown.ui.popups;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.TextButtonStyleName;
import com.draviria.animaltown.actors.ContractActor;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.db.TradeContract;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.ui.popup.PopupGroup;

/**
 * The contracts of an asset, such as a trade asset's journeys; tapping one opens its contract
 * popup on top.
 */
public class TradingPopUp extends PopUp {

    public TradingPopUp(final ContractActor actor) {
        super(UiAsset.BACKGROUND_TRADE_TASK, WidgetId.TRADING_POPUP);
        initTitleAndCloseButton(UiText.TRADE_ROUTES.getText(), (int) AssetConfig.scale(317), (int) getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false);
        // When the asset has no contracts, the popup holds only the title and the close button.
        for (final TradeContract contract : AssetHelper.getTradeContracts(actor.userAsset.getAsset())) {
            // Each button gets a new style copied from the skin's style, so setting its up
            // drawable leaves the shared skin style unchanged.
            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(KiwiGame.getSkin().getStyle(TextButtonStyleName.BOLD_20_CUSTOMBROWN));
            style.up = UiAsset.BUTTON_SMALL.getDrawable();
            TextButton button = new TextButton(Utility.toUpperCase(contract.destination), style);
            // Each listener captures the contract of its own loop pass, which is why contract and
            // actor are final.
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PopupGroup.getInstance().addPopUp(new CompleteAssetPopup(actor, KiwiGame.getSkin(), contract.id));
                }
            });
            // row() ends the table row, so the buttons stack vertically, 8 design pixels apart.
            add(button).padBottom(AssetConfig.scale(8)).row();
        }
    }
}
