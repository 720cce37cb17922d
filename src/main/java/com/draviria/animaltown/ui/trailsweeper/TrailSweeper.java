package com.draviria.animaltown.ui.trailsweeper;

import java.util.HashMap;
import java.util.Map;

/**
 * The trail-sweeper mini-game: its maps, by map id, and which quest intro the next node shows.
 */
public class TrailSweeper {

    /**
     * When set, the next node tapped first shows the intro of the quest trail_sweeper_node.
     */
    public static boolean showQuestInro;

    /**
     * When set, the next node tapped first shows the intro of the quest trail_sweeper_finish_map.
     */
    public static boolean nextQuestIntro;

    private static TrailSweeper instance;

    private final Map<String, TrailSweeperMap> maps = new HashMap<String, TrailSweeperMap>();

    public static TrailSweeper getInstance() {
        if (instance == null) {
            instance = new TrailSweeper();
        }
        return instance;
    }

    public TrailSweeperMap getTrailSweeperMap(String mapId) {
        TrailSweeperMap map = maps.get(mapId);
        if (map == null) {
            map = new TrailSweeperMap();
            maps.put(mapId, map);
        }
        return map;
    }

    /**
     * A map of the game, counting the entries made into its nodes.
     */
    public static class TrailSweeperMap {

        private int entryId;

        /**
         * The id of a new entry: one more than the last.
         */
        public int getIncrementedEntryId() {
            return ++entryId;
        }
    }
}
