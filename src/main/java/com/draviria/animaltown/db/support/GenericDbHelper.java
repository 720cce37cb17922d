/*
 * Opens the SQLite file of a DbType through OrmLite and creates a table for each entity class that
 * the type lists. Android calls onCreate when the file is first made, and onUpgrade reruns the
 * same creation, so a version bump adds any missing tables but leaves existing tables and their
 * rows as they are.
 */
package com.draviria.animaltown.db.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.AssetStateCost;
import com.draviria.animaltown.db.AssetStateRewardCollectable;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.Level;
import com.draviria.animaltown.db.TradeContract;
import com.draviria.animaltown.db.quests.Quest;
import com.draviria.animaltown.db.quests.QuestTask;
import com.draviria.animaltown.db.trailsweeper.Obstacle;
import com.draviria.animaltown.db.trailsweeper.TrailSweeperNode;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The SQLite database of one DbType, with a table for each entity class of that type.
 */
public class GenericDbHelper extends OrmLiteSqliteOpenHelper {

    public enum DbType {
        /**
         * These are the entity classes that get a table in game.db; a class left out of this list
         * gets no table from onCreate.
         */
        GAME_DB("game.db", GameParameter.class, Collectable.class, DbResource.class, Asset.class, AssetState.class,
                AssetStateCost.class, AssetStateRewardCollectable.class, TradeContract.class, Level.class,
                Obstacle.class, TrailSweeperNode.class, Quest.class, QuestTask.class);

        public final String fileName;
        final Class<?>[] tables;

        DbType(String fileName, Class<?>... tables) {
            this.fileName = fileName;
            this.tables = tables;
        }
    }

    /**
     * Raising this number makes Android call onUpgrade on devices that hold a file made with a
     * lower version.
     */
    private static final int DATABASE_VERSION = 1;

    private final DbType type;

    public GenericDbHelper(Context context, DbType type) {
        super(context, type.fileName, null, DATABASE_VERSION);
        this.type = type;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : type.tables) {
                // The if-not-exists form lets the rerun from onUpgrade pass over tables that
                // already exist instead of failing on them.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // onCreate cannot throw the checked SQLException, so a failed table creation is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }
}
