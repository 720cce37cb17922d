package com.draviria.animaltown.db;

import android.content.Context;

import com.draviria.animaltown.db.support.GenericDbHelper;
import com.j256.ormlite.dao.BaseDaoImpl;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hands out one open helper per database. Each owner class takes it with getHelper and gives it
 * back with releaseHelper; the database closes when the last owner has released it, and the rows
 * cached from it are dropped.
 */
public class DbManager {

    private static final Map<GenericDbHelper.DbType, DbManager> managers = new EnumMap<>(GenericDbHelper.DbType.class);

    private final GenericDbHelper.DbType type;
    private final Set<Class<?>> owners = new HashSet<>();
    private GenericDbHelper helper;

    private DbManager(GenericDbHelper.DbType type) {
        this.type = type;
    }

    public static synchronized DbManager get(GenericDbHelper.DbType type) {
        DbManager manager = managers.get(type);
        if (manager == null) {
            manager = new DbManager(type);
            managers.put(type, manager);
        }
        return manager;
    }

    public synchronized GenericDbHelper getHelper(Context context, Class<?> owner) {
        if (helper == null) {
            helper = new GenericDbHelper(context.getApplicationContext(), type);
        }
        owners.add(owner);
        return helper;
    }

    /**
     * The open helper, or null while no owner holds it.
     */
    public synchronized GenericDbHelper getHelper() {
        return helper;
    }

    public synchronized void releaseHelper(Class<?> owner) {
        owners.remove(owner);
        if (owners.isEmpty() && helper != null) {
            helper.close();
            helper = null;
            BaseDaoImpl.clearAllInternalObjectCaches();
        }
    }
}
