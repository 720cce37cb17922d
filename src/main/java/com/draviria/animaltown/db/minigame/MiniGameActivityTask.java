package com.draviria.animaltown.db.minigame;

/**
 * Quest tasks that count what the player does in mini-games.
 */
public class MiniGameActivityTask {

    /**
     * What the player did in a mini-game.
     */
    public enum MiniGameActivity {
        COMPLETE
    }
}
