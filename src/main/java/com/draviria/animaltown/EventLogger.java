package com.draviria.animaltown;

import com.draviria.Log.Log;

/**
 * Categories of the game's debug log.
 */
public enum EventLogger {
    GENERAL,
    GOOGLE_CLOUD_MESSAGING;

    public void debug(String message) {
        Log.d(name(), message);
    }
}
