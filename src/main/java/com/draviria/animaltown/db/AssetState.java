package com.draviria.animaltown.db;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.support.AssetHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A state of an asset, with what it costs to leave it and the state that follows.
 */
@DatabaseTable(tableName = "asset_states")
public class AssetState {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(foreign = true, columnName = "asset_id")
    public Asset asset;

    /**
     * The activity the game looks the state up by; null for the other states.
     */
    @DatabaseField
    public Config.ActivityName activity;

    /**
     * The state that the state's transition leads to; null when it has none.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "next_state_id")
    public AssetState nextState;

    /**
     * The items and counts the state costs at this asset level; in a contract state, the level is
     * the contract id.
     */
    public Map<IGameItem, Integer> getAllCosts(int level) {
        Map<IGameItem, Integer> costs = new LinkedHashMap<IGameItem, Integer>();
        for (AssetStateCost cost : AssetHelper.getAssetStateCosts(this, level)) {
            costs.put(cost.getItem(), cost.quantity);
        }
        return costs;
    }

    public List<AssetStateRewardCollectable> getRewardCollectables(int contractId) {
        return AssetHelper.getRewardCollectables(this, contractId);
    }
}
