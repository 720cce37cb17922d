package com.draviria.animaltown.db.quests;

/**
 * The kinds of player activity that quest tasks count.
 */
public enum ActivityTaskType {
    MINI_GAME_ACTIVITY
}
