package com.draviria.core.ui.view.button;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The text button of the game's containers.
 */
public class CustomDisablingTextButton extends TextButton {

    public CustomDisablingTextButton(String text, TextButtonStyle style) {
        super(text, style);
    }
}
