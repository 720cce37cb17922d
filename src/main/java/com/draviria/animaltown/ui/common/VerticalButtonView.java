package com.draviria.animaltown.ui.common;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.core.ui.basic.Container;
import com.draviria.core.ui.basic.IClickListener;

/**
 * A button with an icon above its text; a tap on it is a click of its widget id.
 */
public class VerticalButtonView extends Container {

    public VerticalButtonView(UiAsset background, UiAsset icon, String text, IClickListener listener, Skin skin, WidgetId widgetId) {
        super(background, widgetId);
        setListener(listener);
        setTouchable(Touchable.enabled);
        add(new Image(icon.getDrawable())).row();
        add(new Label(text, skin.get(LabelStyleName.BUTTON_VIEW_TEXT.getName(), Label.LabelStyle.class)));
    }
}
