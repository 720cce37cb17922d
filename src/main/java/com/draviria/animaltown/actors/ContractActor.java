package com.draviria.animaltown.actors;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.AssetStateRewardCollectable;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.ui.popups.TradingPopUp;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserAsset;
import com.draviria.core.ui.popup.PopupGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A placed asset that runs contracts: its contract state costs, and the state after it gives,
 * per contract.
 */
public class ContractActor extends PlaceableActor {

    public ContractActor(UserAsset userAsset) {
        super(userAsset);
    }

    /**
     * Opens the popup of the contracts to choose from.
     */
    public void showContractPopUp() {
        PopupGroup.getInstance().addPopUp(new TradingPopUp(this));
    }

    /**
     * The collectables the state gives for the contract, and how many.
     */
    public Map<IGameItem, Integer> getAllStateRewards(AssetState state, int contractId) {
        Map<IGameItem, Integer> rewards = new LinkedHashMap<IGameItem, Integer>();
        for (AssetStateRewardCollectable reward : state.getRewardCollectables(contractId)) {
            rewards.put(reward.getReward(), reward.quantity);
        }
        return rewards;
    }

    /**
     * When the player has everything the contract costs, takes it and moves the asset to its
     * contract state; returns whether it did.
     */
    public boolean checkAndStartSpecifiedStateTransition(int contractId) {
        AssetState contractState = userAsset.getAsset().getStateFromActivity(Config.ActivityName.ZCONTRACT);
        Map<IGameItem, Integer> costs = getStateCost(contractState, contractId);
        Map<DbResource.Resource, Integer> payment = User.getNewResourceDifferenceMap();
        for (Map.Entry<IGameItem, Integer> cost : costs.entrySet()) {
            if (cost.getKey() instanceof DbResource) {
                DbResource.Resource resource = ((DbResource) cost.getKey()).getResource();
                if (User.getResourceCount(resource) < cost.getValue()) {
                    return false;
                }
                payment.put(resource, -cost.getValue());
            } else if (User.getCollectableCount(cost.getKey().getId()) < cost.getValue()) {
                return false;
            }
        }
        for (Map.Entry<IGameItem, Integer> cost : costs.entrySet()) {
            if (cost.getKey() instanceof Collectable) {
                try {
                    User.reduceCollectableCount((Collectable) cost.getKey(), cost.getValue(), false);
                } catch (User.NegativeCountException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        User.updateResourceCount(payment);
        userAsset.setState(contractState);
        return true;
    }
}
