package com.draviria.animaltown.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A player level and the XP it takes to reach it.
 */
@DatabaseTable(tableName = "levels")
public class Level {

    @DatabaseField(id = true)
    public int level;

    @DatabaseField
    public int xp;
}
