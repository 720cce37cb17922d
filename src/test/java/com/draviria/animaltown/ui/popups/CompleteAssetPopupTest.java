/*
 * Exercises CompleteAssetPopup inside a real KiwiGame running on a HeadlessDevice. Each test
 * builds its rows on the game thread through device.run and opens the popup, directly or, for
 * trade, through the trading popup. It then waits frames for layout, taps and reads labels, and
 * compares gold, collectable counts and the asset's state. Costs come from AssetStateCost rows.
 * Buying a shortfall costs the collectable's exchangeCount per unit, or its contractExchangeCount
 * when the popup is opened for a contract.
 */
package com.draviria.animaltown.ui.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.actors.PlaceableActor;
import com.draviria.animaltown.actors.ResourceGeneratorActor;
import com.draviria.animaltown.actors.TradeActor;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.AssetStateCost;
import com.draviria.animaltown.db.AssetStateRewardCollectable;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.TradeContract;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserAsset;
import com.draviria.core.ui.popup.PopupGroup;
import com.rockyou.swnewworld.AndroidDeviceApp;
import com.rockyou.swnewworld.HeadlessDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import static com.draviria.animaltown.ui.GameUi.row;
import static com.draviria.animaltown.ui.GameUi.setResource;
import static com.draviria.animaltown.ui.GameUi.tap;
import static com.draviria.animaltown.ui.GameUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The complete-asset popup in the running game, opened as a tap on an actor opens it, for assets
 * whose states cost two of each collectable. Rows are written through the game's DAOs; taps go
 * through the UI stage.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteAssetPopupTest {

    /**
     * Keeps row ids unique across tests, since each id is a name followed by a rising number.
     */
    private static int serial;

    private KiwiGame game;
    private HeadlessDevice device;
    private Collectable wood, stone, clay;
    private PlaceableActor actor;
    private AssetState expectedState;
    private CompleteAssetPopup popup;

    @Before
    public void start() {
        // A new game for each test, sized on the game thread before any popup lays out.
        game = new KiwiGame(new AndroidDeviceApp(RuntimeEnvironment.getApplication()));
        device = new HeadlessDevice(game);
        device.run(() -> game.resize(800, 600));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void bothHeldCompletesTheAssetWithThem() {
        device.run(() -> {
            // Both are held at exactly the 2 each that the state costs, so nothing is short.
            actor = building(wood = collectable("Wood", 3, 2), stone = collectable("Stone", 5, 2));
            // Read up front, because completing replaces the user asset's state.
            expectedState = actor.userAsset.getState().nextState;
        });
        open(actor, 0);
        assertEquals(UiText.COMPLETE_ASSET_POPUP_COMPLETE.getText(), mainLabel());
        assertEquals(Touchable.enabled, mainButton().getTouchable());

        // Tapping the label inside the main button completes the asset: both counts drop by 2 and
        // the asset moves to the next state.
        tap(device, popup.findActor(WidgetId.LABEL_NAME.getName()));
        assertEquals(0, User.getCollectableCount(wood.id));
        assertEquals(0, User.getCollectableCount(stone.id));
        assertSame(expectedState, actor.userAsset.getState());
        // The popup closes itself after completing.
        assertNull(popup.getParent());
    }

    @Test
    public void buyAllPaysTheGoldTotalForTheShortfall() {
        device.run(() -> {
            // Stone is held 1 of 2 at 5 gold each, so one is short and the buy-all price is 5.
            actor = building(wood = collectable("Wood", 3, 2), stone = collectable("Stone", 5, 1));
            setResource(DbResource.Resource.GOLD, 100);
        });
        open(actor, 0);
        assertEquals(UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText(), mainLabel());
        assertEquals("5", subButtonText());

        tap(device, popup.findActor(WidgetId.SUB_BUTTON.getName()));
        assertEquals(95, User.getResourceCount(DbResource.Resource.GOLD));
        // Buying fills stone up to the cost and does not charge for wood, which was not short.
        assertEquals(2, User.getCollectableCount(stone.id));
        assertEquals(2, User.getCollectableCount(wood.id));
        assertEquals(UiText.COMPLETE_ASSET_POPUP_COMPLETE.getText(), mainLabel());
        assertEquals(Touchable.enabled, mainButton().getTouchable());
    }

    @Test
    public void buyAllChargesOnlyTheTilesStillShort() {
        device.run(() -> {
            // Wood is short 2 × 3 = 6 and stone 1 × 5 = 5, while clay holds 3 of 2, so the total
            // is 11.
            actor = building(wood = collectable("Wood", 3, 0), stone = collectable("Stone", 5, 1), clay = collectable("Clay", 4, 3));
            setResource(DbResource.Resource.GOLD, 100);
        });
        open(actor, 0);
        assertEquals("11", subButtonText());

        // The first tile is wood's. Its own buy button charges 6 and leaves 5 on the buy-all
        // button.
        tap(device, popup.getCollectableItemsViewList().get(0).findActor(WidgetId.GOLD_BUY_BUTTON.getName()));
        assertEquals(94, User.getResourceCount(DbResource.Resource.GOLD));
        assertEquals(2, User.getCollectableCount(wood.id));
        assertEquals("5", subButtonText());

        tap(device, popup.findActor(WidgetId.SUB_BUTTON.getName()));
        // Buy-all now charges only stone's 5, and clay, already over its cost, stays at 3.
        assertEquals(89, User.getResourceCount(DbResource.Resource.GOLD));
        assertEquals(2, User.getCollectableCount(wood.id));
        assertEquals(2, User.getCollectableCount(stone.id));
        assertEquals(3, User.getCollectableCount(clay.id));
        assertEquals(UiText.COMPLETE_ASSET_POPUP_COMPLETE.getText(), mainLabel());
    }

    @Test
    public void goldShortOpensTheJamPopupAndChargesNothing() {
        device.run(() -> {
            actor = building(stone = collectable("Stone", 5, 1));
            // 3 gold against a price of 5 leaves 2 missing.
            setResource(DbResource.Resource.GOLD, 3);
        });
        open(actor, 0);
        tap(device, popup.findActor(WidgetId.SUB_BUTTON.getName()));

        // The jam popup names the missing amount, and nothing is bought.
        List<String> jam = texts(PopupGroup.getInstance().findPopUp(WidgetId.JAM_POPUP));
        assertTrue(jam.toString(), jam.contains("Missing: 2 gold."));
        assertEquals(3, User.getResourceCount(DbResource.Resource.GOLD));
        assertEquals(1, User.getCollectableCount(stone.id));
        assertEquals(UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText(), mainLabel());
    }

    @Test
    public void shortCollectableWithNoGoldPriceDisablesTheButton() {
        device.run(() -> {
            // Stone has a gold price of 0, so its shortfall cannot be bought.
            actor = building(wood = collectable("Wood", 3, 2), stone = collectable("Stone", 0, 1));
            expectedState = actor.userAsset.getState();
            setResource(DbResource.Resource.GOLD, 100);
        });
        open(actor, 0);
        assertEquals(UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText(), mainLabel());
        // With a shortfall that cannot be bought there is no buy-all button, and the main button
        // is disabled.
        assertNull(popup.findActor(WidgetId.SUB_BUTTON.getName()));
        assertEquals(Touchable.disabled, mainButton().getTouchable());

        tap(device, mainButton());
        // Tapping the disabled button leaves the popup open and opens no jam popup.
        assertSame(popup.getParent(), PopupGroup.getInstance());
        assertNull(PopupGroup.getInstance().findPopUp(WidgetId.JAM_POPUP));
        assertEquals(100, User.getResourceCount(DbResource.Resource.GOLD));
        assertEquals(2, User.getCollectableCount(wood.id));
        assertEquals(1, User.getCollectableCount(stone.id));
        assertSame(expectedState, actor.userAsset.getState());
    }

    @Test
    public void tappingATileTurnsItToItsDescription() {
        device.run(() -> actor = building(wood = collectable("Wood", 3, 0)));
        open(actor, 0);
        Group tile = popup.getCollectableItemsViewList().get(0);
        // The tile starts by showing held/needed.
        assertTrue(texts(tile).contains("0/2"));

        tap(device, tile.findActor(WidgetId.COMPLETEASSET_TILE.getName()));
        // Waits 60 frames for the tile to turn before reading its texts.
        device.waitFrames(60);
        assertTrue(texts(tile).contains(wood.description));
        assertEquals(Touchable.enabled, tile.getTouchable());
    }

    @Test
    public void contractPopupShowsTitleAndContractCosts() {
        device.run(() -> {
            wood = collectable("Wood", 9, 1);
            Asset asset = asset("Mill");
            AssetState idle = state(asset, null, null);
            // The cost row's level holds 7, the contract id the popup is opened with below.
            cost(state(asset, Config.ActivityName.ZCONTRACT, null), 7, wood, 3);
            reward(state(asset, Config.ActivityName.POSTCONTRACT, null), 7, collectable("Flour", 0, 0), 4);
            actor = new ResourceGeneratorActor(new UserAsset(asset, idle, 1));
            setResource(DbResource.Resource.GOLD, 50);
        });
        open(actor, 7);
        // The title is the asset's name in capitals.
        assertEquals("MILL", ((Label) popup.findActor(PopUp.POPUP_TITLE)).getText().toString());
        assertTrue(texts(popup).contains("1/3"));
        assertEquals(UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText(), mainLabel());
        // Wood's contract price is 9 / 2 = 4, and 2 are short, which gives 8.
        assertEquals("8", subButtonText());

        tap(device, popup.findActor(WidgetId.SUB_BUTTON.getName()));
        assertEquals(42, User.getResourceCount(DbResource.Resource.GOLD));
        // Once the costs are met, the main label offers the POSTCONTRACT state's reward
        // collectable.
        assertEquals("REDEEM FOR Flour", mainLabel());
    }

    @Test
    public void tradePopupChosenFromTheJourneysShowsTitleAndCosts() {
        device.run(() -> {
            Asset asset = asset("Ship");
            AssetState idle = state(asset, null, null);
            AssetState sailing = state(asset, Config.ActivityName.ZCONTRACT, null);
            DbResource silver = new DbResource();
            silver.id = DbResource.Resource.SILVER.getAbsoluteName();
            silver.name = "Silver";
            // Silver is a resource cost, written as a DbResource row of its own.
            cost(sailing, 3, row(silver), 100);
            cost(sailing, 3, collectable("Rope", 9, 0), 2);
            reward(state(asset, Config.ActivityName.POSTCONTRACT, null), 3, collectable("Spice", 0, 0), 25);
            TradeContract contract = new TradeContract();
            contract.id = 3;
            contract.asset = asset;
            contract.destination = "Port Royal";
            // 5400 s is shown as 1h 30m.
            contract.duration = 5400;
            row(contract);
            actor = new TradeActor(new UserAsset(asset, idle, 1));
            ((TradeActor) actor).showContractPopUp();
        });
        device.waitFrames(2);
        // Choosing the destination opens the complete-asset popup, which is found by the widget id
        // suffixed with the actor's name.
        tap(device, find(PopupGroup.getInstance().findPopUp(WidgetId.TRADING_POPUP), "PORT ROYAL"));
        popup = (CompleteAssetPopup) PopupGroup.getInstance().findPopUp(WidgetId.COMPLETE_BUILDING_POPUP.setSuffix(actor.getName()));

        assertEquals("PORT ROYAL", ((Label) popup.findActor(PopUp.POPUP_TITLE)).getText().toString());
        List<String> texts = texts(popup);
        // The journey line joins the duration and the silver cost, and the reward quantity 25
        // shows as a label of its own.
        assertTrue(texts.toString(), texts.contains("1h 30m JOURNEY, 100 SILVER"));
        assertTrue(texts.contains("25"));
        assertTrue(texts.contains("Rope") && texts.contains("0/2"));
        // Rope is short 2 at a contract price of 9 / 2 = 4, which gives 8, shown with leading
        // spaces.
        assertEquals("     8", subButtonText());
    }

    private void open(PlaceableActor actor, int contractId) {
        device.run(() -> {
            // Built and added on the game thread; the two frames after it let the stage lay it out
            // before a test reads it.
            popup = new CompleteAssetPopup(actor, KiwiGame.getSkin(), contractId);
            PopupGroup.getInstance().addPopUp(popup);
        });
        device.waitFrames(2);
    }

    private Actor mainButton() {
        return popup.findActor(WidgetId.COMPLETE_ASSET_BUTTON.getName());
    }

    private String mainLabel() {
        return ((Label) popup.findActor(WidgetId.LABEL_NAME.getName())).getText().toString();
    }

    private String subButtonText() {
        // The buy-all button's first child is the label with the gold total.
        return ((Label) ((Group) popup.findActor(WidgetId.SUB_BUTTON.getName())).getChildren().get(0)).getText().toString();
    }

    /**
     * Searches depth first and returns the first label whose text matches exactly, or null.
     */
    private static Actor find(Actor actor, String text) {
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An asset at level 1 whose state costs 2 of each collectable and leads to another state.
     */
    private static PlaceableActor building(Collectable... collectables) {
        Asset asset = asset("Well");
        // Completing moves the asset from this state to a second, freshly written one.
        AssetState building = state(asset, null, state(asset, null, null));
        for (Collectable collectable : collectables) {
            // Every cost is at level 1, the user asset's level.
            cost(building, 1, collectable, 2);
        }
        return new PlaceableActor(new UserAsset(asset, building, 1));
    }

    /**
     * A collectable with a gold price per unit (the contract price is half of it) that the
     * player holds this many of.
     */
    private static Collectable collectable(String name, int gold, int held) {
        Collectable collectable = new Collectable();
        // For example "wood3" once the serial reaches 3.
        collectable.id = name.toLowerCase() + ++serial;
        collectable.name = name;
        collectable.description = "Some " + name.toLowerCase() + ".";
        collectable.exchangeCount = gold;
        // Integer division: a price of 9 gives 4, and 5 gives 2.
        collectable.contractExchangeCount = gold / 2;
        // The row is written before the player is given the held units of it.
        User.addCollectableCount(row(collectable), held, User.getNewResourceDifferenceMap(), new HashMap<String, String>());
        return collectable;
    }

    private static Asset asset(String name) {
        Asset asset = new Asset();
        asset.id = name.toLowerCase() + ++serial;
        asset.name = name;
        return row(asset);
    }

    private static AssetState state(Asset asset, Config.ActivityName activity, AssetState nextState) {
        AssetState state = new AssetState();
        state.asset = asset;
        state.activity = activity;
        state.nextState = nextState;
        return row(state);
    }

    private static void cost(AssetState state, int level, IGameItem item, int quantity) {
        AssetStateCost cost = new AssetStateCost();
        cost.state = state;
        cost.level = level;
        // The item is either a collectable or a resource, and the field for the other kind stays
        // null.
        cost.collectable = item instanceof Collectable ? (Collectable) item : null;
        cost.resource = item instanceof DbResource ? (DbResource) item : null;
        cost.quantity = quantity;
        row(cost);
    }

    private static void reward(AssetState state, int contractId, Collectable collectable, int quantity) {
        AssetStateRewardCollectable reward = new AssetStateRewardCollectable();
        reward.state = state;
        // The tests pass the same number here that they give their cost rows as level.
        reward.contractId = contractId;
        reward.collectable = collectable;
        reward.quantity = quantity;
        row(reward);
    }

}
