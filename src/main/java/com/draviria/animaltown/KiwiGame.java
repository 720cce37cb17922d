/*
 * Starts the libGDX game. create() chooses the server environment, opens the game database for
 * this class and loads its parameters, then builds the skin and both stages. render() clears the
 * screen, then advances and draws the game stage before the UI stage, so the UI lies on top. The
 * static fields share the device app, stages and skin with the rest of the game, so they are
 * filled only once create() has run. dispose() frees them and hands the database helper back.
 */
package com.draviria.animaltown;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.draviria.animaltown.backend.ServerConfig;
import com.draviria.animaltown.db.DbManager;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.support.GenericDbHelper;
import com.draviria.animaltown.notifications.AnimalTownNotificationManager;
import com.draviria.animaltown.ui.CustomSkin;
import com.draviria.animaltown.ui.GameStage;
import com.draviria.animaltown.ui.UiStage;
import com.draviria.core.assets.TextureAsset;
import com.draviria.util.BuildEnvHelper;

/**
 * The game: sets up the server, the game database and its parameters, the skin, the game stage
 * and the UI stage, then draws the game stage under the UI stage.
 */
public class KiwiGame implements ApplicationListener {

    /**
     * Set by the constructor, before create() runs; create() reads the preferences and the context
     * from it.
     */
    public static DeviceApp deviceApp;

    public static UiStage uiStage;

    public static GameStage gameStage;

    private static CustomSkin skin;

    /**
     * Schedules the game's own notifications while the game runs; null when it does not.
     */
    public static AnimalTownNotificationManager atNotificationManager;

    public KiwiGame(DeviceApp deviceApp) {
        KiwiGame.deviceApp = deviceApp;
    }

    @Override
    public void create() {
        // Passes the environment the player switched to, read from the device preferences; this is
        // null when none was ever stored.
        ServerConfig.initializeServerBaseUrls(new BuildEnvHelper(), deviceApp.getPreference(ServerConfig.CHANGED_ENVIRONMENT_KEY));
        ServerConfig.updateServerUrls();
        EventLogger.GENERAL.debug("Server environment " + ServerConfig.usedServer + " at " + ServerConfig.SERVER_BASE_URL);

        // Registers KiwiGame as an owner of the game database, opening its helper on first use. It
        // stays open until dispose() releases this owner and no other owner holds it.
        DbManager.get(GenericDbHelper.DbType.GAME_DB).getHelper(deviceApp.getContext(), KiwiGame.class);
        GameParameter.initializeOnCreate();
        EventLogger.GENERAL.debug("Game parameters loaded: notification icon " + GameParameter.notificationIconIndex
                + ", shuffle limit " + GameParameter.shuffleLimit + ", visit max " + GameParameter.visitMax);

        // The skin is built before the stages; getSkin() returns null until this line has run.
        skin = new CustomSkin(Gdx.files.internal("ui/skin.json"));
        gameStage = new GameStage();
        uiStage = new UiStage();
        // Only the UI stage gets input; the game stage is given no input processor here.
        Gdx.input.setInputProcessor(uiStage);
    }

    public static CustomSkin getSkin() {
        return skin;
    }

    @Override
    public void resize(int width, int height) {
        // The true argument recentres each stage's camera on the new size.
        gameStage.getViewport().update(width, height, true);
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Each stage acts before it draws, game stage first, so the UI is drawn over the game.
        gameStage.act(Gdx.graphics.getDeltaTime());
        gameStage.draw();
        uiStage.act(Gdx.graphics.getDeltaTime());
        uiStage.draw();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        gameStage.dispose();
        uiStage.dispose();
        skin.dispose();
        TextureAsset.disposeAll();
        // Releases the same owner class that create() registered; the database closes only when no
        // other owner remains.
        DbManager.get(GenericDbHelper.DbType.GAME_DB).releaseHelper(KiwiGame.class);
    }
}
