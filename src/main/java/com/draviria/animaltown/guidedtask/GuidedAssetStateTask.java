/*
 * Guides the player to bring an actor of the target asset to the goal state, and to buy and place
 * one through the shop when no visible actor exists. activate finds an actor whose current state
 * comes before the goal. If that state needs collectables, it also finds the first required
 * collectable and an actor whose reward yields it. The widget-sequence overrides then walk either
 * a shop path (market button, category, sub-category, item panel, placement, confirm) or a build
 * path (target actor, complete-building popup, complete or close button, producer actor, doober),
 * reading the shop and selection state held on the KiwiGame stages. update counts state changes
 * against quantity.
 */
package com.draviria.animaltown.guidedtask;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.actors.DraggableActor;
import com.draviria.animaltown.actors.PlaceableActor;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetCategory;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.AssetStateCollectable;
import com.draviria.animaltown.db.AssetStateRewardCollectable;
import com.draviria.animaltown.db.AssetSubCategory;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.quests.GuidedTask;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.ui.Shop;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.user.UserAsset;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.assets.utils.RelativePosition;

import java.util.List;

class GuidedAssetStateTask extends WidgetSequenceTask {

    /**
     * The target asset, goal state, category and sub-category are fixed at construction; category
     * and sub-category steer the shop path.
     */
    private Asset asset;
    private AssetState assetState;
    private AssetCategory category;
    private AssetSubCategory subCategory;

    /**
     * Set by checkForExistingActor when the target actor's current state lists collectables at its
     * level; it selects the popup branch after the game-actor step.
     */
    private boolean isCollectableTask = false;
    private PlaceableActor targetActor;
    /**
     * The first actor found in a state whose reward yields requiredCollectable; it stays unchanged
     * when none is found.
     */
    private PlaceableActor collectableActor;
    /**
     * The first collectable of the target's current state. It is used as the doober suffix, so the
     * collectable-actor and doober steps need it to be non-null.
     */
    private Collectable requiredCollectable;

    public GuidedAssetStateTask(GuidedTask guidedTask, int quantity) {
        super(guidedTask, quantity);
        this.asset = (Asset) guidedTask.getTarget();
        this.assetState = (AssetState) guidedTask.getAction();
        this.category = asset.getAssetCategory();
        this.subCategory = asset.assetSubCategory;
    }

    /**
     * Tries each reward entry that grants the collectable, in order, and keeps the first actor
     * found, so an earlier entry wins over later ones. With no match, collectableActor keeps its
     * previous value.
     */
    private void findCollectableActor(Collectable requiredCollectable) {
        List<AssetStateRewardCollectable> assetStateRewardCollectables = AssetHelper.getAssetStateRewardCollectables(requiredCollectable);
        for (AssetStateRewardCollectable assetStateRewardCollectable : assetStateRewardCollectables) {
            List<PlaceableActor> collectableActors = UserAsset.getActors(assetStateRewardCollectable.getState(), 1);
            if (!collectableActors.isEmpty()) {
                this.collectableActor = collectableActors.get(0);
                break;
            }
        }
    }

    private void checkForExistingActor() {
        List<PlaceableActor> actors = UserAsset.getActors(this.asset, true);
        for (PlaceableActor actor : actors) {
            // Skips actors whose state the goal state is not after, so only actors still short of
            // the goal are targeted; the first such actor wins.
            if (!assetState.isAfter(actor.userAsset.getState()))
                continue;
            this.targetActor = actor;
            // Collectables come from the actor's current state at its level; null or empty means a
            // plain state change with no collectable steps.
            List<AssetStateCollectable> allCollectables = actor.userAsset.getState().getAllCollectables(actor.userAsset.getLevel());
            if (allCollectables == null || allCollectables.isEmpty()) {
                this.isCollectableTask = false;
                break;
            }
            this.isCollectableTask = true;
            this.requiredCollectable = allCollectables.get(0).getCollectable();
            findCollectableActor(requiredCollectable);
            break;
        }
    }

    @Override
    public boolean activate() {
        // Runs before the base activation so that targetActor and the collectable fields are
        // already set.
        checkForExistingActor();
        return super.activate();
    }

    @Override
    public boolean update(int context) {

        // completeCheck
        for (Actor actor : getAllActors()) {
            // Only actors whose state changed count. When quantity reaches 0 for a stampable
            // asset, the confirm button is switched off, the pointer moves to cancel and false is
            // returned; for any other asset the actor is removed. For example, quantity 1 with one
            // changed actor gives 0, and quantity 0 gives -1, which removes the actor.
            if (hasStateChanged(actor)) {
                quantity--;
                if (quantity <= -1) {
                    remove(actor);
                } else if (quantity == 0) {
                    if (asset.isStampable()) {
                        GuidedTaskGroup.togglePurchaseContextMenuButtons(WidgetId.EDIT_CONFIRM_BUTTON, false);
                        setCurrentWidget(WidgetId.EDIT_CANCEL_BUTTON);
                        return false;
                    }
                    remove(actor);
                }
            }
        }

        if (directedPointerMap.isEmpty()) {
            return true;
        }

        return false;
    }

    private boolean targetAssetSelected() {
        // Matches by asset, so any selected actor of the target asset counts; with no selection
        // the result is false.
        if (KiwiGame.gameStage.contextSelectedActor != null) {
            Asset selectedAsset = KiwiGame.gameStage.contextSelectedActor.userAsset.getAsset();
            return this.asset.equals(selectedAsset);
        }
        return false;
    }

    @Override
    protected RelativePosition getPointerDirection() {
        switch (currentWidgetId) {
            case HUD_MARKET_BUTTON:
            case MARKET_CATEGORY_BUTTON:
            case MARKET_SUB_CATEGORY_BUTTON:
            case MARKET_SUB_CATEGORY_BUTTON_INNER:
            case MARKET_ITEM_PANEL:
            case EDIT_CANCEL_BUTTON:
            case EDIT_CONFIRM_BUTTON:
                return RelativePosition.TOP;
            default:
                return super.getPointerDirection();
        }
    }

    @Override
    protected Group getPointerGroup() {
        // The market button lives in the HUD group; shop widgets and completion-popup widgets,
        // including close, return and complete, are drawn in the popup group.
        switch (currentWidgetId) {
            case HUD_MARKET_BUTTON:
                return GuidedTaskGroup.hudGroup;
            case MARKET_CATEGORY_BUTTON:
            case MARKET_SUB_CATEGORY_BUTTON:
            case MARKET_SUB_CATEGORY_BUTTON_INNER:
            case MARKET_ITEM_PANEL:
            case CLOSE_BUTTON:
            case RETURN_BUTTON:
            case COMPLETE_ASSET_BUTTON:
                return GuidedTaskGroup.popupGroup;
            default:
                return super.getPointerGroup();
        }
    }

    @Override
    protected Actor getWidget(WidgetId widgetId) {
        switch (widgetId) {
            case GUIDED_ASSET_STATE_TASK_GAME_ACTOR:
                return targetActor;
            case GUIDED_ASSET_STATE_TASK_COLLECTABLE_ACTOR:
                return collectableActor;
            case COMPLETE_ASSET_BUTTON:
            case CLOSE_BUTTON:
                // The complete and close buttons are looked up inside the complete-building popup
                // whose id is suffixed with targetActor's name, so targetActor must be set. If the
                // popup is not found, null is returned.
                Actor completeBuildingPopupWidget = super.getWidget(WidgetId.COMPLETE_BUILDING_POPUP.setSuffix(targetActor.getName()));
                return completeBuildingPopupWidget != null ? KiwiGame.uiStage.getWidget((Group) completeBuildingPopupWidget, widgetId) : null;
            case PURCHASE_MODE_CONTEXT_MENU:
            case GUIDED_ASSET_STATE_TASK_PURCHASE_MODE_ACTOR:
                // The purchase-mode steps and the edit buttons resolve only while the
                // context-selected actor is of the target asset.
                if (targetAssetSelected())
                    return KiwiGame.gameStage.contextSelectedActor;
                return null;
            case EDIT_CONFIRM_BUTTON:
            case EDIT_CANCEL_BUTTON:
                if (targetAssetSelected())
                    return super.getWidget(widgetId);
                return null;
            default:
                return super.getWidget(widgetId);
        }
    }

    @Override
    protected WidgetId getNextWidgetId() {
        DraggableActor selectedActor = KiwiGame.gameStage.contextSelectedActor;

        if (currentWidgetId != null) {
            switch (currentWidgetId) {
                case HUD_MARKET_BUTTON:
                case RETURN_BUTTON:
                    // If the open shop already shows the asset's sub-category, the pointer goes to
                    // that sub-category button. If it shows another sub-category, the pointer
                    // steps back with return. Otherwise, with no shop or no sub-category selected,
                    // it goes to the asset's category button.
                    Shop shop = (Shop) KiwiGame.uiStage.getWidget(WidgetId.SHOP_POPUP);
                    if (shop != null) {
                        if (shop.selectedSubCategory != null && subCategory != null && subCategory.id.equals(shop.selectedSubCategory.id)) {
                            return WidgetId.MARKET_SUB_CATEGORY_BUTTON.setSuffix(asset.assetSubCategory.id);
                        }
                        if (shop.selectedSubCategory != null) {
                            return WidgetId.RETURN_BUTTON;
                        }
                    }
                    return WidgetId.MARKET_CATEGORY_BUTTON.setSuffix(category.id);
                case MARKET_CATEGORY_BUTTON:
                    // Assets without a sub-category skip straight from the category button to the
                    // item panel.
                    if (asset.assetSubCategory == null) {
                        return WidgetId.MARKET_ITEM_PANEL.setSuffix(asset.id);
                    }
                    return WidgetId.MARKET_SUB_CATEGORY_BUTTON.setSuffix(asset.assetSubCategory.id);
                case MARKET_SUB_CATEGORY_BUTTON:
                    return WidgetId.MARKET_SUB_CATEGORY_BUTTON_INNER.setSuffix(asset.assetSubCategory.id);
                case MARKET_SUB_CATEGORY_BUTTON_INNER:
                    return WidgetId.MARKET_ITEM_PANEL.setSuffix(asset.id);
                case MARKET_ITEM_PANEL:
                    // Confirm is disabled while the bought item is being placed. It is enabled
                    // again below only once the selected actor sits on a valid tile.
                    GuidedTaskGroup.togglePurchaseContextMenuButtons(WidgetId.EDIT_CONFIRM_BUTTON, false);
                    return WidgetId.GUIDED_ASSET_STATE_TASK_PURCHASE_MODE_ACTOR;
                case GUIDED_ASSET_STATE_TASK_PURCHASE_MODE_ACTOR:
                case PURCHASE_MODE_CONTEXT_MENU:
                    if (selectedActor != null && selectedActor.isDragValidOnCurrentTile) {
                        GuidedTaskGroup.togglePurchaseContextMenuButtons(WidgetId.EDIT_CONFIRM_BUTTON, true);
                        return WidgetId.EDIT_CONFIRM_BUTTON;
                    }
                    return WidgetId.GUIDED_ASSET_STATE_TASK_PURCHASE_MODE_ACTOR;
                // The edit buttons, close and complete steps repeat themselves until
                // nextWidgetNotVisible moves the sequence on.
                case EDIT_CANCEL_BUTTON:
                    return WidgetId.EDIT_CANCEL_BUTTON;
                case EDIT_CONFIRM_BUTTON:
                    return WidgetId.EDIT_CONFIRM_BUTTON;
                case CLOSE_BUTTON:
                case COMPLETE_ASSET_BUTTON:
                    return currentWidgetId;
                case GUIDED_ASSET_STATE_TASK_GAME_ACTOR:
                    // A collectable task opens the complete-building popup for the target actor;
                    // otherwise the actor step repeats.
                    if (isCollectableTask) {
                        return WidgetId.COMPLETE_BUILDING_POPUP.setSuffix(targetActor.getName());
                    }
                    return currentWidgetId;
                case GUIDED_ASSET_STATE_TASK_COLLECTABLE_ACTOR:
                case DOOBER:
                    // Both steps lead to the doober named after the required collectable.
                    return WidgetId.DOOBER.setSuffix(requiredCollectable.getName());
                case COMPLETE_BUILDING_POPUP:
                    // With enough collectables the popup leads to its complete button, otherwise
                    // to close.
                    int level = targetActor.userAsset.getLevel();
                    if (targetActor.userAsset.getState().areCollectablesSufficient(level)) {
                        return WidgetId.COMPLETE_ASSET_BUTTON;
                    }
                    return WidgetId.CLOSE_BUTTON;
            }
        }
        return super.getNextWidgetId();
    }

    @Override
    protected void nextWidgetNotVisible() {
        // With the shop closed, the outcome depends on purchase mode and on which step's widget
        // disappeared. With the shop open, the pointer is re-aimed according to which shop window
        // is showing.
        Shop shop = (Shop) KiwiGame.uiStage.getWidget(WidgetId.SHOP_POPUP);
        if (shop == null) {
            if (!KiwiGame.gameStage.purchaseMode) {
                switch (currentWidgetId) {
                    // If cancel disappears outside purchase mode, confirm is enabled again and the
                    // task is queued as completed.
                    case EDIT_CANCEL_BUTTON:
                        GuidedTaskGroup.togglePurchaseContextMenuButtons(WidgetId.EDIT_CONFIRM_BUTTON, true);
                        GuidedTaskGroup.completedTaskList.add(this);
                        return;
                    case EDIT_CONFIRM_BUTTON:
                        // After confirm, the actor is looked up again if it is missing or hidden;
                        // if it is still not visible, the sequence restarts through reset.
                        if (targetActor == null || !Utility.ActorUtils.isVisible(targetActor))
                            checkForExistingActor();
                        if (targetActor == null || !Utility.ActorUtils.isVisible(targetActor)) {
                            reset();
                        } else {
                            setCurrentWidget(WidgetId.GUIDED_ASSET_STATE_TASK_GAME_ACTOR);
                        }
                        return;
                    case DOOBER:
                    case COMPLETE_ASSET_BUTTON:
                        // Collecting a doober or completing the asset returns the pointer to the
                        // target actor.
                        setCurrentWidget(WidgetId.GUIDED_ASSET_STATE_TASK_GAME_ACTOR);
                        return;
                    case CLOSE_BUTTON:
                        // Closing the popup sends the pointer to the actor that produces the
                        // required collectable.
                        setCurrentWidget(WidgetId.GUIDED_ASSET_STATE_TASK_COLLECTABLE_ACTOR);
                        return;
                    case GUIDED_ASSET_STATE_TASK_PURCHASE_MODE_ACTOR:
                    case GUIDED_ASSET_STATE_TASK_GAME_ACTOR:
                    case MARKET_CATEGORY_BUTTON:
                    case MARKET_SUB_CATEGORY_BUTTON:
                    case MARKET_SUB_CATEGORY_BUTTON_INNER:
                    case MARKET_ITEM_PANEL:
                    case RETURN_BUTTON:
                        // A vanished shop or placement step restarts the sequence; for steps not
                        // listed here, the current widget is left unchanged.
                        reset();
                        return;
                }
            } else {
                // In purchase mode, the placement continues only while the target asset stays
                // selected.
                if (!targetAssetSelected()) {
                    reset();
                }
            }
        } else {
            Actor categoryWindow = KiwiGame.uiStage.getWidget(WidgetId.SHOP_CATEGORY_WINDOW);
            Actor subCategoryWindow = KiwiGame.uiStage.getWidget(WidgetId.SHOP_SUB_CATEGORY_WINDOW);
            // While the category window shows, the pointer targets the asset's category button.
            if (categoryWindow != null) {
                setCurrentWidget(WidgetId.MARKET_CATEGORY_BUTTON.setSuffix(category.id));
            } else if (subCategoryWindow != null) {
                // In a sub-category window, the same category with a sub-category points at the
                // inner button, and a different category points at return. The same category
                // without a sub-category changes nothing.
                if (asset.assetSubCategory != null && shop.selectedCategory.id.equals(category.id)) {
                    setCurrentWidget(WidgetId.MARKET_SUB_CATEGORY_BUTTON_INNER.setSuffix(subCategory.id));
                } else if (!shop.selectedCategory.id.equals(category.id)) {
                    setCurrentWidget(WidgetId.RETURN_BUTTON);
                }
            } else if (category.equals(shop.selectedCategory)) {
                Actor shopItemWrapper = shop.getShopItemWrapper(category.id, asset.id);
                if (shopItemWrapper != null) {
                    setCurrentWidget(shopItemWrapper, WidgetId.MARKET_ITEM_PANEL);
                }
            } else {
                setCurrentWidget(WidgetId.RETURN_BUTTON);
            }
        }
    }

    @Override
    protected WidgetId getFirstWidgetId() {
        // A visible existing actor starts the build path; otherwise the shop path begins at the
        // market button.
        if (targetActor != null && Utility.ActorUtils.isVisible(targetActor)) {
            return WidgetId.GUIDED_ASSET_STATE_TASK_GAME_ACTOR;
        }
        return WidgetId.HUD_MARKET_BUTTON;
    }

    @Override
    public GuidedTaskDirectedPointer attachPointer(Actor anchorActor) {
        GuidedTaskDirectedPointer guidedTaskDirectedPointer = super.attachPointer(anchorActor);

        // Pointers are activated only in edit mode and only for the two edit buttons and the
        // placement actor.
        if (guidedTaskDirectedPointer != null && KiwiGame.gameStage.editMode) {
            switch (currentWidgetId) {
                case EDIT_CANCEL_BUTTON:
                case EDIT_CONFIRM_BUTTON:
                case GUIDED_ASSET_STATE_TASK_PURCHASE_MODE_ACTOR:
                    guidedTaskDirectedPointer.activate();
                    break;
            }
        }
        return guidedTaskDirectedPointer;
    }

    @Override
    protected void updateNarrationContainer() {
        // Description indices are 3 for cancel, 1 for the collectable actor and purchase-mode
        // steps, 2 for confirm and doober, and 0 for every other step.
        switch (currentWidgetId) {
            case EDIT_CANCEL_BUTTON:
                currentDescriptionIndex = 3;
                break;
            case GUIDED_ASSET_STATE_TASK_COLLECTABLE_ACTOR:
            case PURCHASE_MODE_CONTEXT_MENU:
            case GUIDED_ASSET_STATE_TASK_PURCHASE_MODE_ACTOR:
                currentDescriptionIndex = 1;
                break;
            case EDIT_CONFIRM_BUTTON:
                currentDescriptionIndex = 2;
                break;
            case DOOBER:
                currentDescriptionIndex = 2;
                break;
            default:
                currentDescriptionIndex = 0;
                break;
        }
        super.updateNarrationContainer();
    }
}
