package com.draviria.core.actors;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.draviria.core.assets.TextureAsset;

/**
 * An image of a texture asset.
 */
public class TextureAssetImage extends Image {

    private InputListener inputListener;

    public TextureAssetImage(TextureAsset asset) {
        super(asset.getRegion());
    }

    /**
     * The image of asset, or of fallback when the game has no file for asset. The flag changes
     * nothing here.
     */
    public TextureAssetImage(TextureAsset asset, TextureAsset fallback, boolean flag) {
        this(asset.exists() ? asset : fallback);
    }

    /**
     * Replaces the image's own input listener; null leaves touches to the image's parents.
     */
    public void setInputListener(InputListener listener) {
        if (inputListener != null) {
            removeListener(inputListener);
        }
        inputListener = listener;
        if (listener != null) {
            addListener(listener);
        }
    }
}
