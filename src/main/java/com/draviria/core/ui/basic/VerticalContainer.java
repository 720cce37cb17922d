package com.draviria.core.ui.basic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.draviria.animaltown.assets.UiAsset;

/**
 * A container that stacks what is added to it from top to bottom.
 */
public class VerticalContainer extends Container {

    public VerticalContainer() {
    }

    public VerticalContainer(UiAsset background) {
        setBackground(background);
    }

    @Override
    public <T extends Actor> Cell<T> add(T actor) {
        Cell<T> cell = super.add(actor);
        row();
        return cell;
    }
}
