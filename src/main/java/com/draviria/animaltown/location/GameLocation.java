package com.draviria.animaltown.location;

/**
 * The maps the player can be on.
 */
public enum GameLocation {
    DEFAULT
}
