package com.draviria.animaltown.ui.common;

import com.draviria.core.assets.AssetConfig;

/**
 * The width of the frame of a window background, in design pixels; content stays inside it.
 */
public enum InsetSize {
    BACKGROUND_WINDOW_BROWN_MEDIUM(12);

    private final int inset;

    InsetSize(int inset) {
        this.inset = inset;
    }

    public float getInset() {
        return AssetConfig.scale(inset);
    }
}
