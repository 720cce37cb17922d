package com.draviria.animaltown.ui.common;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.assets.TextureAsset;
import com.draviria.core.ui.basic.Container;
import com.draviria.core.ui.basic.IClickListener;
import com.draviria.core.ui.basic.IWidgetId;
import com.draviria.core.ui.view.label.IntlLabel;
import com.draviria.core.ui.popup.PopupGroup;

/**
 * A popup: a container of the background's size, named by its widget id, shown in the
 * PopupGroup. Its buttons report their clicks to the popup itself; the close button closes it.
 */
public abstract class PopUp extends Container implements IClickListener {

    public static final String POPUP_TITLE = "popup_title";

    public PopUp(UiAsset background, WidgetId widgetId) {
        super(background, widgetId);
        setListener(this);
        pushRequiredTextureAssets();
    }

    /**
     * Puts the title, centred in titleWidth, and the close button at the top of the popup
     * (popupWidth wide); returns the group that holds them. The flag changes nothing here.
     */
    protected Group initTitleAndCloseButton(String title, int titleWidth, int popupWidth, UiAsset closeButton, LabelStyleName titleStyle, boolean flag) {
        float margin = AssetConfig.scale(8);
        Group group = new Group();
        group.setBounds(0, getHeight() - closeButton.getHeight() - margin, popupWidth, closeButton.getHeight());

        Label titleLabel = new IntlLabel(title, KiwiGame.getSkin().getStyle(titleStyle));
        titleLabel.setName(POPUP_TITLE);
        titleLabel.setAlignment(Align.center);
        titleLabel.setBounds((popupWidth - titleWidth) / 2f, 0, titleWidth, closeButton.getHeight());
        group.addActor(titleLabel);

        Image close = new Image(closeButton.getDrawable());
        close.setName(WidgetId.CLOSE_BUTTON.getName());
        close.setBounds(popupWidth - closeButton.getWidth() - margin, 0, closeButton.getWidth(), closeButton.getHeight());
        close.addListener(clickListener(WidgetId.CLOSE_BUTTON));
        group.addActor(close);

        addActor(group);
        return group;
    }

    /**
     * Takes the popup out of the PopupGroup. The flag changes nothing here.
     */
    public void stash(boolean flag) {
        stash();
    }

    public void stash() {
        PopupGroup.getInstance().removeActor(this);
    }

    @Override
    public void click(IWidgetId widgetId) {
        if (widgetId == WidgetId.CLOSE_BUTTON) {
            stash(true);
        }
    }

    @Override
    public void focus() {
    }

    @Override
    public void unfocus() {
    }

    /**
     * Called when the popup is built: each texture the popup may need later is given to
     * setRequiredAsset.
     */
    protected void pushRequiredTextureAssets() {
    }

    /**
     * Loads the texture now, so that the popup need not wait for it later.
     */
    protected void setRequiredAsset(TextureAsset asset) {
        asset.getRegion();
    }
}
