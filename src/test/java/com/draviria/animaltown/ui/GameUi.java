package com.draviria.animaltown.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.support.GenericDbHelper;
import com.draviria.animaltown.user.User;
import com.j256.ormlite.dao.Dao;
import com.rockyou.swnewworld.HeadlessDevice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the UI tests do as a player and as the game's data: tap, read the texts shown, write rows
 * and set the player's balances.
 */
public class GameUi {

    /**
     * Touches the middle of the actor on the screen and lifts, as the device does.
     */
    public static void tap(HeadlessDevice device, Actor target) {
        device.waitFrames(1);
        device.run(() -> {
            Vector2 point = KiwiGame.uiStage.stageToScreenCoordinates(target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2)));
            KiwiGame.uiStage.touchDown((int) point.x, (int) point.y, 0, 0);
            KiwiGame.uiStage.touchUp((int) point.x, (int) point.y, 0, 0);
        });
        device.waitFrames(2);
    }

    /**
     * The texts of every label in the actor, in drawing order.
     */
    public static List<String> texts(Actor actor) {
        List<String> texts = new ArrayList<String>();
        if (actor instanceof Label) {
            texts.add(((Label) actor).getText().toString());
        } else if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                texts.addAll(texts(child));
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    public static <T, ID> Dao<T, ID> dao(Class<?> table) {
        try {
            return (Dao<T, ID>) DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper().getDao(table);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the entity as a new row of the game database.
     */
    public static <T> T row(T entity) {
        try {
            GameUi.<T, Object>dao(entity.getClass()).create(entity);
            return entity;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setResource(DbResource.Resource resource, int count) {
        Map<DbResource.Resource, Integer> difference = User.getNewResourceDifferenceMap();
        difference.put(resource, count - User.getResourceCount(resource));
        User.updateResourceCount(difference);
    }
}
