package com.draviria.core.ui.basic;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * A button wrapped so that it can be scaled and rotated; the button is the wrapper's first child.
 */
public class TransformableButton extends TransformableContainer {

    private final Button button;

    public TransformableButton(Button button) {
        super(button);
        this.button = button;
    }

    public Button getButton() {
        return button;
    }
}
