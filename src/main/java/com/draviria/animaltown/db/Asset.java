package com.draviria.animaltown.db;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.db.support.AssetHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A kind of building or object the player can place.
 */
@DatabaseTable(tableName = "assets")
public class Asset {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String name;

    /**
     * The asset's state with this activity, or null.
     */
    public AssetState getStateFromActivity(Config.ActivityName activity) {
        return AssetHelper.getAssetState(this, activity);
    }
}
