package com.draviria.core.ui.basic;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A container around one actor that can be scaled and rotated with it.
 */
public class TransformableContainer extends Container {

    public TransformableContainer(Actor actor) {
        setTransform(true);
        add(actor);
    }
}
