package com.draviria.animaltown.db;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.core.assets.TextureAsset;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A collectable: an item the player holds a count of and that assets cost or give.
 */
@DatabaseTable(tableName = "collectables")
public class Collectable implements IGameItem {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String description;

    /**
     * The most the player can hold.
     */
    @DatabaseField(columnName = "max_count")
    public int maxCount;

    /**
     * Gold for one missing unit; 0 when it cannot be bought.
     */
    @DatabaseField(columnName = "exchange_count")
    public int exchangeCount;

    /**
     * Gold for one missing unit that a contract needs; 0 when it cannot be bought.
     */
    @DatabaseField(columnName = "contract_exchange_count")
    public int contractExchangeCount;

    /**
     * Whether friends can send it.
     */
    @DatabaseField(columnName = "social_receivable")
    public boolean socialReceivable;

    public int getExchangeCount(boolean forContract) {
        return forContract ? contractExchangeCount : exchangeCount;
    }

    public int getExchangeCount() {
        return getExchangeCount(false);
    }

    /**
     * The collectable with this id, or null when there is none.
     */
    public static Collectable findById(String id) {
        return AssetHelper.getCollectableById(id);
    }

    public boolean isSocialReceivable() {
        return socialReceivable;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GameItemType getGameItemType() {
        return GameItemType.COLLECTABLE;
    }

    public TextureAsset getInventoryTextureAsset() {
        return new TextureAsset(Config.ASSET_FOLDER_COLLECTABLES + "/" + id + ".png");
    }

    public TextureAsset getDefaultInventoryTextureAsset() {
        return new TextureAsset(Config.ASSET_FOLDER_COLLECTABLES + "/default.png");
    }

    @Override
    public TextureAsset getDooberTextureAsset() {
        return new TextureAsset(Config.ASSET_FOLDER_DOOBERS + "/" + id + ".png");
    }

    @Override
    public TextureAsset getDefaultDooberTextureAsset() {
        return new TextureAsset(Config.ASSET_FOLDER_DOOBERS + "/default.png");
    }
}
