package com.draviria.animaltown.db.support;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.AssetStateCost;
import com.draviria.animaltown.db.AssetStateRewardCollectable;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.Level;
import com.draviria.animaltown.db.TradeContract;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ReferenceObjectCache;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the game's data from the open game database. Each DAO keeps an object cache of its own,
 * so every lookup of one row gives the same object while the database stays open.
 */
public class AssetHelper {

    static <T, ID> Dao<T, ID> getDao(Class<T> table) throws SQLException {
        Dao<T, ID> dao = DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper().getDao(table);
        if (dao.getObjectCache() == null) {
            dao.setObjectCache(ReferenceObjectCache.makeSoftCache());
        }
        return dao;
    }

    /**
     * The game_params row with this id, or null when there is none.
     */
    public static GameParameter getGameParameter(String id) {
        try {
            return AssetHelper.<GameParameter, String>getDao(GameParameter.class).queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The collectable with this id, or null when there is none.
     */
    public static Collectable getCollectableById(String id) {
        try {
            return AssetHelper.<Collectable, String>getDao(Collectable.class).queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The resource row with this id, or null when there is none.
     */
    public static DbResource getResourceById(String id) {
        try {
            return AssetHelper.<DbResource, String>getDao(DbResource.class).queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Whether a state of the asset with this id gives the collectable for a contract.
     */
    public static boolean isCollectableProducedFromAsset(String assetId, String collectableId) {
        try {
            QueryBuilder<AssetState, Integer> states = AssetHelper.<AssetState, Integer>getDao(AssetState.class).queryBuilder();
            states.selectColumns("id").where().eq("asset_id", new SelectArg(assetId));
            return AssetHelper.<AssetStateRewardCollectable, Integer>getDao(AssetStateRewardCollectable.class).queryBuilder().where()
                    .in("state_id", states).and().eq("collectable_id", new SelectArg(collectableId)).countOf() > 0;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The asset's state with this activity, or null when there is none.
     */
    public static AssetState getAssetState(Asset asset, Config.ActivityName activity) {
        try {
            return AssetHelper.<AssetState, Integer>getDao(AssetState.class).queryBuilder().where()
                    .eq("asset_id", asset).and().eq("activity", activity).queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The costs of the state at this level (in a contract state, for this contract), in the
     * order they were written.
     */
    public static List<AssetStateCost> getAssetStateCosts(AssetState state, int level) {
        try {
            return AssetHelper.<AssetStateCost, Integer>getDao(AssetStateCost.class).queryBuilder().orderBy("id", true).where()
                    .eq("state_id", state).and().eq("level", level).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The collectables the state gives for this contract, in the order they were written.
     */
    public static List<AssetStateRewardCollectable> getRewardCollectables(AssetState state, int contractId) {
        try {
            return AssetHelper.<AssetStateRewardCollectable, Integer>getDao(AssetStateRewardCollectable.class).queryBuilder().orderBy("id", true).where()
                    .eq("state_id", state).and().eq("contract_id", contractId).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The trade journey with this contract id, or null when there is none.
     */
    public static TradeContract getTradeContract(int contractId) {
        try {
            return AssetHelper.<TradeContract, Integer>getDao(TradeContract.class).queryForId(contractId);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The trade journeys of the asset, by contract id.
     */
    public static List<TradeContract> getTradeContracts(Asset asset) {
        try {
            return AssetHelper.<TradeContract, Integer>getDao(TradeContract.class).queryBuilder().orderBy("id", true).where()
                    .eq("asset_id", asset).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The highest level that this much XP reaches; 0 when it reaches none.
     */
    public static int getLevel(int xp) {
        try {
            Level level = AssetHelper.<Level, Integer>getDao(Level.class).queryBuilder().orderBy("level", false).where()
                    .le("xp", xp).queryForFirst();
            return level == null ? 0 : level.level;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
