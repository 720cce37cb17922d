package com.draviria.core.ui.view.label;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label of game text.
 */
public class IntlLabel extends Label {

    public IntlLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    /**
     * The flag changes nothing here.
     */
    public IntlLabel(CharSequence text, LabelStyle style, boolean flag) {
        this(text, style);
    }
}
