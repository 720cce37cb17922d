package com.draviria.core.groups;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.draviria.core.ui.listeners.ActionCompleteListener;

/**
 * A group that runs an action and tells a listener when it has ended.
 */
public class ActionGroup extends Group {

    /**
     * Runs the action on this group; when it ends, the listener, if any, is told.
     */
    public void addAction(final Action action, final ActionCompleteListener listener) {
        if (listener == null) {
            addAction(action);
        } else {
            addAction(Actions.sequence(action, Actions.run(() -> listener.onActionCompleted(action))));
        }
    }
}
