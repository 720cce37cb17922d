/*
 * Loads a scene2d skin file and returns label and text button styles by the names that
 * LabelStyleName and TextButtonStyleName constants give.
 */
package com.draviria.animaltown.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.TextButtonStyleName;

/**
 * The game's skin, with its styles looked up by their names.
 */
public class CustomSkin extends Skin {

    public CustomSkin(FileHandle skinFile) {
        super(skinFile);
    }

    public Label.LabelStyle getStyle(LabelStyleName name) {
        // Skin.get throws when the skin has no style of that class under the name, so each
        // constant's name must be defined in the skin file.
        return get(name.getName(), Label.LabelStyle.class);
    }

    public TextButton.TextButtonStyle getStyle(TextButtonStyleName name) {
        return get(name.getName(), TextButton.TextButtonStyle.class);
    }
}
