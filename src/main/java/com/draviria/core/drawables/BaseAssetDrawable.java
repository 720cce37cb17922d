package com.draviria.core.drawables;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.draviria.core.assets.TextureAsset;

/**
 * The drawable of a texture asset.
 */
public class BaseAssetDrawable extends TextureRegionDrawable {

    public BaseAssetDrawable(TextureAsset asset) {
        super(asset.getRegion());
    }

    /**
     * A drawable with no texture yet.
     */
    protected BaseAssetDrawable() {
    }
}
