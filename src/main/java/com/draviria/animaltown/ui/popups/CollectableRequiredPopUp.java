/*
 * Shows a popup listing the collectables and resources a task needs, compares each required amount
 * with the user's current count, and lets the user buy missing collectables with gold or complete
 * the task. The constructor stores the requirement maps and context values, then builds one tile
 * per entry in a vertical scroll list. Each tile works out its shortfall (countDifference) when it
 * is created and again after a purchase. The popup sums the tiles' gold prices for the main button
 * and sets the button's label and enabled state from their shortfalls, and each tile calls back
 * into the popup after a purchase. Once everything is present, the main button deducts the items,
 * sends the resource deductions to the server and forwards a click to the parent listener.
 */
package com.draviria.animaltown.ui.popups;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.TextButtonStyleName;
import com.draviria.animaltown.actors.TrailSweeperGeneralStoreActor;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.backend.ServerApi;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.feature.piebaker.EnergyRefillPopUp;
import com.draviria.animaltown.ui.CustomSkin;
import com.draviria.animaltown.ui.common.InsetSize;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.UiText;
import com.draviria.animaltown.ui.common.VerticalButtonView;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.ui.trailsweeper.TSNodeImage;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserAsset;
import com.draviria.animaltown.util.Utility;
import com.draviria.backend.ServerAction;
import com.draviria.core.actors.TextureAssetImage;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.assets.TextureAsset;
import com.draviria.core.groups.ActionGroup;
import com.draviria.core.ui.basic.Container;
import com.draviria.core.ui.basic.IClickListener;
import com.draviria.core.ui.basic.IWidgetId;
import com.draviria.core.ui.basic.TransformableContainer;
import com.draviria.core.ui.basic.VerticalContainer;
import com.draviria.core.ui.listeners.ActionCompleteListener;
import com.draviria.core.ui.popup.PopupGroup;
import com.draviria.core.ui.view.button.CompositeButton;
import com.draviria.core.ui.view.button.CustomDisablingTextButton;
import com.draviria.core.ui.view.label.IntlLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectableRequiredPopUp extends PopUp {

	protected Label titleLabel;

	/**
	 * Filled by showCollectableItemsView, with one view per map entry. A view appears here even
	 * when its tile is hidden from the list, so hidden items still count toward totals, button
	 * state and deductions.
	 */
	protected List<CollectableItemView> collectableItemsViewList = new ArrayList<>();
	protected List<ResourceItemView> resourceItemsViewList = new ArrayList<>();

	int silverCost = 0;

	/**
	 * Keys become collectable tiles. The map must be non-null before initializePopup runs, because
	 * its keySet is iterated there.
	 */
	Map<Collectable, Integer> collectableRequireMap = null;

	/**
	 * Keys become resource tiles. It is iterated the same way, so it also must not be null.
	 */
	Map<DbResource, Integer> resourceRequireMap = null;

	Map<IGameItem, Integer> rewards = null;

	Image iconImage = null;

	CustomSkin skin;

	String title;

	/**
	 * The listener that is told parentWidgetId after a completed task and GO_BUTTON before the
	 * general store opens. It may be null, and both uses check for that.
	 */
	IClickListener iClickListener;

	WidgetId parentWidgetId;

	/**
	 * Passed to every JamPopup shown for a shortage. onSufficientResource also reads its name, so
	 * a collectable purchase needs it to be non-null.
	 */
	JamPopup.JamPopupSource jamSource;

	/**
	 * Analytics parameters from the caller. They are copied into each collectable purchase's
	 * parameters and passed to the collectable reduction when the task completes.
	 */
	Map<String, String> extraParams;

	/**
	 * Context of the node being cleared. It goes only into the analytics map sent with the
	 * resource exchange in click.
	 */
	String nodeId;
	int entryId;
	String mapCategory;
	String mapId;
	String obstacleId;

	public CollectableRequiredPopUp(IClickListener iClickListener, WidgetId parentWidgetId, Map<Collectable, Integer> collectableRequireMap, Map<DbResource, Integer> resourceRequireMap, CustomSkin skin, String title, String nodeId, int entryId, String mapId,
									String mapCategory, String obstacleId, JamPopup.JamPopupSource jamSource, Map<String, String> initialParams) {
		// The popup always uses the medium background and the COMPLETE_BUILDING_POPUP id, whatever
		// the caller is.
		super(UiAsset.BACKGROUND_MEDIUM, WidgetId.COMPLETE_BUILDING_POPUP);
		this.skin = skin;
		this.title = title;
		this.collectableRequireMap = collectableRequireMap;
		this.resourceRequireMap = resourceRequireMap;
		this.iClickListener = iClickListener;
		this.parentWidgetId = parentWidgetId;
		this.jamSource = jamSource;
		this.extraParams = initialParams;
		this.nodeId = nodeId;
		this.entryId = entryId;
		this.mapCategory = mapCategory;
		this.mapId = mapId;
		this.obstacleId = obstacleId;
		// Every field has to be assigned before this call, because building the popup reads the
		// maps, skin, title and listener.
		initializePopup();
	}

	@Override
	public void focus() {

	}

	@Override
	public void unfocus() {

	}

	@Override
	protected void pushRequiredTextureAssets() {

	}

	protected void initializePopup() {
		// The title row also adds the small close button. Its click reaches click() as
		// CLOSE_BUTTON, which stashes the popup.
		titleLabel = initTitleAndCloseButton(title, (int) AssetConfig.scale(317), (int) getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE,false).findActor(POPUP_TITLE);
		VerticalContainer container = new VerticalContainer(InsetSize.BACKGROUND_WINDOW_BROWN_MEDIUM, UiAsset.BACKGROUND_FULLSCREEN_WINDOW);
		// Centres the brown container horizontally in the popup, with a one-pixel shift to the
		// left, and places it above the main button area.
		container.setX((getWidth() - container.getWidth()) / 2 -1);
		container.setY(AssetConfig.scale(82));
		addActor(container);
		// Tiles must be built before the button is created, because getTotalValue on the next
		// lines sums the tile list. With an empty list the button would show a cost of 0.
		showCollectableItemsView(container);
		Label.LabelStyle labelStyle = KiwiGame.getSkin().getStyle(LabelStyleName.COMPLETE_ASSET_BUTTON_LABEL);
		TextButton.TextButtonStyle textButtonStyle = KiwiGame.getSkin().getStyle(TextButtonStyleName.COMPLETE_ASSET_SUB_BUTTON_LABEL);

		// The first text is the summed gold cost of every short collectable, padded with leading
		// spaces, and the second is the buy-all text. For example, shortfalls of 3 and 2 at 5 gold
		// each give "     25".
		mainButton = new CompositeButton(UiAsset.BUTTON_MEDIUM_LARGE, labelStyle, UiAsset.GOLD_BUTTON, textButtonStyle, WidgetId.COMPLETE_ASSET_BUTTON, WidgetId.LABEL_NAME, WidgetId.SUB_BUTTON, "     " + getTotalValue(), UiText.COMPLETE_CONTRACT_POPUP_BUY_ALL.getText(), this);
		mainButton.setTouchable(Touchable.enabled);
		mainButton.setListener(this);
		mainButton.addListener(mainButton.getListener());
		add(new TransformableContainer(mainButton)).expandY().bottom().padBottom(AssetConfig.scale(-65)).center();
		// Replaces the button's contents straight away if every item is already owned or if
		// nothing can be bought.
		checkAndToggleCompleteButton();
	}

	/**
	 * Picks one of three button states from the tile shortfalls. With nothing missing, the label
	 * becomes the acquired message and the button is enabled. If everything missing can be bought
	 * with gold, the button is left untouched. Otherwise, the label becomes the padded buy-all
	 * text and the button is disabled.
	 */
	public void checkAndToggleCompleteButton() {
		String buyAllText = "  " + UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText() + "  ";
		String allItemQuantityMessage = UiText.TRAIL_SWEEPRE_COLLECTABLE_AQUIRED.getText();
		if (isAllRequiredItemsExist()) {
			mainButton.setVisible(true);
			mainButton.clearChildren();
			mainButton.addLabel(allItemQuantityMessage, KiwiGame.getSkin().getStyle(LabelStyleName.BUTTON_VIEW_TEXT), WidgetId.LABEL_NAME, true).padBottom(AssetConfig.scale(0)).center().expand().padLeft(AssetConfig.scale(10)).padRight(AssetConfig.scale(10));
			enableMainButton();
		} else if (canBuyAllItems()){
			// the main button keeps its buy-all label and gold cost
		} else {
			mainButton.clearChildren();
			mainButton.addLabel(buyAllText, KiwiGame.getSkin().getStyle(LabelStyleName.BUTTON_VIEW_TEXT), WidgetId.LABEL_NAME, false).center().expand();
			disableMainButton();
		}
	}

	/**
	 * Returns false as soon as a short collectable has no gold price (requiredGold stays 0 when
	 * exchangeCount is 0) or any resource is short. Resources have no gold price on this path. An
	 * empty popup returns true.
	 */
	private boolean canBuyAllItems() {
		for (CollectableItemView itemView:collectableItemsViewList) {
			if (itemView.countDifference > 0 && itemView.requiredGold <= 0) {
				return false;
			}
		}
		for (ResourceItemView itemView:resourceItemsViewList) {
			if (itemView.countDifference > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only when no tile is short. A countDifference of zero or below means the user owns at
	 * least the required amount, and an empty popup counts as complete.
	 */
	private boolean isAllRequiredItemsExist(){
		for (CollectableItemView itemView:collectableItemsViewList) {
			if (itemView.countDifference > 0) {
				return false;
			}
		}
		for (ResourceItemView itemView:resourceItemsViewList) {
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
	 * Adds requiredGold only for collectable tiles still short. Resource tiles never add to it,
	 * and a tile that has been bought (countDifference now 0) drops out. For example, tiles with
	 * gold 15 (short) and 10 (owned) give 15.
	 */
	protected int getTotalValue() {
		int totalValue = 0;
		for (CollectableItemView itemView: collectableItemsViewList) {
			if (itemView.countDifference > 0)
				totalValue += itemView.requiredGold;
		}
		return totalValue;
	}

	protected CompositeButton mainButton;

	/**
	 * Lays out one row per requirement in a vertically scrolling list and records every view in
	 * the tile lists.
	 */
	private void showCollectableItemsView(Container vContainer) {

		VerticalContainer itemsScrollTable = new VerticalContainer();
		ScrollPane scrollPane = new ScrollPane(itemsScrollTable);

		int count = 0;
		for (Collectable collectable : collectableRequireMap.keySet()) {

			CollectableItemView collectableItemView = new CollectableItemView(collectable, collectableRequireMap.get(collectable), this);
			collectableItemsViewList.add(collectableItemView);
			// The neighbor-helper collectable gets a view for the totals but no row. Because count
			// is not incremented, the next visible tile can still be the first row.
			if(collectable.id.contains(Config.SOCIAL_NEIGHBOR_HELPER_COLLECTABLE))
				continue;
			// Every row after the first is pulled up by 4 scaled units, so the tile backgrounds
			// overlap slightly. The first row keeps its normal position.
			if (count != 0)
				itemsScrollTable.add(collectableItemView).padTop(AssetConfig.scale(-4));
			else
				itemsScrollTable.add(collectableItemView);

			itemsScrollTable.row();
			count++;
		}

		for (DbResource resource : resourceRequireMap.keySet()) {

			ResourceItemView resourceItemView = new ResourceItemView(resource, resourceRequireMap.get(resource), this);
			resourceItemsViewList.add(resourceItemView);
			if (count != 0)
				itemsScrollTable.add(resourceItemView).padTop(AssetConfig.scale(-4));
			else
				itemsScrollTable.add(resourceItemView);

			itemsScrollTable.row();
			count++;
		}


		itemsScrollTable.padLeft(AssetConfig.scale(6)).align(Align.top);

		vContainer.add(scrollPane).prefHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight() * 3 - AssetConfig.scale(10)).padTop(AssetConfig.scale(9));
		scrollPane.setScrollingDisabled(true, false);
	}

	private void showItemsView(Container vContainer) {

		Table itemsScrollTable = new Table();
		ScrollPane scrollPane = new ScrollPane(itemsScrollTable);

		int y = (int)AssetConfig.scale(145);
		int space = (int)AssetConfig.scale(8);
		int count = 0;
		for (Collectable collectable : collectableRequireMap.keySet()) {

			CollectableItemView collectableItemView = new CollectableItemView(collectable, collectableRequireMap.get(collectable), this);
			collectableItemsViewList.add(collectableItemView);
			if(collectableItemView.collectable.id.contains(Config.SOCIAL_NEIGHBOR_HELPER_COLLECTABLE))
				continue;

			collectableItemView.setX(space);
			collectableItemView.setY(y);
			if (count != 0)
				itemsScrollTable.add(collectableItemView);
			else
				itemsScrollTable.add(collectableItemView);

			y = (int) (y - AssetConfig.scale(70));
			itemsScrollTable.row();
			count++;
		}

		vContainer.add(scrollPane);
		scrollPane.setWidth(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getWidth() + AssetConfig.scale(10));
		scrollPane.setHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight() * 3 + AssetConfig.scale(10));
		scrollPane.setScrollingDisabled(false, false);
		vContainer.debug();
	}

	@Override
	public void click(IWidgetId widgetId) {
		// The main button and its sub button share one path, and after their case the switch falls
		// into default, which only breaks.
		switch ((WidgetId) widgetId) {
			case CLOSE_BUTTON:
				stash(true);
				break;
			case SUB_BUTTON:
			case COMPLETE_ASSET_BUTTON:
				try {
					// The branch is chosen by the main button's current label text, which
					// checkAndToggleCompleteButton may have replaced.
					String mainLabelText = ((Label)(mainButton.getCell(WidgetId.LABEL_NAME).getActor())).getText().toString();
					if (mainLabelText.equals(UiText.COMPLETE_ASSET_POPUP_BUY_ALL.getText()) || mainLabelText.equals(UiText.COMPLETE_CONTRACT_POPUP_BUY_ALL.getText())) {
						int totalValue = getTotalValue();
						// The whole buy-all price is checked against gold first. When gold is too
						// low, a JamPopup asks for the full total and nothing is bought.
						if (User.getResourceCount(DbResource.Resource.GOLD) < totalValue) {
							JamPopup.show(null, DbResource.Resource.GOLD, totalValue, jamSource,"","");
							return;
						}

						// Only views still short buy, the hidden neighbor-helper view among them, so
						// the charge is the total checked above; a view already bought or never short
						// is not charged or changed.
						for (CollectableItemView itemView : collectableItemsViewList) {
							if (itemView.countDifference > 0)
								itemView.onSufficientResource();
						}
					} else {
						// For a TSNodeImage parent, the node's own availability check can stop
						// completion before anything is deducted.
						if (iClickListener != null && iClickListener instanceof TSNodeImage && ! ((TSNodeImage)iClickListener).checkResourceAvailibility()){
							return;
						}
						stash(true);
						// Every tile, hidden neighbor-helper included, is reduced by its full
						// requiredCount rather than by its shortfall. A NegativeCountException is
						// printed, and the loop moves on to the remaining tiles.
						for (CollectableItemView itemView: collectableItemsViewList) {
							try {
								User.reduceCollectableCountFromMinigame(itemView.collectable,itemView.requiredCount,null,true, extraParams);
							} catch (User.NegativeCountException e) {
								e.printStackTrace();
							}
						}
						
						// Each resource is deducted only if the user holds at least the required
						// amount, as a negative difference. For example, a required count of 4
						// puts -4.
						Map<DbResource.Resource, Integer> resReduceMap = User.getNewResourceDifferenceMap();
						for(ResourceItemView resView : resourceItemsViewList){
							if(User.getResourceCount(resView.resource.getResource()) >= resView.requiredCount)
								resReduceMap.put(resView.resource.getResource(), 0- resView.requiredCount);
						}
						if(resReduceMap.size() > 0) {
							// A fresh analytics map is cleared and filled with the trail-sweeper
							// context, then sent with the RESOURCE_EXCHANGE action. The same
							// difference map is then applied to the local counts.
							Map<String, String> extraParams = Utility.getExtraParamMap();
							extraParams.clear();
							extraParams.put("category", "metagame");
							extraParams.put("mode", "received");
							extraParams.put("minigame_id", "trailsweeper");
							extraParams.put("minigame_source", mapId);
							extraParams.put("probability_table_id", nodeId);
							extraParams.put("position", obstacleId);
							extraParams.put("total_rounds", "" + entryId);
							extraParams.put("item_type_7", mapCategory);
							ServerApi.takeAction(ServerAction.RESOURCE_EXCHANGE, resReduceMap, "invest", extraParams,true);
							User.updateResourceCount(resReduceMap);
						}
						// The parent learns of completion only after the deductions. Both the
						// listener and the id must be set.
						if(iClickListener != null && parentWidgetId != null)
							iClickListener.click(parentWidgetId);
					}
				} catch (Exception e) {
					// Any exception in either branch stashes the popup, using stash() without an
					// argument, and prints the trace.
					stash();
					e.printStackTrace();
				}

			default:
				break;
		}
	}

	/**
	 * A tile showing one required resource, with a front face (amount and go-to-market button, or
	 * a complete stamp) and a back face. Clicking either face triggers animate, which swaps the
	 * two.
	 */
	protected class ResourceItemView extends Container implements IClickListener, ActionCompleteListener{
		/**
		 * The animation currently running on group. animate and onActionCompleted replace it.
		 */
		Action moveAction;
		Label valueLabel;
		WidgetId widget;
		VerticalContainer toggleVerticalContainer = new VerticalContainer();
		/**
		 * Tracks which face is inside group. flip toggles it on each call.
		 */
		boolean flipped = false;
		private ActionGroup group;
		CollectableRequiredPopUp parentPopup;
		DbResource resource;
		int requiredCount;
		int currentCount;
		/**
		 * requiredCount minus the user's current count of this resource. A value above zero means
		 * short. It is set in the constructor and recomputed only by updateView.
		 */
		int countDifference;
		Container front;
		Container back;

		public ResourceItemView(DbResource _resource, int quantity, CollectableRequiredPopUp popupRef) {
			setName(_resource.getName());
			setWidth(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getWidth());
			setHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight());
			group = new ActionGroup();
			group.setWidth(getWidth());
			group.setHeight(getHeight());
			add(group).align(Align.center);
			parentPopup = popupRef;
			resource = _resource;
			requiredCount = quantity;
			// The shortfall is fixed here from the current resource count, before the faces are
			// built. initializeFrontView depends on it to choose the button or the stamp.
			currentCount = User.getResourceCount(_resource.getResource());
			countDifference = (requiredCount - currentCount);
			// The tile icon path comes from the lowercased resource id plus "_button_large.png".
			// The axe texture is passed alongside it as the default asset.
			String resourceTexture = Config.ASSET_FOLDER_RESOURCES + "/" + Utility.toLowerCase(resource.id) + "_button_large.png";
			String defaultTexture = Config.ASSET_FOLDER_RESOURCES + "/" + "axe_button_large.png";
			TextureAsset textureAsset = TextureAsset.get(resourceTexture, 0, 0, 64, 64, true);
			TextureAsset defaultTextureAsset = TextureAsset.get(defaultTexture, 0, 0, 64, 64, true);

			// Both faces carry COMPLETEASSET_TILE, so a click on either routes to animate in
			// click().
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
			// Only the front is added at first. The back is attached only when flip swaps the
			// faces.
			group.addActor(front);
		}

		private void initializeBackView(Container back, TextureAsset textureAsset, TextureAsset defaultTextureAsset) {
			Image image = new TextureAssetImage(textureAsset, defaultTextureAsset, true);
			image.setX(AssetConfig.scale(10));
			image.setY(AssetConfig.scale(7));
			back.addActor(image);

			Label.LabelStyle labelStyle = skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class);
			TextButton.TextButtonStyle textButtonStyle = skin.get(Config.SKIN_POPUP_COMPLETE_ASSET_BUTTON, TextButton.TextButtonStyle.class);
			String buttonText;
			String assetName = this.resource.getName();
			buttonText = requiredCount + " " + assetName;

			Label label1 = new IntlLabel(buttonText, labelStyle);
			label1.setAlignment(Align.left, Align.left);
			back.add(label1).expand().center().padLeft(AssetConfig.scale(85)).left();
		}

		private void initializeFrontView(Container front, TextureAsset textureAsset, TextureAsset defaultTextureAsset) {
			Image image = new TextureAssetImage(textureAsset, defaultTextureAsset, true);
			image.setX(AssetConfig.scale(10));
			image.setY(AssetConfig.scale(7));
			front.addActor(image);

			Label.LabelStyle labelStyle = skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class);
			TextButton.TextButtonStyle textButtonStyle = skin.get(Config.SKIN_POPUP_COMPLETE_ASSET_BUTTON, TextButton.TextButtonStyle.class);
			String buttonText;
			String assetName = this.resource.getName();
			buttonText = requiredCount + " " + assetName;

			Label label1 = new Label(buttonText, labelStyle);
			label1.setAlignment(Align.left, Align.left);
			front.add(label1).expand().center().padLeft(AssetConfig.scale(85)).left();

			// The go-to-market button uses the resource's own widget id, so its click arrives as
			// one of the per-resource cases (SILVER_123 and so on) in click().
			widget = DbResource.getWidgetId(resource.getResource());

			// A short resource gets a go-to-market button, and a resource already owned gets the
			// complete stamp in the same container.
			if (countDifference > 0) {
					Container goToMarket = new Container(WidgetId.GO_BUTTON);
					goToMarket.setListener(this);
					goToMarket.setTransform(true);
					((CustomDisablingTextButton) goToMarket.addTextButton(UiAsset.BUTTON_SMALL, widget, UiText.EVERYONE_BUSY_GO_TO_MARKET.getText(), KiwiGame.getSkin().getStyle(TextButtonStyleName.NORMAL_12_CUSTOMBROWN), true).getActor().getChildren().get(0)).getCells().get(0).padTop(AssetConfig.scale(-8));
					toggleVerticalContainer.add(goToMarket).padTop(AssetConfig.scale(20));
			} else {
				TextureAssetImage completeSpriteActor = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
				toggleVerticalContainer.clear();
				toggleVerticalContainer.add(completeSpriteActor);
			}

			toggleVerticalContainer.setWidth(UiAsset.COMPLETE_STAMP.getWidth());
			toggleVerticalContainer.setHeight(UiAsset.COMPLETE_STAMP.getHeight());
			front.add(toggleVerticalContainer).padTop(AssetConfig.scale(-15)).padRight(AssetConfig.scale(18));
		}

		public void animate() {
			// Input is disabled so a second click cannot start another animation before
			// onActionCompleted turns it back on.
			setTouchable(Touchable.disabled);
			// Raises the tile 55 scaled units while squashing its height to 1% over 0.15 seconds.
			// Passing this as the listener makes onActionCompleted swap faces while the tile is
			// flat.
			moveAction = Actions.parallel(Actions.moveBy(0, AssetConfig.scale(55), 0.15f), Actions.scaleTo(1, 0.01f, 0.15f));
			group.addAction(moveAction, this);
		}

		public void flip(){
			if(flipped) {
				group.removeActor(back);
				group.addActor(front);
			} else {
				group.removeActor(front);
				group.addActor(back);
			}
			flipped = !flipped;
		}

		private void placeCompleteStamp(){
			TextureAssetImage completeSpriteActor = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
			toggleVerticalContainer.clear();
			toggleVerticalContainer.add(completeSpriteActor).expand().right();
		}

		@Override
		public void click(IWidgetId widgetId) {
			switch ((WidgetId) widgetId) {
				case COMPLETEASSET_TILE:
					animate();
					break;

				case SILVER_123:
				{
					// Each resource's market button opens a JamPopup for that resource with the
					// full required count, then stashes this popup.
					JamPopup.show(null, DbResource.Resource.SILVER, requiredCount,jamSource,"","");
					parentPopup.stash();
					return;
				}
				case GOLD_123:
				{
					JamPopup.show(null,DbResource.Resource.GOLD, requiredCount,jamSource,"","");
					parentPopup.stash();
					return;
				}
				case CHEER_123:
				{
					JamPopup.show(null, DbResource.Resource.CHEER, requiredCount,jamSource,"","");
					parentPopup.stash();
					return;
				}
				case AXE_123:
				{
					JamPopup.show(null, DbResource.Resource.AXE, requiredCount,jamSource,"","");
					parentPopup.stash();
					return;
				}
				case GOLD_BUY_BUTTON:
					// Compares the user's count of this same resource with the shortfall, and
					// opens a gold JamPopup for the shortfall amount when it falls short.
					if (User.getResourceCount(resource.getResource()) < countDifference) {
						JamPopup.show(null, DbResource.Resource.GOLD, countDifference,jamSource,"","");
						return;
					}
					onSufficientResource();
					break;
				default:
					break;
			}
		}

		/**
		 * Rereads the count and shortfall, refreshes the main button's summed gold cost, shows the
		 * stamp, and lets the popup re-evaluate the main button's state.
		 */
		private void updateView() {
			currentCount = User.getResourceCount(resource.getResource());
			countDifference = (requiredCount - currentCount);
			mainButton.updateValueLabel("" + getTotalValue());
			placeCompleteStamp();
			parentPopup.checkAndToggleCompleteButton();
		}

		/**
		 * Puts the negative shortfall of this resource into a difference map and applies it to the
		 * local counts, then refreshes the view.
		 */
		public void onSufficientResource(){
			Map<DbResource.Resource, Integer> resReduceMap = User.getNewResourceDifferenceMap();
			resReduceMap.put(resource.getResource(), -countDifference);
			User.updateResourceCount(resReduceMap);
			updateView();
		}

		@Override
		public void doubleClick(IWidgetId widgetId) {
		}

		@Override
		public void focus() {
		}

		@Override
		public void unfocus() {
		}

		@Override
		public void onActionCompleted(Action action) {
			flip();
			// Runs after the face swap. It moves the tile back down by the same 55 units and
			// restores full height, with no listener, and turns input back on.
			moveAction = Actions.parallel(Actions.moveBy(0, AssetConfig.scale(-55), 0.15f), Actions.scaleTo(1, 1, 0.15f));
			group.addAction(moveAction, null);
			setTouchable(Touchable.enabled);
		}
	}

	/**
	 * A tile showing one required collectable. It has a front face (name, owned/required count,
	 * and a gold buy button, energy refill button or complete stamp) and a back face (description,
	 * plus a Go button when a general-store asset produces the item). Its shortfall and gold price
	 * are read by the outer popup.
	 */
	public class CollectableItemView extends Container implements IClickListener, ActionCompleteListener{
		Action moveAction;
		/**
		 * Set as a side effect of shouldAddGoButtonForGeneralStore to the first matching store
		 * asset. GO_BUTTON later pans to this asset's actor.
		 */
		UserAsset uAsset;
		Label valueLabel;
		VerticalContainer toggleVerticalContainer = new VerticalContainer();
		/**
		 * Gold price of the current shortfall, as exchangeCount times countDifference. It stays 0
		 * when the collectable has no exchange count, and canBuyAllItems treats such an item as
		 * not buyable.
		 */
		int requiredGold = 0;
		int exchangeCount = 0;
		boolean flipped = false;
		private ActionGroup group;
		CollectableRequiredPopUp parentPopup;
		Collectable collectable;
		int requiredCount;
		int currentCount;
		int countDifference;
		Container front;
		Container back;

		public CollectableItemView(Collectable _collectable, int quantity, CollectableRequiredPopUp popupRef) {
			setName(_collectable.getName());
			setWidth(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getWidth());
			setHeight(UiAsset.BACKGROUND_TILE_ITEM_SMALL.getHeight());
			group = new ActionGroup();
			group.setWidth(getWidth());
			group.setHeight(getHeight());
			add(group).align(Align.center);
			parentPopup = popupRef;
			collectable = _collectable;
			requiredCount = quantity;
			currentCount = User.getCollectableCount(_collectable.id);
			countDifference = (requiredCount - currentCount);
			// The per-unit gold price. Zero or below means the front face gets no gold buy button.
			exchangeCount = collectable.getExchangeCount(false);
			setTouchable(Touchable.enabled);

			front = new Container(UiAsset.BACKGROUND_TILE_ITEM_SMALL, WidgetId.COMPLETEASSET_TILE);
			back = new Container(UiAsset.BACKGROUND_TILE_ITEM_SMALL, WidgetId.COMPLETEASSET_TILE);

			front.setListener(this);
			front.setTouchable(Touchable.enabled);
			front.addListener(front.getListener());
			back.setTouchable(Touchable.enabled);
			back.setListener(this);
			back.addListener(back.getListener());
			initializeFrontView(front);
			// The back is built after the front, so the general-store lookup that sets uAsset runs
			// during construction.
			initializeBackView(back);
			group.addActor(front);
		}

		private void initializeBackView(Container back) {

			Image image = new TextureAssetImage(collectable.getInventoryTextureAsset(), collectable.getDefaultInventoryTextureAsset(), true);
			image.setScaleX(0.55f);
			image.setScaleY(0.55f);
			image.setX(AssetConfig.scale(-14));
			image.setY(AssetConfig.scale(-50));
			((TextureAssetImage)image).setInputListener(null);
			back.addActor(image);

			String description = collectable.getDescription();
			Label.LabelStyle labelStyle = KiwiGame.getSkin().getStyle(LabelStyleName.COMPLETE_ASSET_DESC);
			Label label2 = new IntlLabel(description, labelStyle);
			label2.setWrap(true);
			back.add(label2).expand().center().padLeft(AssetConfig.scale(75)).left().padBottom(AssetConfig.scale(15)).prefWidth(AssetConfig.scale(300));

			// The Go button goes on the back face only, so the user must flip the tile to reach
			// the general store.
			if(shouldAddGoButtonForGeneralStore()) {
				back.addTextButton(UiAsset.BUTTON_SMALL, WidgetId.GO_BUTTON, "Go!", KiwiGame.getSkin().getStyle(TextButtonStyleName.BOLD_20_CUSTOMBROWN), true)
						.padRight(AssetConfig.scale(10))
						.padBottom(AssetConfig.scale(10));}
		}

		private void initializeFrontView(Container front) {

			Image image = new TextureAssetImage(collectable.getInventoryTextureAsset(), collectable.getDefaultInventoryTextureAsset(), true);
			image.setScaleX(0.55f);
			image.setScaleY(0.55f);
			image.setX(AssetConfig.scale(-14));
			image.setY(AssetConfig.scale(-50));
			((TextureAssetImage)image).setInputListener(null);
			front.addActor(image);

			//initializing top label
			String assetName = this.collectable.name;
			Label label1 = new IntlLabel(assetName, skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class), true);
			label1.setAlignment(Align.left, Align.left);
			front.add(label1).expand().center().padLeft(AssetConfig.scale(90)).left().padBottom(AssetConfig.scale(20));

			//initializing count label and buy button
			Label.LabelStyle labelStyle = skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class);
			TextButton.TextButtonStyle textButtonStyle = skin.get(Config.SKIN_POPUP_SELL_BUTTON, TextButton.TextButtonStyle.class);
			Label.LabelStyle labelStyle2 = skin.get(LabelStyleName.BOLD_18_CUSTOM_BROWN.getName(), Label.LabelStyle.class);
			String description = this.collectable.getDescription();
			// Only a short collectable gets the owned/required label and a purchase control. For
			// example, owning 7 of 10 shows "7/10".
			if (countDifference > 0) {
				valueLabel = new Label(currentCount + "/" + requiredCount, labelStyle2);
				toggleVerticalContainer.add(valueLabel).expand().padBottom(AssetConfig.scale(-5)).padLeft(AssetConfig.scale(-3)).top();
				Container buyButtonContainer = new Container();
				buyButtonContainer.setListener(this);
				if (exchangeCount > 0) {
					// For example, an exchangeCount of 5 with a shortfall of 3 gives a 15-gold
					// button.
					requiredGold = exchangeCount * countDifference;
					VerticalButtonView buttonView = new VerticalButtonView(UiAsset.QUEST_TASKS_SKIP_BG, UiAsset.GOLD_SMALL, "" + requiredGold, this, skin, WidgetId.GOLD_BUY_BUTTON);
					TransformableContainer container = new TransformableContainer(buttonView);
					buyButtonContainer.add(container);
					buttonView.setListener(this);
					buttonView.addListener(buttonView.getListener());
				} else {
					// A collectable with no gold price gets a refill button only if it is the
					// energy collectable. Any other such item has no purchase control.
					if (collectable != null && collectable.id.equals("energy_collectable")) {
						Container refill = new Container(WidgetId.GO_BUTTON);
						refill.setListener(this);
						refill.setTransform(true);
						((CustomDisablingTextButton) refill.addTextButton(UiAsset.BUTTON_SMALL, WidgetId.REFILL_ENERGY, UiText.ENERGY_REFILL.getText(), KiwiGame.getSkin().getStyle(TextButtonStyleName.BOLD_20_CUSTOMBROWN), true).getActor().getChildren().get(0)).getCells().get(0).padTop(AssetConfig.scale(-8));
						refill.setScaleX(0.7f);
						refill.setScaleY(0.7f);
						buyButtonContainer.add(refill).padTop(AssetConfig.scale(-10)).padRight(AssetConfig.scale(-20));
					}
				}
				toggleVerticalContainer.add(buyButtonContainer);
			} else {
				TextureAssetImage completeSpriteActor = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
				toggleVerticalContainer.clear();
				toggleVerticalContainer.add(completeSpriteActor);
			}
			toggleVerticalContainer.setWidth(UiAsset.COMPLETE_STAMP.getWidth());
			toggleVerticalContainer.setHeight(UiAsset.COMPLETE_STAMP.getHeight());
			front.add(toggleVerticalContainer).padTop(AssetConfig.scale(-15)).padRight(AssetConfig.scale(18));
		}

		/**
		 * Checks two fixed store assets in order and returns true for the first one the user owns
		 * that produces this collectable and is not in transition. Any exception is printed and
		 * treated as false.
		 */
		private boolean shouldAddGoButtonForGeneralStore() {
			try {
				List<UserAsset> assets = UserAsset.getUserAssetsbyAssetId("sw_swashbuckler_cove");
				if (assets.size() > 0 && AssetHelper.isCollectableProducedFromAsset((uAsset = assets.get(0)).getAsset().id, collectable.id) && !uAsset.isInTransition()) {
					return true;
				}
				assets = UserAsset.getUserAssetsbyAssetId("pm_open_air_kitchen");
				if (assets.size() > 0 && AssetHelper.isCollectableProducedFromAsset((uAsset = assets.get(0)).getAsset().id, collectable.id) && !uAsset.isInTransition()) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		public void flip(){
			if(flipped) {
				group.removeActor(back);
				group.addActor(front);
			} else {
				group.removeActor(front);
				group.addActor(back);
			}
			flipped = !flipped;
		}


		public void animate() {
			setTouchable(Touchable.disabled);
			moveAction = Actions.parallel(Actions.moveBy(0, AssetConfig.scale(55), 0.15f), Actions.scaleTo(1, 0.01f, 0.15f));
			group.addAction(moveAction, this);
		}

		private void placeCompleteStamp(){
			TextureAssetImage completeSpriteActor = new TextureAssetImage(UiAsset.COMPLETE_STAMP.getAsset());
			toggleVerticalContainer.clear();
			toggleVerticalContainer.add(completeSpriteActor);
		}

		@Override
		public void click(IWidgetId widgetId) {
			switch ((WidgetId) widgetId) {
				case COMPLETEASSET_TILE:
					animate();
					break;
				case GOLD_BUY_BUTTON:
					// The price is recomputed from the current shortfall before the gold check. If
					// gold is short, a JamPopup asks for that amount and nothing is bought.
					requiredGold = countDifference * exchangeCount;
					if (User.getResourceCount(DbResource.Resource.GOLD) < requiredGold) {
						JamPopup.show(null, DbResource.Resource.GOLD, requiredGold, jamSource,"","");
						return;
					}
					onSufficientResource();
					break;
				case GO_BUTTON:
					try{
						// The popup is stashed and the parent told about GO_BUTTON before the
						// camera pans. A null uAsset, or an actor of another type, is caught and
						// printed.
						parentPopup.stash(true);
						if(iClickListener != null)
							iClickListener.click(WidgetId.GO_BUTTON);
						TrailSweeperGeneralStoreActor generalStoreActor = (TrailSweeperGeneralStoreActor) uAsset.getAssociatedActor();
						KiwiGame.gameStage.panToActor(generalStoreActor, 0.0f);
						generalStoreActor.showContractPopUp();
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case REFILL_ENERGY:
					// The refill popup opens only while energy is below its maximum, and this
					// popup is stashed only in that case.
					if(User.getCollectableCount("energy_collectable") < AssetHelper.getCollectableById("energy_collectable").maxCount){
						PopupGroup.getInstance().addPopUp(new EnergyRefillPopUp(EnergyRefillPopUp.EnergyRefillShopSource.ENERGY_PROGRESS_BAR.name()));
						parentPopup.stash();
					}
					break;
				default:
					break;
			}
		}
		/**
		 * Rereads the owned count, so a purchase brings countDifference to 0 and removes this tile
		 * from getTotalValue. The main button's cost and state are then refreshed.
		 */
		private void updateView() {
			currentCount = User.getCollectableCount(collectable.id);
			countDifference = (requiredCount - currentCount);
			mainButton.updateValueLabel("" + getTotalValue());
			placeCompleteStamp();
			parentPopup.checkAndToggleCompleteButton();
		}
		
		/**
		 * True when the user owns at least the required amount, meaning a shortfall of 0 or less.
		 */
		public boolean isCountSufficient(){
			return countDifference < 1;
		}

		/**
		 * Adds exactly the shortfall to the collectable, charging requiredGold through a
		 * difference map that is applied to the local counts afterwards. For example, a shortfall
		 * of 3 at 5 each adds 3 items and deducts 15 gold.
		 */
		public void onSufficientResource(){
			Map<DbResource.Resource, Integer> resReduceMap = User.getNewResourceDifferenceMap();
			resReduceMap.put(DbResource.Resource.GOLD, -requiredGold);
			JamPopup.JamPopupSource source = jamSource;
			// These keys go on a copy of the map given to the popup's constructor, so later calls,
			// including the reductions in the outer click, keep the constructor's keys alone.
			// jamSource must be non-null here.
			Map<String, String> extraParams = Utility.getExtraParamMap();
			extraParams.putAll(CollectableRequiredPopUp.this.extraParams);
			extraParams.put("collectable_sink_category", source.getName());
			extraParams.put("is_meta_game", "true");

			extraParams.put("mode", "purchase");
			// The difference map is passed in alongside the item count before the same map is
			// applied to local resources on the next line.
			User.addCollectableCountFromMinigame(collectable, countDifference, resReduceMap, extraParams);
			User.updateResourceCount(resReduceMap);
			updateView();
		}

		@Override
		public void onActionCompleted(Action action) {
			// Same completion sequence as the resource tile: swap the faces at the flattened
			// midpoint, then animate back down to full height and re-enable input.
			flip();
			moveAction = Actions.parallel(Actions.moveBy(0, AssetConfig.scale(-55), 0.15f), Actions.scaleTo(1, 1, 0.15f));
			group.addAction(moveAction, null); 
			setTouchable(Touchable.enabled);
		}

		@Override
		public void focus() {
		}

		@Override
		public void unfocus() {
		}
	}
}
