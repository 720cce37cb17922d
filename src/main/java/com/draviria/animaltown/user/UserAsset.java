package com.draviria.animaltown.user;

import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetState;

/**
 * An asset the player has placed: its state and level.
 */
public class UserAsset {

    private final Asset asset;
    private AssetState state;
    private final int level;

    public UserAsset(Asset asset, AssetState state, int level) {
        this.asset = asset;
        this.state = state;
        this.level = level;
    }

    public Asset getAsset() {
        return asset;
    }

    public AssetState getState() {
        return state;
    }

    public void setState(AssetState state) {
        this.state = state;
    }

    public int getLevel() {
        return level;
    }
}
