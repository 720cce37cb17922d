/*
 * Shows what a placed actor still needs before it can finish its current state or start a
 * contract, lets the player buy missing collectables with gold, and then starts the state
 * transition. The constructor picks one of two layouts: trade actors get a destination title,
 * journey time, silver cost and reward, while every other actor gets the plain item list. Both
 * layouts fill stateCosts and collectableItemsViewList first. getTotalValue,
 * isAllRequiredItemsExist and canBuyAllItems read that list, so checkAndToggleCompleteButton only
 * works once it is filled. Each item view calls it again after a purchase, and click decides
 * between buying and starting by reading the main button's label text.
 */
package com.draviria.animaltown.ui.popups;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Align;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.TextButtonStyleName;
import com.draviria.animaltown.actors.ContractActor;
import com.draviria.animaltown.actors.PlaceableActor;
import com.draviria.animaltown.actors.ResourceGeneratorActor;
import com.draviria.animaltown.actors.SpecialDebrisActor;
import com.draviria.animaltown.actors.TradeActor;
import com.draviria.animaltown.actors.TrailSweeperGeneralStoreActor;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.AssetStateRewardCollectable;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.feature.piebaker.EnergyRefillPopUp;
import com.draviria.animaltown.location.GameLocation;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.VerticalButtonView;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.ui.social.SocialRequestCollectablesPopup;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.actors.TextureAssetImage;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.assets.TextureAsset;
import com.draviria.core.groups.ActionGroup;
import com.draviria.core.ui.basic.Container;
import com.draviria.core.ui.basic.IClickListener;
import com.draviria.core.ui.basic.IWidgetId;
import com.draviria.core.ui.basic.TransformableButton;
import com.draviria.core.ui.basic.TransformableContainer;
import com.draviria.core.ui.basic.VerticalContainer;
import com.draviria.core.ui.listeners.ActionCompleteListener;
import com.draviria.core.ui.popup.PopupGroup;
import com.draviria.core.ui.view.button.CompositeButton;
import com.draviria.core.ui.view.button.CustomDisablingTextButton;
import com.draviria.core.ui.view.label.IntlLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives clicks from its own close button and from the main composite button. Its sub button and
 * main label both route here, so both trigger the same buy-or-start logic.
 */
public class CompleteAssetPopup extends PopUp implements IClickListener{

    protected Label titleLabel;
    protected CompositeButton mainButton;
    /**
     * Holds only the collectable rows, in stateCosts iteration order. Resource rows are never
     * added, so the gold total and the completeness checks ignore resource costs.
     */
    protected List<CollectableItemView> collectableItemsViewList = new ArrayList<CollectableItemView>();
    PlaceableActor actor;
    /**
     * Zero selects the plain completion path, with the current state's costs at the actor's level
     * and the "complete asset" texts. A positive id selects the ZCONTRACT state's costs for that
     * contract and the contract texts.
     */
    int contractId = 0;
    /**
     * Set only by the trade layout, from the SILVER entry of stateCosts. It stays 0 when there is
     * no such entry, and it is what the silver sub button shows.
     */
    int silverCost = 0;
    /**
     * Filled lazily by whichever builder runs first and then reused. Any later lookup of the same
     * costs skips the actor query.
     */
    Map<IGameItem, Integer> stateCosts = null;
    /**
     * The trade layout fills this with the contract's rewards. checkAndToggleCompleteButton
     * overwrites it with POSTCONTRACT rewards for resource generators once every item is present.
     */
    Map<IGameItem, Integer> rewards = null;
    /**
     * Only the trade layout uses this. It ends up holding the icon of the last reward in iteration
     * order.
     */
    Image iconImage = null;
    Skin skin;
    /**
     * Set in the constructor before the trade layout is built, because
     * checkAndToggleCompleteButton and the item views read it during that build.
     */
    boolean isTradeActor;
    /**
     * The trade contract's duration as returned by the actor. It is multiplied by 1000 before
     * being turned into display text.
     */
    private int activityTime;

    /**
     * The widget id gets the actor's name as a suffix. The branch must set isTradeActor and the
     * trade background before building, since the trade builder's final button check reads the
     * flag.
     */
    public CompleteAssetPopup(PlaceableActor actor, Skin skin, int _contractId) {
        super(UiAsset.BACKGROUND_MEDIUM, WidgetId.COMPLETE_BUILDING_POPUP.setSuffix(actor.getName()));
        this.actor = actor;
        this.skin = skin;
        this.contractId = _contractId;
        if (actor instanceof TradeActor) {
            isTradeActor = true;
            setBackground(UiAsset.BACKGROUND_TRADE_TASK);
            initializeTradePopup();
        } else {
            initializePopup();
        }
    }

    /**
     * Returns the live list itself, so callers see rows as they are added and updated.
     */
    public List<CollectableItemView> getCollectableItemsViewList() {
        return collectableItemsViewList;
    }

    /**
     * Builds the trade layout. It fills the costs and the silver price, sets up the reward icon
     * and amount, adds the item rows, then the main button, then the button check, and adds the
     * icon last. Item rows must exist before the button, because the button's price label comes
     * from getTotalValue.
     */
    protected void initializeTradePopup() {
        // The title is the contract's destination in upper case, not the asset name.
        String popupTitle = ((TradeActor)actor).getDestination(contractId).toUpperCase();
        titleLabel = initTitleAndCloseButton(popupTitle, (int)AssetConfig.scale(360), (int)getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false).findActor(POPUP_TITLE);
        AssetState state = actor.userAsset.getAsset().getStateFromActivity(Config.ActivityName.ZCONTRACT);

        // Costs come from the ZCONTRACT state for this contract id. They are only fetched if
        // nothing filled stateCosts earlier.
        if (stateCosts == null) {
            stateCosts = actor.getStateCost(state, contractId);
        }

        //get silver cost
        silverCost = 0;
        // Takes the amount of the first cost whose id equals the silver resource's absolute name.
        // For example, costs {silver: 200, rope: 3} give silverCost 200.
        for (IGameItem asset : stateCosts.keySet()) {
            if (asset.getId().equals(DbResource.Resource.SILVER.getAbsoluteName())) {
                silverCost = stateCosts.get(asset);
                break;
            }
        }

        activityTime = ((TradeActor)actor).getContractDuration(contractId);


        //get the rewards
        rewards = ((TradeActor) actor).getRewards(contractId, true);
        // A new icon image is created for every reward, but only the one left in iconImage after
        // the loop is positioned and added.
        for(IGameItem item : rewards.keySet()){
            TextureAsset textureAsset = item.getDooberTextureAsset();
            TextureAsset defaultTextureAsset  = item.getDefaultDooberTextureAsset();
            iconImage = new  TextureAssetImage(textureAsset, defaultTextureAsset, true);
            iconImage.setScaleX(0.6f);
            iconImage.setScaleY(0.6f);
        }

        // Builds the info line as "<time> <journey word>, <silver> <silver word>", for example "2h
        // JOURNEY, 200 SILVER" with the localized words.
        String timeText = Utility.getTimeTextFromDuration(activityTime * 1000);
        String infoLabel = timeText + " " + UiText.JOURNEY.getText() + ", " + silverCost + " " + UiText.SILVER.getText();

        // The negative top padding pulls the info line up into the header area above the item
        // list.
        add(new IntlLabel(infoLabel, KiwiGame.getSkin().getStyle(LabelStyleName.NORMAL_14_CUSTOM_BROWN), true)).padTop(AssetConfig.scale(-285));
        iconImage.setX(AssetConfig.scale(210));
        iconImage.setY(AssetConfig.scale(310));

        //reward amount label
        String buttonLabel = "";
        // Concatenates every reward amount in key order with no separator. A single reward of 12
        // yields "12".
        for (IGameItem item : rewards.keySet()) {
            buttonLabel = buttonLabel + String.valueOf(rewards.get(item));
        }
        Label mainButtonLabel = new Label(buttonLabel, KiwiGame.getSkin().getStyle(LabelStyleName.BOLD_32_CUSTOM_BROWN));
        mainButtonLabel.setAlignment(Align.center);
        add(mainButtonLabel).minWidth(UiAsset.GENERATOR_ITEM_TILE.getWidth()).top().padTop(AssetConfig.scale(-145)).padLeft(AssetConfig.scale(20));


        // Centers the brown list panel horizontally, then shifts it one scaled unit left. It is
        // placed as a free actor rather than as a table cell.
        VerticalContainer itemsContainer = new VerticalContainer( UiAsset.BACKGROUND_WINDOW_BROWN_MEDIUM);
        itemsContainer.setX((getWidth() - itemsContainer.getWidth()) / 2 - AssetConfig.scale(1));
        itemsContainer.setY(AssetConfig.scale(72));
        addActor(itemsContainer);

        // Fills collectableItemsViewList and computes each row's requiredGold. getTotalValue on
        // the next steps depends on this having run.
        showItemsView(itemsContainer);

        Label.LabelStyle labelStyle = KiwiGame.getSkin().getStyle(LabelStyleName.COMPLETE_ASSET_BUTTON_LABEL);
        TextButton.TextButtonStyle textButtonStyle = KiwiGame.getSkin().getStyle(TextButtonStyleName.COMPLETE_ASSET_SUB_BUTTON_LABEL);

        // The leading spaces offset the gold total inside the value label. The total is the gold
        // price of all collectables still short at build time.
        mainButton = new CompositeButton(UiAsset.BUTTON_MEDIUM_LARGE, labelStyle, UiAsset.GOLD_BUTTON, textButtonStyle, WidgetId.COMPLETE_ASSET_BUTTON, WidgetId.LABEL_NAME, WidgetId.SUB_BUTTON, "     "+getTotalValue(),UiText.COMPLETE_CONTRACT_POPUP_BUY_ALL.getText(), this);
        mainButton.getSubButtonCell().padLeft(AssetConfig.scale(20));
        mainButton.getMainLabelCell().center().expand().padRight(AssetConfig.scale(20));

        mainButton.setTouchable(Touchable.enabled);

        // The listener is set and then registered as an input listener. Without both steps, taps
        // on the button never reach click.
        mainButton.setListener(this);
        mainButton.addListener(mainButton.getListener());

        TransformableContainer hContainer = new TransformableContainer(mainButton);

        // The button sits at the bottom of the popup table. The padding is written as a difference
        // of two constants before scaling.
        add(hContainer).expand().bottom().padBottom(AssetConfig.scale(32 - 17)).padRight(AssetConfig.scale(8)).expand();

        // Must run after mainButton exists, because it may clear, relabel, enable or disable it.
        checkAndToggleCompleteButton();

        // Added after every other child, so in scene2d's draw order the reward icon appears above
        // the list and the labels.
        addActor(iconImage);
    }

    /**
     * Builds the non-trade layout. It sets the title, the item list (collectable rows only) and
     * the main button, then runs the button check.
     */
    protected void initializePopup() {
        String titleText = actor.userAsset.getAsset().name.toUpperCase();
        
        // For this actor type the title becomes the name of the first POSTCONTRACT reward
        // collectable for the contract. With no reward collectables it keeps the asset's
        // upper-case name.
        if(actor instanceof TrailSweeperGeneralStoreActor){
        	AssetState state = actor.userAsset.getAsset().getStateFromActivity(Config.ActivityName.ZCONTRACT);
        	AssetState rewardState = actor.userAsset.getAsset().getStateFromActivity(Config.ActivityName.POSTCONTRACT);
        	state.getAllCosts(contractId);
        	List<AssetStateRewardCollectable> rewardCollectables = rewardState.getRewardCollectables(contractId);
        	if(rewardCollectables.size()>0){
        		IGameItem item = rewardCollectables.get(0).getReward();
        		titleText = item.getName();
        	}
        }
        
        titleLabel = initTitleAndCloseButton(titleText, (int)AssetConfig.scale(317), (int)getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false).findActor(POPUP_TITLE);

        VerticalContainer itemsContainer = new VerticalContainer(UiAsset.BACKGROUND_WINDOW_BROWN_MEDIUM);
        itemsContainer.setX((getWidth() - itemsContainer.getWidth()) / 2 - 1);
        itemsContainer.setY(AssetConfig.scale(82));
        addActor(itemsContainer);

        // Adds only collectable rows. Resource costs in stateCosts get no row in this layout.
        showCollectableItemsView(itemsContainer);

        Label.LabelStyle labelStyle = KiwiGame.getSkin().getStyle(LabelStyleName.COMPLETE_ASSET_BUTTON_LABEL);
        TextButton.TextButtonStyle textButtonStyle = KiwiGame.getSkin().getStyle(TextButtonStyleName.COMPLETE_ASSET_SUB_BUTTON_LABEL);
        String buttonText = UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText();
        // Special debris replaces the buy-all text with the game parameter text, substituting the
        // asset name for "#" and upper-casing it. The same substitution is repeated wherever the
        // main label is rebuilt.
        if(actor instanceof SpecialDebrisActor && actor.userAsset!= null && actor.userAsset.getAsset()!=null){
            buttonText = Utility.toUpperCase(GameParameter.specialDebrisText.replace("#", actor.userAsset.getAsset().name));
        }
        // The value label shows the summed gold price of missing collectables. For example, two
        // units short at 5 gold each shows "10".
        mainButton = new CompositeButton(UiAsset.BUTTON_XLARGE, labelStyle, UiAsset.COST_DISPLAY_GOLD, textButtonStyle, WidgetId.COMPLETE_ASSET_BUTTON, WidgetId.LABEL_NAME, WidgetId.SUB_BUTTON, ""+getTotalValue(), buttonText, this);
        mainButton.setTouchable(Touchable.enabled);

        mainButton.setListener(this);
        mainButton.addListener(mainButton.getListener());

        TransformableContainer hContainer = new TransformableContainer(mainButton);

        add(hContainer).expand().bottom().padBottom(AssetConfig.scale(40 - 17)).padRight(AssetConfig.scale(8)).expand();

        checkAndToggleCompleteButton();
    }


    /**
     * Sets the main button to one of three states. If every item is present, it shows an action
     * label and is enabled, unless a trade contract is running. If some short item has no gold
     * price, it shows a plain buy-all label and is disabled. Otherwise it keeps the priced buy-all
     * button as built. Item views call this again after each purchase.
     */
    public void checkAndToggleCompleteButton() {
        String buyAllText = UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText();
        // Contract popups use the contract wording. click compares the label against both buy-all
        // texts, so either wording means "buy".
        if (contractId > 0) {
            buyAllText = UiText.COMPLETE_CONTRACT_POPUP_BUY_ALL.getText();
        }

        if (isAllRequiredItemsExist()) {
            String activityName = "";

            // Action wording: zero contract id means complete. A trade actor gets set sail, a
            // resource generator gets "redeem for <first reward name>", and any other contract
            // gets start contract.
            if (contractId==0) {
                activityName = UiText.COMPLETE_ASSET_POPUP_COMPLETE.getText();
            } else {
                activityName = UiText.START_CONTRACT.getText();

                if (isTradeActor) {
                    activityName = UiText.SET_SAIL.getText();
                } else if (actor instanceof ResourceGeneratorActor) {
                    // redeem for sell button
                    AssetState state = actor.userAsset.getAsset().getStateFromActivity(Config.ActivityName.POSTCONTRACT);
                    rewards = (((ResourceGeneratorActor)actor).getAllStateRewards(state, contractId));

                    // Only the first reward in the map's iteration order names the button. With no
                    // rewards the start-contract text stays.
                    if (rewards != null && rewards.size() > 0) {
                        for (IGameItem item : rewards.keySet()) {
                            activityName = UiText.REDEEM_FOR.getText().replace("#", item.getName());
                            break;
                        }
                    }
                }
            }

            mainButton.setVisible(true);

            // The trade button keeps its composite form. The sub button switches to the silver art
            // and price, and the price label gets right padding.
            if (isTradeActor) {
                mainButton.updateSubButton(UiAsset.SILVER_BUTTON);
                mainButton.updateValueLabel(""+silverCost, 16);
                mainButton.updateMainButtonLabel(activityName);
                TextButton textButton = mainButton.getSubButtonCell().getActor();
                textButton.getLabelCell().padRight(AssetConfig.scale(10));
            } else {
                // Non-trade buttons drop the gold sub button and price entirely and keep only a
                // label. The main action therefore costs nothing extra here.
                mainButton.clearChildren();
                String buttonText = activityName;
                if(actor instanceof SpecialDebrisActor && actor.userAsset!= null && actor.userAsset.getAsset()!=null){
                    buttonText = Utility.toUpperCase(GameParameter.specialDebrisText.replace("#", actor.userAsset.getAsset().name));
                }
                // The label is registered under LABEL_NAME, so click can read it back through
                // getCell and tell an action label from a buy-all label.
                mainButton.addLabel(buttonText, KiwiGame.getSkin().getStyle(LabelStyleName.BUTTON_VIEW_TEXT), WidgetId.LABEL_NAME, true).padBottom(AssetConfig.scale(7)).center().expand().padRight(AssetConfig.scale(6));
            }

            // Enables first, then disables again while the trade actor already has a contract
            // running, so a second voyage cannot start.
            enableMainButton();
            if (isTradeActor) {
                if (((TradeActor)actor).isContractOn()) {
                    disableMainButton();
                }
            }
            // Returns early so the buy-all handling below never overrides the action label.
            return;
        }

        // The running-contract block also applies when items are missing, before the buy-all
        // decision.
        if (isTradeActor) {
            if (((TradeActor)actor).isContractOn()) {
                disableMainButton();
            }
        }

        // When every short item carries a gold price, the priced buy-all button from the builder
        // stays in place, and in its current enabled state.
        if (canBuyAllItems()) {
            return;
        }

        // Reached when at least one short item has requiredGold 0, for example a collectable with
        // no exchange price. The button becomes an unpriced, disabled buy-all label.
        mainButton.clearChildren();
        String buttonText = buyAllText;
        if(actor instanceof SpecialDebrisActor && actor.userAsset!= null && actor.userAsset.getAsset()!=null){
            buttonText = Utility.toUpperCase(GameParameter.specialDebrisText.replace("#", actor.userAsset.getAsset().name));
        }
        mainButton.addLabel(buttonText, KiwiGame.getSkin().getStyle(LabelStyleName.BUTTON_VIEW_TEXT), WidgetId.LABEL_NAME, false).padBottom(7).center().expand().padRight(AssetConfig.scale(6));

        disableMainButton();
    }

    /**
     * Returns false as soon as a short row has no positive gold price. An empty list, or one where
     * nothing is short, returns true.
     */
    private boolean canBuyAllItems() {
        for (CollectableItemView itemView : collectableItemsViewList) {
            if (itemView.countDifference > 0) {
                if (itemView.requiredGold <= 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when no row is short. This includes an empty list, so a cost map without collectables
     * goes straight to the action label.
     */
    private boolean isAllRequiredItemsExist() {
        for (CollectableItemView itemView : collectableItemsViewList) {
            if (itemView.countDifference > 0) {
                return false;
            }
        }
        return true;
    }

    protected void enableMainButton() {
        mainButton.enable();
    }

    protected void disableMainButton() {
        mainButton.disable();
    }

    /**
     * Sums requiredGold over short rows only, so a row that has since been bought or was never
     * short adds nothing. For example, rows short 2 at 5 gold and short 0 give 10.
     */
    protected int getTotalValue() {
        int totalValue = 0;
        for (CollectableItemView itemView : collectableItemsViewList) {
            if (itemView.countDifference > 0) {
                totalValue += itemView.requiredGold;
            }
        }
        return totalValue;
    }

    /**
     * Chooses the cost source the same way as contractId's two paths, then adds one row per
     * collectable cost. Rows after the first overlap the previous one by 4 scaled units.
     */
    private void showCollectableItemsView(Container itemsContainer) {
        if (contractId == 0) {
            if (stateCosts == null) {
                stateCosts = actor.getStateCost(actor.userAsset.getState(), actor.getLevel());
            }
        } else {
            if (stateCosts == null) {
                AssetState state = actor.userAsset.getAsset().getStateFromActivity(Config.ActivityName.ZCONTRACT);
                stateCosts = actor.getStateCost(state, contractId);
            }
        }

        Table collectableItemTable = new Table();
        ScrollPane pane = new ScrollPane(collectableItemTable);

        int count = 0;
        for (IGameItem item : stateCosts.keySet()) {
            if (item.getGameItemType().equals(IGameItem.GameItemType.COLLECTABLE)) {    //Getting only collectibles
                CollectableItemView collectableItemView = new CollectableItemView((Collectable) item, stateCosts.get(item), this);
                collectableItemsViewList.add(collectableItemView);

                if (count != 0) {
                    collectableItemTable.add(collectableItemView).padTop(-AssetConfig.scale(4));
                } else {
                    collectableItemTable.add(collectableItemView);
                }

                collectableItemTable.row();
                count++;
            }
        }
        // Short lists sit at the top of the pane.
        collectableItemTable.padLeft(AssetConfig.scale(6)).align(Align.top);
        // The pane's preferred height is three tile heights minus 10 scaled units. Scrolling is
        // disabled on both axes, so the list does not scroll.
        itemsContainer.add(pane).prefHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight()*3-AssetConfig.scale(10)).padTop(AssetConfig.scale(9));
        pane.setScrollingDisabled(true, true);
    }

    /**
     * Same as showCollectableItemsView, except that for non-trade actors it then appends resource
     * rows after all collectable rows. Those resource rows count toward the overlap padding but
     * are not added to collectableItemsViewList.
     */
    private void showItemsView(Container itemsContainer) {
        if (contractId == 0) {
            if (stateCosts == null) {
                stateCosts = actor.getStateCost(actor.userAsset.getState(), actor.getLevel());
            }
        } else {
            if (stateCosts == null) {
                AssetState state = actor.userAsset.getAsset().getStateFromActivity(Config.ActivityName.ZCONTRACT);
                stateCosts = actor.getStateCost(state, contractId);
            }
        }

        Table collectableItemTable = new Table();
        ScrollPane pane = new ScrollPane(collectableItemTable);

        int count = 0;
        for (IGameItem item : stateCosts.keySet()) {
            if (item.getGameItemType().equals(IGameItem.GameItemType.COLLECTABLE)) {    //Getting only collectibles
                CollectableItemView collectableItemView = new CollectableItemView((Collectable) item, stateCosts.get(item), this);
                collectableItemsViewList.add(collectableItemView);

                if (count != 0) {
                    collectableItemTable.add(collectableItemView).padTop(AssetConfig.scale(-4));
                } else {
                    collectableItemTable.add(collectableItemView);
                }

                collectableItemTable.row();
                count++;
            }
        }

        // Resource rows appear only when the actor is not a trade actor. Their own buttons open
        // the market instead of spending gold.
        if (!(actor instanceof TradeActor)) {
            for (IGameItem item : stateCosts.keySet()) {
                if (item.getGameItemType().equals(IGameItem.GameItemType.RESOURCE)) {
                    // The cast relies on every RESOURCE-typed game item being a DbResource.
                    ResourceItemView resourceItemView = new ResourceItemView((DbResource)item, stateCosts.get(item), this);

                    if (count != 0) {
                        collectableItemTable.add(resourceItemView).padTop(AssetConfig.scale(-4));
                    } else {
                        collectableItemTable.add(resourceItemView);
                    }

                    collectableItemTable.row();
                    count++;
                }
            }
        }


        collectableItemTable.padLeft(AssetConfig.scale(6)).align(Align.top);
        itemsContainer.add(pane).prefHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight()*3-AssetConfig.scale(10)).padTop(AssetConfig.scale(9));
        pane.setScrollingDisabled(true, true);
    }

    /**
     * Close hides this popup. For trade actors it also hides any open trading popup and reopens
     * the actor's contract popup. The main and sub buttons share one path keyed on the current
     * label text.
     */
    @Override
    public void click(IWidgetId widgetId) {
        switch ((WidgetId) widgetId) {
            case CLOSE_BUTTON:
                // The trading popup is looked up by widget id and may be absent, hence the null
                // check.
                stash(true);
                if (isTradeActor) {
                    PopUp tradingPopUp = (PopUp) PopupGroup.getInstance().findPopUp(WidgetId.TRADING_POPUP);
                    if (tradingPopUp != null) {
                        tradingPopUp.stash(true);
                    }
                    ((TradeActor) actor).showContractPopUp();
                }
                break;
            case SUB_BUTTON:
            case COMPLETE_ASSET_BUTTON: {
                // Reads back the label registered under LABEL_NAME by the builders or by
                // checkAndToggleCompleteButton.
                String mainLabelText = ((Label) mainButton.getCell(WidgetId.LABEL_NAME).getActor()).getText().toString();
                // the button only buys the missing items while it still shows a "buy all" text
                if (!mainLabelText.equals(UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText())
                        && !mainLabelText.equals(UiText.COMPLETE_CONTRACT_POPUP_BUY_ALL.getText())) {
                    // A trade actor whose contract preconditions fail stops here. The popup stays
                    // open and nothing is spent.
                    if (actor instanceof TradeActor && !((TradeActor) actor).allPreConditionsCompleted(contractId, true)) {
                        return;
                    }
                    // The popup is hidden before the transition is attempted, and it is not shown
                    // again if the attempt fails.
                    stash(false);
                    // The flow stops only when preconditions fail and either there is no contract
                    // or no helper is available. A contract with an available helper still
                    // proceeds.
                    if (!actor.checkPreConditionsAndStartStateTransition(false)
                            && (contractId <= 0 || !actor.checkForAvailableHelper())) {
                        break;
                    }
                    // Every contract start goes through the cast to ContractActor. The collectable
                    // deduction below is skipped, so the deduction applies only to plain
                    // completions.
                    if (contractId > 0) {
                        ((ContractActor) actor).checkAndStartSpecifiedStateTransition(contractId);
                        break;
                    }
                    // Deducts each row's full required count. A NegativeCountException is printed,
                    // and the loop continues with the next row.
                    for (CollectableItemView itemView : collectableItemsViewList) {
                        try {
                            User.reduceCollectableCount(itemView.collectable, itemView.requiredCount, false);
                        } catch (User.NegativeCountException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // The whole gold price is checked up front. If it falls short, the shortage popup
                // opens for the full total and nothing is bought.
                if (User.getResourceCount(DbResource.Resource.GOLD) < getTotalValue()) {
                    JamPopup.show(actor.userAsset.getAsset(), DbResource.Resource.GOLD, getTotalValue(), JamPopup.JamPopupSource.COMPLETE_ASSET, "", "");
                    return;
                }
                // Each view that is still short buys its own shortfall and then re-runs
                // checkAndToggleCompleteButton through updateView; a view already bought or never
                // short is not charged.
                for (CollectableItemView itemView : collectableItemsViewList) {
                    if (itemView.countDifference > 0) {
                        itemView.onSufficientResource();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void focus() {
    }

    @Override
    public void unfocus() {
    }


    /**
     * One collectable cost row. The front shows the name, the owned/required count and a buy, ask
     * or refill button, or a stamp when the item is covered. The back shows the description, and
     * tapping either side flips between them. It reads the enclosing popup's contractId, skin,
     * actor, mainButton and isTradeActor.
     */
    public class CollectableItemView extends Container implements IClickListener, ActionCompleteListener {
        Container front, back;
        boolean flipped = false;
        int requiredCount;
        int currentCount;
        /**
         * Required minus owned. Positive means short; zero or negative means covered, and negative
         * when the player owns more than needed.
         */
        int countDifference;
        Collectable collectable;
        Label valueLabel;
        /**
         * exchangeCount times countDifference. It is set only when the row is short and
         * exchangeCount is positive, and otherwise stays 0, which marks the row as unbuyable for
         * canBuyAllItems.
         */
        int requiredGold = 0;
        Action moveAction;
        VerticalContainer toggleVerticalContainer = new VerticalContainer();
        CompleteAssetPopup parentPopup;
        /**
         * Gold per missing unit. Contract popups use the contract price variant for every
         * collectable except energy.
         */
        int exchangeCount = 0;
        private ActionGroup group;

        public CollectableItemView(Collectable _collectable, int quantity, CompleteAssetPopup completeAssetPopup) {
            this.setName(_collectable.getName());
            this.setWidth(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getWidth());
            this.setHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight());

            group = new ActionGroup();
            group.setWidth(this.getWidth());
            group.setHeight(this.getHeight());
            add(group).align(Align.center);

            parentPopup = completeAssetPopup;

            collectable = _collectable;
            requiredCount = quantity;
            // The owned count is read once here. updateView reads it again after a purchase.
            currentCount = User.getCollectableCount(_collectable.id);

            countDifference = requiredCount - currentCount;
            if (!(contractId == 0) && !collectable.id.equals("energy_collectable")) {
                this.exchangeCount = collectable.getExchangeCount(true);
            } else {
                this.exchangeCount = collectable.getExchangeCount();
            }

            this.setTouchable(Touchable.enabled);


            // Both faces use the tile widget id, so a tap on either one triggers animate.
            front = new Container(UiAsset.BACKGROUND_TILE_ITEM_SMALL, WidgetId.COMPLETEASSET_TILE);
            back = new Container(UiAsset.BACKGROUND_TILE_ITEM_SMALL, WidgetId.COMPLETEASSET_TILE);

            front.setListener(this);
            front.setTouchable(Touchable.enabled);
            front.addListener(front.getListener());

            back.setTouchable(Touchable.enabled);
            back.setListener(this);
            back.addListener(back.getListener());

            initializeFrontView(front);
            initializeBackView(back);

            // Only the front is attached at first. flip swaps which face is a child of the group.
            group.addActor(front);
        }

        private void initializeBackView(Container back) {
            Image collectableImage = new TextureAssetImage(collectable.getInventoryTextureAsset(), collectable.getDefaultInventoryTextureAsset(), true);
            collectableImage.setScaleX(0.55f);
            collectableImage.setScaleY(0.55f);
            collectableImage.setX(AssetConfig.scale(-14));
            collectableImage.setY(AssetConfig.scale(-50));
            ((TextureAssetImage) collectableImage).setInputListener(null);
            back.addActor(collectableImage);

            String labelText = collectable.getDescription();
            Label label = new IntlLabel(labelText, KiwiGame.getSkin().getStyle(LabelStyleName.COMPLETE_ASSET_DESC));
            label.setWrap(true);

            back.add(label).expand().center().padLeft(AssetConfig.scale(75)).left().padBottom(AssetConfig.scale(15)).prefWidth(AssetConfig.scale(300));            
        }


        private void initializeFrontView(Container front) {
            Image collectableImage = new TextureAssetImage(collectable.getInventoryTextureAsset(), collectable.getDefaultInventoryTextureAsset(), true);
            collectableImage.setScaleX(0.55f);
            collectableImage.setScaleY(0.55f);
            collectableImage.setX(AssetConfig.scale(-14));
            collectableImage.setY(AssetConfig.scale(-50));
            ((TextureAssetImage) collectableImage).setInputListener(null);
            front.addActor(collectableImage);
            String labelText = collectable.name;
            Label label = new IntlLabel(labelText, skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class), true);
            label.setAlignment(Align.left, Align.left);
            front.add(label).expand().center().padLeft(AssetConfig.scale(90)).left().padBottom(AssetConfig.scale(20));
            TextButton.TextButtonStyle textButtonStyle = skin.get(Config.SKIN_POPUP_SELL_BUTTON, TextButton.TextButtonStyle.class);
            Label.LabelStyle labelStyle = skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class);
            String description = collectable.getDescription();
            // A short row shows the owned/required count, such as "1/3". The button column below
            // it can hold an ask-friend button, a gold buy button or an energy refill button.
            if (countDifference > 0) {
                valueLabel = new Label(currentCount + "/" + requiredCount, labelStyle);
                toggleVerticalContainer.add(valueLabel).expand().padBottom(AssetConfig.scale(-5)).padLeft(AssetConfig.scale(-3)).top();
                Container goButtonContainer = new Container();
                goButtonContainer.setListener(this);
                // Asking friends is offered only for socially receivable collectables, when the
                // player's XP level is at least the social minimum and the game is at the default
                // location.
                if (collectable.isSocialReceivable() && User.getLevel(DbResource.Resource.XP) >= Config.SOCIAL_MINIMUM_USER_LEVEL
                        && (Config.CURRENT_LOCATION == GameLocation.DEFAULT)) {
                    goButtonContainer
                            .addButton(UiAsset.SOCIAL_ASK_FRIEND_BUTTON,
                                    WidgetId.SOCIAL_ASK_FRIEND_BUTTON);
                }

                if (exchangeCount > 0) {
                    // Worked example: exchangeCount 4 with 3 units short gives a 12-gold buy
                    // button.
                    requiredGold = exchangeCount * countDifference;
                    VerticalButtonView buyButton = new VerticalButtonView(UiAsset.QUEST_TASKS_SKIP_BG, UiAsset.GOLD_SMALL, "" + requiredGold, this, skin, WidgetId.GOLD_BUY_BUTTON);
                    TransformableContainer transformableContainer = new TransformableContainer(buyButton);
                    goButtonContainer.add(transformableContainer);
                    buyButton.setListener(this);
                    buyButton.addListener(buyButton.getListener());
                } else {
                    // Energy with no gold price gets a scaled-down refill button instead. Any
                    // other unpriced collectable gets no buy button at all.
                    if (collectable != null && collectable.id.equals("energy_collectable")) {
                        Container energyButtonContainer = new Container( WidgetId.GO_BUTTON);
                        energyButtonContainer.setListener(this);
                        energyButtonContainer.setTransform(true);
                        TransformableButton refillButton = energyButtonContainer.addTextButton(UiAsset.BUTTON_SMALL, WidgetId.REFILL_ENERGY, UiText.ENERGY_REFILL.getText(), KiwiGame.getSkin().getStyle(TextButtonStyleName.BOLD_20_CUSTOMBROWN), true).getActor();
                        ((CustomDisablingTextButton) refillButton.getChildren().get(0)).getCells().get(0).padTop(AssetConfig.scale(-8));
                        energyButtonContainer.setScaleX(0.7f);
                        energyButtonContainer.setScaleY(0.7f);

                        goButtonContainer.add(energyButtonContainer).padTop(AssetConfig.scale(-10)).padRight(AssetConfig.scale(-20));
                    }
                }

                toggleVerticalContainer.add(goButtonContainer);
            } else {
                // A covered row shows only the complete stamp.
                TextureAssetImage completeStamp = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
                toggleVerticalContainer.clear();
                toggleVerticalContainer.add(completeStamp);
            }
            toggleVerticalContainer.setWidth(UiAsset.COMPLETE_STAMP.getWidth());
            toggleVerticalContainer.setHeight(UiAsset.COMPLETE_STAMP.getHeight());
            front.add(toggleVerticalContainer).padTop(AssetConfig.scale(-15)).padRight(AssetConfig.scale(18));
        }

        @Override
        public void click(IWidgetId widgetId) {
            switch ((WidgetId) widgetId) {

                case COMPLETEASSET_TILE:
                    animate();
                    break;
                case GOLD_BUY_BUTTON:
                    // The price is recomputed from the current shortfall before the gold check,
                    // and the same value is charged in onSufficientResource.
                    requiredGold = countDifference * exchangeCount;
                    if (User.getResourceCount(DbResource.Resource.GOLD) < requiredGold) {
                        JamPopup.show(actor.userAsset.getAsset(), DbResource.Resource.GOLD, requiredGold, JamPopup.JamPopupSource.COMPLETE_ASSET, "", "");
                        return;
                    }

                    onSufficientResource();
                    break;
                case REFILL_ENERGY:
                    // The refill shop opens only while energy is below its maximum count, and this
                    // popup is then hidden.
                    if (User.getCollectableCount("energy_collectable") < AssetHelper.getCollectableById("energy_collectable").maxCount) {
                        EnergyRefillPopUp popUp = new EnergyRefillPopUp(EnergyRefillPopUp.EnergyRefillShopSource.ENERGY_PROGRESS_BAR.name());
                        PopupGroup.getInstance().addPopUp(popUp);
                        parentPopup.stash();
                    }
                    break;
                case SOCIAL_ASK_FRIEND_BUTTON:
                    // Falls through into default, whose break ends the switch.
                    SocialRequestCollectablesPopup popUp = new SocialRequestCollectablesPopup(collectable);
                    PopupGroup.getInstance().addPopUp(popUp);
                default:
                    break;
            }
        }

        /**
         * Alternates which face is attached to the group. flipped records the face now shown.
         */
        public void flip() {
            if (flipped) {
                group.removeActor(back);
                group.addActor(front);
            } else {
                group.removeActor(front);
                group.addActor(back);
            }
            flipped = !flipped;
        }

        /**
         * First half of the flip: the row rises 55 scaled units and squashes to 1 percent height
         * over 0.15 seconds. Touch is disabled so repeated taps cannot stack animations, and the
         * ActionGroup reports completion to onActionCompleted.
         */
        public void animate() {
            this.setTouchable(Touchable.disabled);
            moveAction = Actions.parallel(
                    Actions.moveBy(0, AssetConfig.scale(55), 0.15f),
                    Actions.scaleTo(1, 0.01f, 0.15f));

            group.addAction(moveAction, this);
        }

        /**
         * Re-reads the owned count and refreshes the gold total on the main button. It stamps the
         * row, then lets the popup re-evaluate its button now that this row's shortfall has
         * changed.
         */
        private void updateView() {
            currentCount = User.getCollectableCount(collectable.id);
            countDifference = requiredCount - currentCount;
            mainButton.updateValueLabel("" + getTotalValue());
            placeCompleteStamp();
            parentPopup.checkAndToggleCompleteButton();
        }

        /**
         * Replaces the count and buttons with the stamp, aligned right. updateView calls it
         * without checking the new count.
         */
        private void placeCompleteStamp() {
            TextureAssetImage completeStamp = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
            toggleVerticalContainer.clear();
            toggleVerticalContainer.add(completeStamp).expand().right();
        }

        public boolean isCountSufficient() {
            return (countDifference < 1);
        }

        /**
         * Buys the shortfall. It adds countDifference units of the collectable and subtracts
         * requiredGold through the resource difference map, with analytics tags for the sink and
         * the asset. For example, 3 short at 4 gold each gives +3 units and GOLD -12. updateView
         * must follow so countDifference drops and the total and button update.
         */
        public void onSufficientResource() {
            Map<DbResource.Resource, Integer> resourceMap = User.getNewResourceDifferenceMap();
            resourceMap.put(DbResource.Resource.GOLD, -1 * requiredGold);

            JamPopup.JamPopupSource analyticsSinkSource = JamPopup.JamPopupSource.COMPLETE_ASSET;
            // The analytics sink category is the trade contract start for trade actors and
            // complete asset otherwise.
            if (isTradeActor) {
                analyticsSinkSource = JamPopup.JamPopupSource.TRADE_CONTRACT_START;
            }
            Map<String, String> additionalParams = new HashMap<String, String>();
            additionalParams.put("collectable_sink_category", analyticsSinkSource.getName());
            additionalParams.put("asset_id", actor.userAsset.getAsset().id);
            User.addCollectableCount(collectable, countDifference, resourceMap, additionalParams);
            User.updateResourceCount(resourceMap);
            updateView();
        }

        @Override
        public void onActionCompleted(Action action) {
            flip();
            moveAction = Actions.parallel(
                    Actions.moveBy(0, AssetConfig.scale(-55), 0.15f),
                    Actions.scaleTo(1, 1, 0.15f));

            group.addAction(moveAction, null);
            this.setTouchable(Touchable.enabled);
        }

        @Override
        public void focus() {
        }

        @Override
        public void unfocus() {
        }
    }

    /**
     * The trade layout swaps the sub button to the silver art, so that texture is requested with
     * the popup's required assets.
     */
    @Override
    protected void pushRequiredTextureAssets() {
        setRequiredAsset(UiAsset.SILVER_BUTTON.getAsset());
    }

    /**
     * One resource cost row. Both faces show "<required> <name>", and the front adds a market
     * button while the player is short. It is never added to collectableItemsViewList, so it does
     * not change the popup's gold total or completeness checks.
     */
    protected class ResourceItemView extends Container implements IClickListener, ActionCompleteListener {
        Container front, back;
        boolean flipped = false;
        int requiredCount;
        int currentCount;
        int countDifference;
        DbResource resource;
        Label valueLabel;
        Action moveAction;
        VerticalContainer toggleVerticalContainer = new VerticalContainer();
        CompleteAssetPopup parentPopup;
        WidgetId widget;
        private ActionGroup group;

        public ResourceItemView(final DbResource _resource, int quantity, final CompleteAssetPopup completeAssetPopup) {
            this.setName(_resource.getName());
            this.setWidth(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getWidth());
            this.setHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight());

            group = new ActionGroup();
            group.setWidth(this.getWidth());
            group.setHeight(this.getHeight());
            add(group).align(Align.center);

            parentPopup = completeAssetPopup;

            resource = _resource;
            requiredCount = quantity;
            currentCount = User.getResourceCount(_resource.getResource());
            // Positive means the player holds less of the resource than required.
            countDifference = requiredCount - currentCount;


            // Builds the icon path from the lower-cased resource id plus "_popup.png". The silver
            // popup icon is the fallback, and both are read as 64 by 64 regions.
            String assetPath = Config.ASSET_FOLDER_RESOURCES + "/" + Utility.toLowerCase(resource.id) + "_popup.png";
            String defaultAssetPath = Config.ASSET_FOLDER_RESOURCES + "/silver_popup.png";

            TextureAsset textureAsset = TextureAsset.get(assetPath, 0, 0, 64, 64, true);
            TextureAsset defaultTextureAsset = TextureAsset.get(defaultAssetPath, 0, 0, 64, 64, true);

            front = new Container(UiAsset.BACKGROUND_TILE_ITEM_SMALL, WidgetId.COMPLETEASSET_TILE);
            back = new Container(UiAsset.BACKGROUND_TILE_ITEM_SMALL, WidgetId.COMPLETEASSET_TILE);

            front.setListener(this);
            front.setTouchable(Touchable.enabled);
            front.addListener(front.getListener());

            back.setTouchable(Touchable.enabled);
            back.setListener(this);
            back.addListener(back.getListener());

            initializeFrontView(front, textureAsset, defaultTextureAsset);
            initializeBackView(back, textureAsset, defaultTextureAsset);

            group.addActor(front);
        }

        private void initializeBackView(Container back, TextureAsset textureAsset, TextureAsset defaultTextureAsset) {
            Image collectableImage = new TextureAssetImage(textureAsset, defaultTextureAsset, true);
            collectableImage.setX(AssetConfig.scale(10));
            collectableImage.setY(AssetConfig.scale(20));
            back.addActor(collectableImage);

            final Label.LabelStyle labelStyle = skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class);
            final TextButton.TextButtonStyle textButtonStyle = skin.get(Config.SKIN_POPUP_COMPLETE_ASSET_BUTTON, TextButton.TextButtonStyle.class);
            final String name = resource.getName();
            // The label shows the required amount then the resource name, for example "50 "
            // followed by the name.
            final String labelText = requiredCount + " " + name;
            Label label = new IntlLabel(labelText, labelStyle);
            label.setAlignment(Align.left, Align.left);
            back.add(label).expand().center().padLeft(AssetConfig.scale(85)).left();
        }

        private void initializeFrontView(Container front, TextureAsset textureAsset, TextureAsset defaultTextureAsset) {
            Image collectableImage = new TextureAssetImage(textureAsset, defaultTextureAsset, true);
            collectableImage.setX(AssetConfig.scale(10));
            collectableImage.setY(AssetConfig.scale(20));
            front.addActor(collectableImage);

            final Label.LabelStyle labelStyle = skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class);
            final TextButton.TextButtonStyle textButtonStyle = skin.get(Config.SKIN_POPUP_COMPLETE_ASSET_BUTTON, TextButton.TextButtonStyle.class);
            final String name = resource.getName();
            final String labelText = requiredCount + " " + name;
            Label label = new Label(labelText, labelStyle);
            label.setAlignment(Align.left, Align.left);
            front.add(label).expand().center().padLeft(AssetConfig.scale(85)).left();
            // The market button uses the resource's own widget id, so a click lands in the
            // SILVER_123, GOLD_123 or CHEER_123 case and opens that resource's shop.
            widget = DbResource.getWidgetId(resource.getResource());
            // Short rows get the market button. Covered rows get the stamp instead.
            if (countDifference > 0) {
                Container goButtonContainer = new Container();
                goButtonContainer.setListener(this);
                if (countDifference > 0) {
                    Cell goButtonCell = goButtonContainer.addTextButton(UiAsset.BUTTON_SMALL, widget, "  "+UiText.EVERYONE_BUSY_GO_TO_MARKET.getText()+"  ", textButtonStyle, true);
                    ((TransformableButton) goButtonCell.expand().bottom().padBottom(AssetConfig.scale(22)).getActor()).getButton().getCells().get(0).padBottom(AssetConfig.scale(5));
                }
                toggleVerticalContainer.add(goButtonContainer).padTop(AssetConfig.scale(20));
            } else {
                TextureAssetImage completeStamp = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
                toggleVerticalContainer.clear();
                toggleVerticalContainer.add(completeStamp);
            }

            toggleVerticalContainer.setWidth(UiAsset.COMPLETE_STAMP.getWidth());
            toggleVerticalContainer.setHeight(UiAsset.COMPLETE_STAMP.getHeight());
            front.add(toggleVerticalContainer).padTop(AssetConfig.scale(-15)).padRight(AssetConfig.scale(18));
        }

        @Override
        public void click(IWidgetId widgetId) {
            switch ((WidgetId) widgetId) {
                case COMPLETEASSET_TILE:
                    animate();
                    break;
                case GOLD_BUY_BUTTON:
                    // Compares the player's holdings of this resource with the shortfall. The
                    // shortage popup always names silver with the shortfall as its amount.
                    if (User.getResourceCount(resource.getResource()) < countDifference) {
                        JamPopup.show(actor.userAsset.getAsset(), DbResource.Resource.SILVER, countDifference, JamPopup.JamPopupSource.COMPLETE_ASSET, "", "");
                        return;
                    }

                    onSufficientResource();
                    break;
                case SILVER_123:
                case GOLD_123:
                case CHEER_123:
                    // Opens the market on the shop page matching the clicked resource id and
                    // returns without touching this row.
                    KiwiGame.uiStage.market.activate();
                    KiwiGame.uiStage.market.initResourceShop((WidgetId) widgetId);
                    return;
                default:
                    break;
            }
        }

        public void flip() {
            if (flipped) {
                group.removeActor(back);
                group.addActor(front);
            } else {
                group.removeActor(front);
                group.addActor(back);
            }
            flipped = !flipped;
        }

        public void animate() {
            this.setTouchable(Touchable.disabled);
            moveAction = Actions.parallel(
                    Actions.moveBy(0, AssetConfig.scale(55), 0.15f),
                    Actions.scaleTo(1, 0.01f, 0.15f));

            group.addAction(moveAction, this);
        }

        /**
         * Same refresh as the collectable row. The gold total it shows still counts only
         * collectable rows.
         */
        private void updateView() {
            currentCount = User.getResourceCount(resource.getResource());
            countDifference = requiredCount - currentCount;
            mainButton.updateValueLabel("" + getTotalValue());
            placeCompleteStamp();
            parentPopup.checkAndToggleCompleteButton();
        }

        private void placeCompleteStamp() {
            TextureAssetImage completeStamp = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
            toggleVerticalContainer.clear();
            toggleVerticalContainer.add(completeStamp).expand().right();
        }

        /**
         * Subtracts the shortfall of this same resource through the difference map, then refreshes
         * the row and the popup's button.
         */
        public void onSufficientResource() {
            Map<DbResource.Resource, Integer> resourceMap = User.getNewResourceDifferenceMap();
            resourceMap.put(resource.getResource(), -1 * countDifference);
            User.updateResourceCount(resourceMap);
            updateView();
        }

        @Override
        public void onActionCompleted(Action action) {
            flip();
            moveAction = Actions.parallel(
                    Actions.moveBy(0, AssetConfig.scale(-55), 0.15f),
                    Actions.scaleTo(1, 1, 0.15f));

            group.addAction(moveAction, null);
            this.setTouchable(Touchable.enabled);
        }

        /**
         * Empty double-click handler; double clicks do nothing on this row.
         */
        @Override
        public void doubleClick(IWidgetId widgetId) {
        }

        @Override
        public void focus() {
        }

        @Override
        public void unfocus() {
        }
    }
}
