package com.draviria.animaltown.db.trailsweeper;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An obstacle on a trail-sweeper node, with what clearing it takes: collectables and resources,
 * each as "id:quantity,...".
 */
@DatabaseTable(tableName = "trail_sweeper_obstacles")
public class Obstacle {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String name;

    @DatabaseField(columnName = "collectable_info")
    public String collectableInfo;

    @DatabaseField(columnName = "resource_info")
    public String resourceInfo;

    public String getObstacleId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCollectableInfo() {
        return collectableInfo;
    }

    public String getResourceInfo() {
        return resourceInfo;
    }
}
