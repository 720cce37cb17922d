package com.draviria.animaltown.actors;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.ui.popups.JamPopup;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserAsset;

import java.util.Map;

/**
 * A placed asset that is sent on trade journeys; its contracts are the journeys.
 */
public class TradeActor extends ContractActor {

    public TradeActor(UserAsset userAsset) {
        super(userAsset);
    }

    public String getDestination(int contractId) {
        return AssetHelper.getTradeContract(contractId).destination;
    }

    /**
     * Seconds the journey takes.
     */
    public int getContractDuration(int contractId) {
        return AssetHelper.getTradeContract(contractId).duration;
    }

    /**
     * What the state after a journey gives for it. The flag changes nothing here.
     */
    public Map<IGameItem, Integer> getRewards(int contractId, boolean flag) {
        return getAllStateRewards(userAsset.getAsset().getStateFromActivity(Config.ActivityName.POSTCONTRACT), contractId);
    }

    public boolean isContractOn() {
        return userAsset.getState().activity == Config.ActivityName.ZCONTRACT;
    }

    /**
     * Whether the journey can start: none is running and the player has the silver it costs.
     * When silver is short and showJamPopup is set, the silver jam popup opens.
     */
    public boolean allPreConditionsCompleted(int contractId, boolean showJamPopup) {
        if (isContractOn()) {
            return false;
        }
        int silver = 0;
        Map<IGameItem, Integer> costs = getStateCost(userAsset.getAsset().getStateFromActivity(Config.ActivityName.ZCONTRACT), contractId);
        for (Map.Entry<IGameItem, Integer> cost : costs.entrySet()) {
            if (cost.getKey().getId().equals(DbResource.Resource.SILVER.getAbsoluteName())) {
                silver = cost.getValue();
            }
        }
        if (User.getResourceCount(DbResource.Resource.SILVER) < silver) {
            if (showJamPopup) {
                JamPopup.show(userAsset.getAsset(), DbResource.Resource.SILVER, silver, JamPopup.JamPopupSource.TRADE_CONTRACT_START, "", "");
            }
            return false;
        }
        return true;
    }
}
