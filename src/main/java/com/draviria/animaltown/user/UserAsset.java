package com.draviria.animaltown.user;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.actors.PlaceableActor;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetState;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Whether the asset is busy changing: it is running a contract.
     */
    public boolean isInTransition() {
        return state.activity == Config.ActivityName.ZCONTRACT;
    }

    /**
     * The actor that shows this asset on the game stage, or null.
     */
    public PlaceableActor getAssociatedActor() {
        for (PlaceableActor actor : placedActors()) {
            if (actor.userAsset == this) {
                return actor;
            }
        }
        return null;
    }

    /**
     * The player's assets of this kind: those shown on the game stage.
     */
    public static List<UserAsset> getUserAssetsbyAssetId(String assetId) {
        List<UserAsset> userAssets = new ArrayList<UserAsset>();
        for (PlaceableActor actor : placedActors()) {
            if (actor.userAsset.getAsset().id.equals(assetId)) {
                userAssets.add(actor.userAsset);
            }
        }
        return userAssets;
    }

    private static List<PlaceableActor> placedActors() {
        List<PlaceableActor> placed = new ArrayList<PlaceableActor>();
        for (Actor actor : KiwiGame.gameStage.getActors()) {
            if (actor instanceof PlaceableActor) {
                placed.add((PlaceableActor) actor);
            }
        }
        return placed;
    }
}
