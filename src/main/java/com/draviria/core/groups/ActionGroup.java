package com.draviria.core.groups;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.draviria.core.ui.listeners.ActionCompleteListener;

/**
 * A group that runs an action and tells a listener when it has ended.
 */
public class ActionGroup extends Group {

    /**
     * Runs the action on this group; when it ends, the listener, if any, is told.
     */
    public void addAction(Action action, ActionCompleteListener listener) {
        addAction(ActionCompleteListener.thenNotify(action, listener));
    }
}
