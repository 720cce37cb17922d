package com.draviria.core.ui.basic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.ui.common.InsetSize;

/**
 * A container that stacks what is added to it from top to bottom.
 */
public class VerticalContainer extends Container {

    public VerticalContainer() {
    }

    public VerticalContainer(UiAsset background) {
        setBackground(background);
    }

    /**
     * A window on the background, its content kept inside the window's frame.
     */
    public VerticalContainer(InsetSize insets, UiAsset background) {
        this(background);
        pad(insets.getInset());
    }

    @Override
    public <T extends Actor> Cell<T> add(T actor) {
        Cell<T> cell = super.add(actor);
        row();
        return cell;
    }
}
