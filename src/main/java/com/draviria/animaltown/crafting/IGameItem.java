package com.draviria.animaltown.crafting;

import com.draviria.core.assets.TextureAsset;

/**
 * An item that assets cost or give: a collectable or a resource.
 */
public interface IGameItem {

    enum GameItemType {
        COLLECTABLE,
        RESOURCE
    }

    String getId();

    String getName();

    GameItemType getGameItemType();

    /**
     * The icon shown when the item is given out.
     */
    TextureAsset getDooberTextureAsset();

    /**
     * The icon shown when the item has none of its own.
     */
    TextureAsset getDefaultDooberTextureAsset();
}
