package com.draviria.animaltown.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A trade journey that a trade asset can be sent on; its id is the contract id of its costs and
 * rewards.
 */
@DatabaseTable(tableName = "trade_contracts")
public class TradeContract {

    @DatabaseField(id = true)
    public int id;

    @DatabaseField(foreign = true, columnName = "asset_id")
    public Asset asset;

    @DatabaseField
    public String destination;

    /**
     * Seconds the journey takes.
     */
    @DatabaseField
    public int duration;
}
