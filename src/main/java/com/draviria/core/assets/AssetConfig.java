package com.draviria.core.assets;

/**
 * The scale of the art: layout sizes are given in design pixels and scaled to the art's size.
 */
public class AssetConfig {

    /**
     * The art is made at the design size.
     */
    private static final float ASSET_SCALE = 1f;

    public static float scale(float designPixels) {
        return designPixels * ASSET_SCALE;
    }
}
