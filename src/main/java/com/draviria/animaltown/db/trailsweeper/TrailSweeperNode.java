package com.draviria.animaltown.db.trailsweeper;

import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.ui.trailsweeper.TSNodeImage;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A node of a trail-sweeper map: its obstacle, what entering it costs and what clearing it
 * gives. Its state on the map is kept here while the game runs.
 */
@DatabaseTable(tableName = "trail_sweeper_nodes")
public class TrailSweeperNode {

    public enum ObstacleType {
        COMMON,
        RARE
    }

    @DatabaseField(id = true)
    public String id;

    @DatabaseField(columnName = "map_id")
    public String mapId;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "obstacle_id")
    public Obstacle obstacle;

    /**
     * How many times the obstacle's collectables clearing it takes.
     */
    @DatabaseField(columnName = "obstacle_quantity")
    public int obstacleQuantity;

    /**
     * The index of the obstacle's ObstacleType.
     */
    @DatabaseField(columnName = "obstacle_type")
    public int obstacleType;

    /**
     * The resources that completing the node costs, as "resource:amount,..."; null or blank for none.
     */
    @DatabaseField
    public String cost;

    /**
     * What completing the node gives, as "id:quantity,..."; an id of a resource row gives that
     * resource, any other id the collectable. Null or blank for nothing.
     */
    @DatabaseField
    public String rewards;

    @DatabaseField(columnName = "start_node")
    public boolean startNode;

    @DatabaseField(columnName = "final_node")
    public boolean finalNode;

    private TSNodeImage.TSNodeState state = TSNodeImage.TSNodeState.INITIALIZED;
    private Map<IGameItem, Integer> rewardMap;

    public String getNodeId() {
        return id;
    }

    public String getMapId() {
        return mapId;
    }

    public Obstacle getObstacle() {
        return obstacle;
    }

    public int getObstacleQuantity() {
        return obstacleQuantity;
    }

    public int getObstacleType() {
        return obstacleType;
    }

    public String getCost() {
        return cost;
    }

    public boolean isStartNode() {
        return startNode;
    }

    public boolean isFinalNode() {
        return finalNode;
    }

    public TSNodeImage.TSNodeState getState() {
        return state;
    }

    public void setState(TSNodeImage.TSNodeState state) {
        this.state = state;
    }

    /**
     * The rewards and their quantities, read once; null when the node gives nothing.
     */
    public Map<IGameItem, Integer> getRewardMap() {
        if (rewardMap == null && rewards != null && rewards.trim().length() > 0) {
            rewardMap = new LinkedHashMap<IGameItem, Integer>();
            for (String reward : rewards.split(",")) {
                String[] idAndQuantity = reward.split(":");
                DbResource resource = DbResource.findById(idAndQuantity[0]);
                rewardMap.put(resource != null ? resource : Collectable.findById(idAndQuantity[0]), Integer.parseInt(idAndQuantity[1]));
            }
        }
        return rewardMap;
    }
}
