package com.draviria.core.ui.listeners;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Told when an action it waits for has ended.
 */
public interface ActionCompleteListener {

    void onActionCompleted(Action action);

    /**
     * The action, then, if there is a listener, telling it that the action has ended.
     */
    static Action thenNotify(final Action action, final ActionCompleteListener listener) {
        return listener == null ? action : Actions.sequence(action, Actions.run(() -> listener.onActionCompleted(action)));
    }
}
