package com.draviria.animaltown.db.support;

import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.GameParameter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ReferenceObjectCache;

import java.sql.SQLException;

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
}
