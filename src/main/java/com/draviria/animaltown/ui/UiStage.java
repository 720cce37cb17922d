package com.draviria.animaltown.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.draviria.core.ui.popup.PopupGroup;

/**
 * The stage of the game's UI: the popups, and the market among them.
 */
public class UiStage extends Stage {

    public final Market market;

    /**
     * A new stage starts with no popups open; needs the game's skin.
     */
    public UiStage() {
        super(new ScreenViewport());
        PopupGroup popups = PopupGroup.getInstance();
        popups.clearChildren();
        addActor(popups);
        market = new Market();
    }
}
