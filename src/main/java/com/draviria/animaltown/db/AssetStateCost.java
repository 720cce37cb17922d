package com.draviria.animaltown.db;

import com.draviria.animaltown.crafting.IGameItem;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One item an asset state costs: a collectable or a resource, and how many.
 */
@DatabaseTable(tableName = "asset_state_costs")
public class AssetStateCost {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(foreign = true, columnName = "state_id")
    public AssetState state;

    /**
     * The asset level the cost is for; in a contract state, the contract id.
     */
    @DatabaseField
    public int level;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "collectable_id")
    public Collectable collectable;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "resource_id")
    public DbResource resource;

    @DatabaseField
    public int quantity;

    public IGameItem getItem() {
        return collectable != null ? collectable : resource;
    }
}
