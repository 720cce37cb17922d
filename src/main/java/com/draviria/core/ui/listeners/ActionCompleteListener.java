package com.draviria.core.ui.listeners;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Told when an action it waits for has ended.
 */
public interface ActionCompleteListener {

    void onActionCompleted(Action action);
}
