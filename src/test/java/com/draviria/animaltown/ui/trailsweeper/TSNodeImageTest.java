/*
 * Drives one trail-sweeper node through the running game on a headless device. Setup stores
 * collectables, resources and the node as database rows, then sets the player's counts to zero.
 * Each test sets the counts it needs, shows the node on a map popup and taps through the stage.
 * Game-thread work goes through device.run, while taps and assertions run on the test thread.
 * Results are read from the node state, the player's counts, the popups and the URL-encoded
 * requests the game sends to the local server.
 */
package com.draviria.animaltown.ui.trailsweeper;

import android.app.Application;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.ui.GameUi;
import com.draviria.animaltown.actors.TrailSweeperGeneralStoreActor;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.backend.GameServer;
import com.draviria.animaltown.common.AndroidUserPreference;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.AssetStateRewardCollectable;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.quests.ActivityTaskType;
import com.draviria.animaltown.db.quests.Quest;
import com.draviria.animaltown.db.quests.QuestTask;
import com.draviria.animaltown.db.trailsweeper.Obstacle;
import com.draviria.animaltown.db.trailsweeper.TrailSweeperNode;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.ui.popups.CollectableRequiredPopUp;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserAsset;
import com.draviria.core.assets.TextureAsset;
import com.draviria.core.ui.basic.IWidgetId;
import com.draviria.core.ui.popup.PopupGroup;
import com.rockyou.swnewworld.AndroidDeviceApp;
import com.rockyou.swnewworld.HeadlessDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.draviria.animaltown.ui.GameUi.row;
import static com.draviria.animaltown.ui.GameUi.setResource;
import static com.draviria.animaltown.ui.GameUi.tap;
import static com.draviria.animaltown.ui.GameUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A trail-sweeper node in the running game, built as its map builds it: the obstacle takes 2
 * energy and 1 rope per obstacle quantity (2) and 1 axe; entering costs 30 silver; clearing it
 * gives a lantern and 50 silver. Taps go through the UI stage; exchanges reach the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TSNodeImageTest {

    /**
     * Local HTTP server the game's requests reach; each request is queued until takeRequest reads
     * it.
     */
    private GameServer server;
    private KiwiGame game;
    private HeadlessDevice device;
    private Collectable energy, rope, lantern;
    /**
     * Set by showMap, together with map; a test must call showMap or open before using either.
     */
    private TSNodeImage image;
    private PopUp map;
    /**
     * Widget names the map popup receives through its overridden click, in order; written only on
     * the game thread.
     */
    private final List<String> mapClicks = new ArrayList<String>();

    @Before
    public void start() throws Exception {
        // Started before KiwiGame is built, so ServerConfig already holds this server's URLs when
        // the game sends its first request.
        server = GameServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AndroidUserPreference.getInstance(true, app);
        AndroidDeviceApp deviceApp = new AndroidDeviceApp(app);
        // The user id stored here is the one the clearing test expects as user_id in every
        // resource exchange.
        deviceApp.setPreferences(User.USER_ID_KEY, "u7");
        game = new KiwiGame(deviceApp);
        device = new HeadlessDevice(game);
        // Rows and sizing need the game's thread after create(), so the whole setup runs inside
        // device.run and waits for it.
        device.run(() -> {
            game.resize(800, 600);
            // The last argument becomes exchangeCount, the gold cost of one unit in the buy-all
            // sums: energy costs 2 and rope costs 3.
            energy = collectable("energy_collectable", "Energy", 2);
            rope = collectable("rope", "Rope", 3);
            lantern = collectable("lantern", "Lantern", 0);
            resource("axe", "Axe");
            resource("silver", "Silver");
            Obstacle obstacle = new Obstacle();
            obstacle.id = "fallen_tree";
            obstacle.name = "Fallen Tree";
            // Amounts are per obstacle and multiplied by obstacleQuantity: energy 2 × 2 = 4 and
            // rope 1 × 2 = 2, shown as "0/4" and "0/2".
            obstacle.collectableInfo = "energy_collectable:2,rope:1";
            obstacle.resourceInfo = "axe:1";
            TrailSweeperNode node = new TrailSweeperNode();
            node.id = "n1";
            node.mapId = "forest_1";
            node.obstacle = row(obstacle);
            node.obstacleQuantity = 2;
            node.obstacleType = 1;
            // The entry cost must be held at clearing time and is sent as "silver:-30"; without
            // it, clearing is refused.
            node.cost = "silver:30";
            node.rewards = "lantern:1,silver:50";
            node.startNode = true;
            row(node);
            // Counts are the player's, kept while the process runs: each test starts with none.
            for (Collectable collectable : Arrays.asList(energy, rope, lantern)) {
                hold(collectable, 0);
            }
            // Resources are zeroed by enum value, so no amount left over from an earlier test
            // shows up in the next one.
            for (DbResource.Resource resource : DbResource.Resource.values()) {
                setResource(resource, 0);
            }
        });
    }

    @After
    public void stop() {
        // The game thread is ended before the server goes down, and the static quest list and
        // intro flags are reset because they outlive each test.
        device.stop();
        server.stop();
        Quest.activeQuests.clear();
        TrailSweeper.showQuestInro = TrailSweeper.nextQuestIntro = false;
    }

    /**
     * Reads the node from the game database and puts its image on a map popup, as the map does.
     */
    private void showMap() {
        device.run(() -> {
            TrailSweeperNode node = read(TrailSweeperNode.class, "n1");
            map = new PopUp(UiAsset.BACKGROUND_MEDIUM, WidgetId.GENERIC_POPUP_IMAGE) {
                @Override
                public void click(IWidgetId widgetId) {
                    mapClicks.add(widgetId.getName());
                }
            };
            // Texture path built from the obstacle id, for example
            // "ui/trailsweeper/obstacle/fallen_tree.png", with the default obstacle texture passed
            // alongside.
            String path = "ui/trailsweeper/obstacle/" + node.getObstacle().getObstacleId() + ".png";
            image = new TSNodeImage(node, TextureAsset.get(path, "ui/trailsweeper/default/obstacle.png", false),
                    new TextureAsset("ui/trailsweeper/default/obstacle.png"), node.getObstacle().getName(), "forest", map);
            image.setTSNodeState(node.getState(), true);
            image.setTouchable(Touchable.enabled);
            image.setPosition(40, 40);
            map.addActor(image);
            PopupGroup.getInstance().addPopUp(map);
        });
        // Two frames let the stage lay out the map before any tap reaches the image.
        device.waitFrames(2);
    }

    /**
     * Two taps are needed: the first turns the node to CALLOUT and the second opens the
     * requirement popup.
     */
    private CollectableRequiredPopUp open() {
        showMap();
        tap(device, image);
        tap(device, image);
        return popup();
    }

    /**
     * Finds the popup by type among the popup group's children; a missing popup fails the test
     * with an AssertionError.
     */
    private static CollectableRequiredPopUp popup() {
        for (Actor popup : PopupGroup.getInstance().getChildren()) {
            if (popup instanceof CollectableRequiredPopUp) {
                return (CollectableRequiredPopUp) popup;
            }
        }
        throw new AssertionError("no requirement popup");
    }

    @Test
    public void firstTapShowsCalloutAndSecondOpensTheRequirements() throws Exception {
        device.run(() -> {
            Quest quest = new Quest();
            quest.id = "trail_sweeper_node";
            quest.name = "Trail";
            quest.intro = "Sweep the trail.";
            Quest.activeQuests.add(row(quest));
        });
        // Set on the test thread after the quest is registered, so the first tap shows the quest
        // intro text.
        TrailSweeper.showQuestInro = true;
        showMap();
        tap(device, image);
        assertEquals(TSNodeImage.TSNodeState.CALLOUT, image.getTSNodeState());
        assertTrue(map.findActor(WidgetId.OBSTACLE_CALLOUT.setSuffix("n1").getName()).isVisible());
        assertTrue(texts(PopupGroup.getInstance().findPopUp(WidgetId.GENERIC_POPUP_TEXT)).contains("Sweep the trail."));
        // The first request must be the start_node event for n1; takeRequest waits up to 10
        // seconds for it.
        Map<String, String> event = form(server.takeRequest(10).body);
        assertEquals("start_node", event.get("event"));
        assertEquals("n1", event.get("node_id"));

        tap(device, image);
        List<String> texts = texts(popup());
        // The full list of texts is the failure message, so a missing entry shows what the popup
        // did contain.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Fallen Tree", "Energy", "0/4", "Rope", "0/2", "1 Axe")));
    }

    @Test
    public void everythingHeldClearsTheNodeAndGivesItsRewards() throws Exception {
        device.run(() -> {
            // Exactly enough: 4 energy, 2 rope, 1 axe and 30 silver, with no gold to buy anything.
            holdAll(30, 0);
            Quest quest = new Quest();
            quest.id = "sweeper";
            QuestTask task = new QuestTask();
            task.quest = row(quest);
            task.type = ActivityTaskType.MINI_GAME_ACTIVITY;
            task.targetId = "n1";
            task.activity = "COMPLETE";
            task.quantity = 1;
            row(task);
            // The quest is read back from the database, and its task progress is checked after
            // clearing.
            Quest.activeQuests.add(read(Quest.class, "sweeper"));
        });
        CollectableRequiredPopUp popup = open();
        assertEquals(UiText.TRAIL_SWEEPRE_COLLECTABLE_AQUIRED.getText(), mainLabel(popup));

        tap(device, popup.findActor(WidgetId.LABEL_NAME.getName()));
        assertNull(popup.getParent());
        assertEquals(TSNodeImage.TSNodeState.OBSTACLE_COMPLETE, image.getTSNodeState());
        // The map receives the OBSTACLE_COMPLETE id with the node id as suffix, once.
        assertEquals(Arrays.asList("obstacle_completen1"), mapClicks);
        assertEquals(0, User.getCollectableCount(energy.id));
        assertEquals(0, User.getCollectableCount(rope.id));
        assertEquals(1, User.getCollectableCount(lantern.id));
        assertEquals(0, User.getResourceCount(DbResource.Resource.AXE));
        // Silver goes 30 − 30 entry cost + 50 reward = 50.
        assertEquals(50, User.getResourceCount(DbResource.Resource.SILVER));
        assertEquals(1, Quest.activeQuests.get(0).tasks.iterator().next().progress);

        List<String> exchanges = new ArrayList<String>();
        // Other requests, such as node events, are skipped until three exchange calls arrive, each
        // checked for the user id.
        while (exchanges.size() < 3) {
            GameServer.Request request = server.takeRequest(10);
            if (request.path.endsWith("/resources/exchange_resources")) {
                Map<String, String> form = form(request.body);
                assertEquals("u7", form.get("user_id"));
                exchanges.add(form.get("mode") + " " + form.get("resources"));
            }
        }
        // Order is fixed: the axe is invested, then the entry silver is deducted, then the reward
        // silver is collected.
        assertEquals(Arrays.asList("invest axe:-1", "deduct silver:-30", "collect silver:50"), exchanges);

        // After clearing, further taps leave the node at OBSTACLE_COMPLETE and reopen nothing.
        tap(device, image);
        tap(device, image);
        assertEquals(TSNodeImage.TSNodeState.OBSTACLE_COMPLETE, image.getTSNodeState());
    }

    @Test
    public void buyAllChargesTheTotalAndLeavesItemsNotShort() {
        device.run(() -> {
            holdAll(30, 100);
            hold(energy, 1);
            hold(rope, 5);
        });
        CollectableRequiredPopUp popup = open();
        assertEquals(UiText.COMPLETE_CONTRACT_POPUP_BUY_ALL.getText(), mainLabel(popup));
        // Only energy is short: (4 − 1) × 2 gold = 6; rope holds 5 of 2, costs nothing and keeps
        // its surplus after buying.
        assertEquals("     6", subButtonText(popup));

        tap(device, popup.findActor(WidgetId.SUB_BUTTON.getName()));
        assertEquals(94, User.getResourceCount(DbResource.Resource.GOLD));
        assertEquals(4, User.getCollectableCount(energy.id));
        assertEquals(5, User.getCollectableCount(rope.id));
        assertEquals(UiText.TRAIL_SWEEPRE_COLLECTABLE_AQUIRED.getText(), mainLabel(popup));
    }

    @Test
    public void itemBoughtOnItsTileIsNotChargedAgainByBuyAll() {
        device.run(() -> {
            holdAll(30, 100);
            hold(energy, 1);
            hold(rope, 0);
        });
        CollectableRequiredPopUp popup = open();
        // Both items are short: energy (4 − 1) × 2 = 6 plus rope (2 − 0) × 3 = 6, total 12 gold.
        assertEquals("     12", subButtonText(popup));

        tap(device, ((Group) popup.findActor("Energy")).findActor(WidgetId.GOLD_BUY_BUTTON.getName()));
        assertEquals(94, User.getResourceCount(DbResource.Resource.GOLD));
        assertEquals(4, User.getCollectableCount(energy.id));
        // After the energy tile's own purchase, buy-all charges only the rope's 6.
        assertEquals("6", subButtonText(popup));

        tap(device, popup.findActor(WidgetId.SUB_BUTTON.getName()));
        // 100 − 6 for energy − 6 for rope = 88, and energy stays at 4, not charged twice.
        assertEquals(88, User.getResourceCount(DbResource.Resource.GOLD));
        assertEquals(4, User.getCollectableCount(energy.id));
        assertEquals(2, User.getCollectableCount(rope.id));
    }

    @Test
    public void entryCostNotHeldVetoesClearingAndOpensTheJamPopup() {
        device.run(() -> holdAll(0, 0));
        CollectableRequiredPopUp popup = open();
        tap(device, popup.findActor(WidgetId.LABEL_NAME.getName()));

        // With 0 silver, the 30-silver entry cost blocks clearing: the jam popup names it, the
        // requirement popup stays open, and nothing is consumed.
        assertTrue(texts(PopupGroup.getInstance().findPopUp(WidgetId.JAM_POPUP)).contains("Missing: 30 silver."));
        assertSame(PopupGroup.getInstance(), popup.getParent());
        assertEquals(TSNodeImage.TSNodeState.CALLOUT, image.getTSNodeState());
        assertEquals(4, User.getCollectableCount(energy.id));
        assertEquals(2, User.getCollectableCount(rope.id));
        assertEquals(1, User.getResourceCount(DbResource.Resource.AXE));
    }

    @Test
    public void closeStashesThePopupAndLeavesTheNode() {
        device.run(() -> holdAll(30, 0));
        CollectableRequiredPopUp popup = open();
        // Closing removes the popup but leaves the node at CALLOUT, the counts unchanged and no
        // map click sent.
        tap(device, popup.findActor(WidgetId.CLOSE_BUTTON.getName()));

        assertNull(popup.getParent());
        assertEquals(TSNodeImage.TSNodeState.CALLOUT, image.getTSNodeState());
        assertEquals(4, User.getCollectableCount(energy.id));
        assertEquals(30, User.getResourceCount(DbResource.Resource.SILVER));
        assertTrue(mapClicks.isEmpty());
    }

    @Test
    public void goButtonLeadsToTheStoreThatMakesTheItem() {
        device.run(() -> {
            holdAll(30, 0);
            hold(rope, 0);
            Asset asset = new Asset();
            asset.id = "sw_swashbuckler_cove";
            row(asset);
            AssetState idle = new AssetState();
            idle.asset = asset;
            AssetState after = new AssetState();
            after.asset = asset;
            // The reward sits on the POSTCONTRACT state, so this store counts as one that produces
            // rope.
            after.activity = Config.ActivityName.POSTCONTRACT;
            AssetStateRewardCollectable reward = new AssetStateRewardCollectable();
            reward.state = row(after);
            reward.collectable = rope;
            reward.quantity = 1;
            row(reward);
            // The store actor is put on the game stage, so the requirement popup can find it for
            // the rope tile.
            KiwiGame.gameStage.addActor(new TrailSweeperGeneralStoreActor(new UserAsset(asset, row(idle), 1)));
        });
        CollectableRequiredPopUp popup = open();
        Group ropeTile = popup.findActor("Rope");
        tap(device, ropeTile.findActor(WidgetId.COMPLETEASSET_TILE.getName()));
        // Sixty frames give the tile's response time to show; only the rope tile gains a Go
        // button, because no store produces energy.
        device.waitFrames(60);
        assertNull(((Group) popup.findActor("Energy")).findActor(WidgetId.GO_BUTTON.getName()));

        // Go closes the requirement popup and opens the trading popup for the store.
        tap(device, ropeTile.findActor(WidgetId.GO_BUTTON.getName()));
        assertNull(popup.getParent());
        assertNotNull(PopupGroup.getInstance().findPopUp(WidgetId.TRADING_POPUP));
    }

    /**
     * Sets exactly what the node needs, 4 energy, 2 rope and 1 axe; silver and gold vary by test.
     */
    private void holdAll(int silver, int gold) {
        hold(energy, 4);
        hold(rope, 2);
        setResource(DbResource.Resource.AXE, 1);
        setResource(DbResource.Resource.SILVER, silver);
        setResource(DbResource.Resource.GOLD, gold);
    }

    private static String mainLabel(CollectableRequiredPopUp popup) {
        return ((Label) popup.findActor(WidgetId.LABEL_NAME.getName())).getText().toString();
    }

    private static String subButtonText(CollectableRequiredPopUp popup) {
        return ((TextButton) popup.findActor(WidgetId.SUB_BUTTON.getName())).getText().toString();
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            // Limit 2 keeps any further '=' in the value; key and value are decoded as UTF-8 form
            // text.
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        return form;
    }

    private static Collectable collectable(String id, String name, int gold) {
        Collectable collectable = new Collectable();
        collectable.id = id;
        collectable.name = name;
        collectable.exchangeCount = gold;
        return row(collectable);
    }

    private static void resource(String id, String name) {
        DbResource resource = new DbResource();
        resource.id = id;
        resource.name = name;
        row(resource);
    }

    private static void hold(Collectable collectable, int count) {
        // Adds the difference from the current count, which is negative when lowering, so the
        // count ends at the given value.
        User.addCollectableCount(collectable, count - User.getCollectableCount(collectable.id), User.getNewResourceDifferenceMap(), null);
    }

    /**
     * SQLException is wrapped as unchecked so this can be called inside the Runnable lambdas
     * passed to device.run.
     */
    private static <T> T read(Class<T> table, String id) {
        try {
            return GameUi.<T, String>dao(table).queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
