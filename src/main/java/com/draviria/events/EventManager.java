package com.draviria.events;

import com.draviria.animaltown.backend.ServerApi;
import com.draviria.backend.ServerAction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's analytics: each event goes to the events server.
 */
public class EventManager {

    /**
     * Sends the event with the player's level and its parameters.
     */
    public static void logBIEvent(String eventName, int level, Map<String, String> params) {
        Map<String, String> eventParams = new LinkedHashMap<>(params);
        eventParams.put("level", Integer.toString(level));
        ServerApi.takeAction(ServerAction.BI_EVENT, eventName, eventParams);
    }
}
