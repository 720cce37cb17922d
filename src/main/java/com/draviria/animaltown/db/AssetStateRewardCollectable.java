/*
 * Each row ties an asset state and a contract id to one collectable and its quantity.
 * ContractActor puts these into a map keyed by collectable, so a duplicate collectable keeps only
 * the later quantity.
 */
package com.draviria.animaltown.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A collectable that an asset state gives for a contract, and how many.
 */
@DatabaseTable(tableName = "asset_state_reward_collectables")
public class AssetStateRewardCollectable {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(foreign = true, columnName = "state_id")
    public AssetState state;

    @DatabaseField(columnName = "contract_id")
    public int contractId;

    /**
     * Auto-refresh fills the collectable's fields as the row loads.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "collectable_id")
    public Collectable collectable;

    @DatabaseField
    public int quantity;

    public Collectable getReward() {
        return collectable;
    }
}
