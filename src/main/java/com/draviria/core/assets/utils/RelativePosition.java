package com.draviria.core.assets.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Where an actor is placed against another: a point of the other actor and the point of the
 * actor that is put on it, each as fractions of width and height from the bottom left.
 */
public enum RelativePosition {
    TOPCENTER(0.5f, 1f, 0.5f, 0f);

    private final float targetX, targetY, actorX, actorY;

    RelativePosition(float targetX, float targetY, float actorX, float actorY) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.actorX = actorX;
        this.actorY = actorY;
    }

    /**
     * Moves the actor into this position against the target, wherever each sits in the stage.
     */
    public void place(Actor actor, Actor target) {
        Vector2 point = target.localToStageCoordinates(new Vector2(target.getWidth() * targetX, target.getHeight() * targetY));
        actor.getParent().stageToLocalCoordinates(point);
        actor.setPosition(point.x - actor.getWidth() * actorX, point.y - actor.getHeight() * actorY);
    }
}
