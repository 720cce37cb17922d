package com.draviria.animaltown.user;

import com.draviria.animaltown.EventLogger;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.support.AssetHelper;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The player of this device: the id, the preferences, the balance of each resource and the count
 * of each collectable held.
 */
public class User {

    /**
     * The user preference under which the login keeps the player's id on the server.
     */
    public static final String USER_ID_KEY = "user_id";

    /**
     * The player's id on the server, or null before the first login.
     */
    public static String getUserId() {
        return getUserPreferences().getString(USER_ID_KEY);
    }

    /**
     * The player's preferences on this device, or null while this process has not opened them.
     */
    public static AndroidUserPreference getUserPreferences() {
        return AndroidUserPreference.getInstance();
    }

    /**
     * Thrown when a count would fall below zero.
     */
    public static class NegativeCountException extends Exception {

        public NegativeCountException(String message) {
            super(message);
        }
    }

    private static final Map<DbResource.Resource, Integer> resources = new EnumMap<DbResource.Resource, Integer>(DbResource.Resource.class);
    private static final Map<String, Integer> collectables = new HashMap<String, Integer>();

    public static int getResourceCount(DbResource.Resource resource) {
        Integer count = resources.get(resource);
        return count == null ? 0 : count;
    }

    public static int getCollectableCount(String collectableId) {
        Integer count = collectables.get(collectableId);
        return count == null ? 0 : count;
    }

    /**
     * A new, empty map of resource differences, for updateResourceCount.
     */
    public static Map<DbResource.Resource, Integer> getNewResourceDifferenceMap() {
        return new EnumMap<DbResource.Resource, Integer>(DbResource.Resource.class);
    }

    /**
     * Adds each difference to the resource's balance; a negative difference is spent.
     */
    public static void updateResourceCount(Map<DbResource.Resource, Integer> differences) {
        for (Map.Entry<DbResource.Resource, Integer> difference : differences.entrySet()) {
            resources.put(difference.getKey(), getResourceCount(difference.getKey()) + difference.getValue());
        }
    }

    /**
     * Adds count of the collectable. The resources paid for it and the extra parameters are
     * logged with it; the caller applies the resource differences itself.
     */
    public static void addCollectableCount(Collectable collectable, int count, Map<DbResource.Resource, Integer> resourceDifferences, Map<String, String> params) {
        collectables.put(collectable.id, getCollectableCount(collectable.id) + count);
        EventLogger.GENERAL.debug("Collectable " + collectable.id + " +" + count + " for " + resourceDifferences + " " + params);
    }

    /**
     * Takes count of the collectable away; when fewer are held, nothing is taken and
     * NegativeCountException is thrown. The flag changes nothing here.
     */
    public static void reduceCollectableCount(Collectable collectable, int count, boolean flag) throws NegativeCountException {
        int left = getCollectableCount(collectable.id) - count;
        if (left < 0) {
            throw new NegativeCountException(collectable.id + ": " + count + " needed, " + (left + count) + " held");
        }
        collectables.put(collectable.id, left);
    }

    /**
     * Adds count of the collectable won or bought in a mini-game, as addCollectableCount does.
     */
    public static void addCollectableCountFromMinigame(Collectable collectable, int count, Map<DbResource.Resource, Integer> resourceDifferences, Map<String, String> params) {
        addCollectableCount(collectable, count, resourceDifferences, params);
    }

    /**
     * Takes count of the collectable away for a mini-game, as reduceCollectableCount does; the
     * resources and the extra parameters are logged with it.
     */
    public static void reduceCollectableCountFromMinigame(Collectable collectable, int count, Map<DbResource.Resource, Integer> resourceDifferences, boolean flag, Map<String, String> params) throws NegativeCountException {
        reduceCollectableCount(collectable, count, flag);
        EventLogger.GENERAL.debug("Collectable " + collectable.id + " -" + count + " for " + resourceDifferences + " " + params);
    }

    /**
     * The level that the player's count of the resource reaches (the XP level for XP).
     */
    public static int getLevel(DbResource.Resource resource) {
        return AssetHelper.getLevel(getResourceCount(resource));
    }
}
