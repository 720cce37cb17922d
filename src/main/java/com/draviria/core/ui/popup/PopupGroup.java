package com.draviria.core.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.draviria.core.ui.basic.IWidgetId;

/**
 * The group of the open popups on the UI stage; the last one added is on top. A popup leaves it
 * when it is stashed.
 */
public class PopupGroup extends Group {

    private static PopupGroup instance;

    public static PopupGroup getInstance() {
        if (instance == null) {
            instance = new PopupGroup();
        }
        return instance;
    }

    /**
     * Shows the popup on top of the others, in the middle of the stage.
     */
    public void addPopUp(Actor popUp) {
        addActor(popUp);
        popUp.setPosition((getStage().getWidth() - popUp.getWidth()) / 2, (getStage().getHeight() - popUp.getHeight()) / 2);
    }

    /**
     * The open popup with this id, or null.
     */
    public Actor findPopUp(IWidgetId widgetId) {
        return findActor(widgetId.getName());
    }
}
