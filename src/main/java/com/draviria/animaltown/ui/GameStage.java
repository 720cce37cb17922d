package com.draviria.animaltown.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

/**
 * The stage of the game's world, under the UI stage: the assets the player has placed.
 */
public class GameStage extends Stage {

    public GameStage() {
        super(new ScreenViewport());
    }

    /**
     * Moves the camera over the given seconds until the actor is in the middle of the screen.
     */
    public void panToActor(Actor actor, float duration) {
        final Vector2 center = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        final Vector3 start = new Vector3(getCamera().position);
        addAction(new TemporalAction(duration) {
            @Override
            protected void update(float percent) {
                getCamera().position.set(start.x + (center.x - start.x) * percent, start.y + (center.y - start.y) * percent, start.z);
            }
        });
    }
}
