package com.draviria.animaltown.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserAsset;

import java.util.Map;

/**
 * An asset the player has placed, as an actor named by the asset's id.
 */
public class PlaceableActor extends Actor {

    public UserAsset userAsset;

    public PlaceableActor(UserAsset userAsset) {
        this.userAsset = userAsset;
        setName(userAsset.getAsset().id);
    }

    /**
     * What the state costs at this level; in a contract state, the level is the contract id.
     */
    public Map<IGameItem, Integer> getStateCost(AssetState state, int level) {
        return state.getAllCosts(level);
    }

    public int getLevel() {
        return userAsset.getLevel();
    }

    /**
     * When the current state has a next state and the player holds every collectable the current
     * state costs at the asset's level, moves the asset to the next state and returns true;
     * otherwise returns false. Nothing is taken from the player here. The flag changes nothing
     * here.
     */
    public boolean checkPreConditionsAndStartStateTransition(boolean flag) {
        AssetState state = userAsset.getState();
        if (state.nextState == null) {
            return false;
        }
        for (Map.Entry<IGameItem, Integer> cost : getStateCost(state, getLevel()).entrySet()) {
            if (cost.getKey().getGameItemType() == IGameItem.GameItemType.COLLECTABLE
                    && User.getCollectableCount(cost.getKey().getId()) < cost.getValue()) {
                return false;
            }
        }
        userAsset.setState(state.nextState);
        return true;
    }

    /**
     * Whether the asset's helper is free: the asset is not running a contract.
     */
    public boolean checkForAvailableHelper() {
        return userAsset.getState().activity != Config.ActivityName.ZCONTRACT;
    }
}
