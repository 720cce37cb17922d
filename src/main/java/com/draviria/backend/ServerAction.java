package com.draviria.backend;

/**
 * What the game asks of its server.
 */
public enum ServerAction {
    GCM_REGISTERATION,
    RESOURCE_EXCHANGE,
    BI_EVENT
}
