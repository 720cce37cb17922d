package com.draviria.animaltown.db;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.assets.TextureAsset;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A resource, such as gold or silver: the player holds a balance of it.
 */
@DatabaseTable(tableName = "resources")
public class DbResource implements IGameItem {

    public enum Resource {
        GOLD,
        SILVER,
        XP,
        CHEER,
        AXE;

        /**
         * The id of the resource's row: the lower-case name.
         */
        public String getAbsoluteName() {
            return Utility.toLowerCase(name());
        }
    }

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String name;

    public Resource getResource() {
        return findByResourceId(id);
    }

    /**
     * The resource row with this id, or null when there is none.
     */
    public static DbResource findById(String id) {
        return AssetHelper.getResourceById(id);
    }

    /**
     * The resource that this row id names.
     */
    public static Resource findByResourceId(String id) {
        return Resource.valueOf(Utility.toUpperCase(id));
    }

    /**
     * The id of the market button that sells the resource, or null when the market has none.
     */
    public static WidgetId getWidgetId(Resource resource) {
        switch (resource) {
            case SILVER:
                return WidgetId.SILVER_123;
            case GOLD:
                return WidgetId.GOLD_123;
            case CHEER:
                return WidgetId.CHEER_123;
            case AXE:
                return WidgetId.AXE_123;
            default:
                return null;
        }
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
        return GameItemType.RESOURCE;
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
