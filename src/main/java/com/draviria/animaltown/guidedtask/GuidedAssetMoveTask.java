/*
 * Guides the player to move an actor of the task's target asset. Outside edit mode it points at
 * the HUD toggle or edit button. In edit mode it points at the target actor and then at the
 * edit-complete button. activate picks the target actor first; the widget-sequence overrides
 * (getFirstWidgetId, getNextWidgetId, nextWidgetNotVisible) then choose which widget the pointer
 * anchors to, reading shared state on KiwiGame.gameStage and KiwiGame.uiStage. update counts
 * quantity down and parks the pointer on the complete button at zero, and leaving edit mode while
 * on that button marks the task completed.
 */
package com.draviria.animaltown.guidedtask;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.actors.PlaceableActor;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.quests.GuidedTask;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.ui.popups.GuidedTaskNarrationContainer;
import com.draviria.animaltown.user.UserAsset;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.assets.utils.RelativePosition;

import java.util.List;

class GuidedAssetMoveTask extends WidgetSequenceTask {

    /**
     * Target asset taken from the guided task; it is compared with the asset of the
     * context-selected actor to decide which actor step applies.
     */
    private Asset asset;
    /**
     * Set to the first actor that checkForExistingActor finds; it is returned as the widget for
     * both actor steps while in edit mode.
     */
    private PlaceableActor targetActor;

    public GuidedAssetMoveTask(GuidedTask guidedTask, int quantity) {
        super(guidedTask, quantity);
        this.asset = (Asset) guidedTask.getTarget();
    }

    /**
     * Keeps only the first actor that UserAsset.getActors returns; with an empty list targetActor
     * keeps its previous value, which is null on first activation.
     */
    private void checkForExistingActor() {
        List<PlaceableActor> actors = UserAsset.getActors(asset, false);
        for (PlaceableActor actor : actors) {
            this.targetActor = actor;
            break;
        }
    }

    @Override
    public boolean activate() {
        // The lookup runs before the base activation so that targetActor is already set when the
        // base class starts resolving widgets.
        checkForExistingActor();
        return super.activate();
    }

    @Override
    public boolean update(int context) {
        // completeCheck
        for (Actor actor : getAllActors()) {
            quantity--;
            if (quantity <= -1) {
                remove(actor);
            } else if (quantity == 0) {
                setCurrentWidget(WidgetId.EDIT_COMPLETE_BUTTON);
                return false;
            }
        }

        // The task reports done only once directedPointerMap holds no pointers.
        if (directedPointerMap.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    protected RelativePosition getPointerDirection() {
        switch (currentWidgetId) {
            case HUD_VERTICAL_TOGGLE_BUTTON:
            case EDIT_COMPLETE_BUTTON:
                return RelativePosition.TOPCENTER;
            case HUD_EDIT_BUTTON:
                return RelativePosition.LEFT;
            default:
                return super.getPointerDirection();
        }
    }

    @Override
    protected Group getPointerGroup() {
        // The three HUD-side steps draw their pointer in the HUD group; other steps use the base
        // group.
        switch (currentWidgetId) {
            case HUD_VERTICAL_TOGGLE_BUTTON:
            case EDIT_COMPLETE_BUTTON:
            case HUD_EDIT_BUTTON:
                return GuidedTaskGroup.hudGroup;
            default:
                return super.getPointerGroup();
        }
    }

    @Override
    protected Actor getWidget(WidgetId widgetId) {
        // Both actor steps share targetActor, and the complete button comes from the base lookup;
        // all three yield null unless the game stage is in edit mode.
        switch (widgetId) {
            case GUIDED_ASSET_MOVE_TASK_GAME_ACTOR:
            case GUIDED_ASSET_MOVE_ACTOR_SELECTED:
                if (!KiwiGame.gameStage.editMode)
                    return null;
                return targetActor;
            case EDIT_COMPLETE_BUTTON:
                if (!KiwiGame.gameStage.editMode)
                    return null;
                return super.getWidget(widgetId);
            default:
                return super.getWidget(widgetId);
        }
    }

    @Override
    protected WidgetId getNextWidgetId() {
        // Both HUD buttons defer to the base sequence, and the complete button repeats itself. The
        // actor steps switch between their selected and unselected forms depending on whether the
        // current context selection is of the target asset.
        if (currentWidgetId != null) {
            switch (currentWidgetId) {
                case HUD_VERTICAL_TOGGLE_BUTTON:
                    break;
                case HUD_EDIT_BUTTON:
                    break;
                case EDIT_COMPLETE_BUTTON:
                    return WidgetId.EDIT_COMPLETE_BUTTON;
                case GUIDED_ASSET_MOVE_TASK_GAME_ACTOR:
                case GUIDED_ASSET_MOVE_ACTOR_SELECTED:
                    if (targetAssetSelected())
                        return WidgetId.GUIDED_ASSET_MOVE_ACTOR_SELECTED;
                    else
                        return WidgetId.GUIDED_ASSET_MOVE_TASK_GAME_ACTOR;
            }
        }
        return super.getNextWidgetId();
    }

    @Override
    protected void nextWidgetNotVisible() {
        // Outside edit mode, if the complete button was the current step, the task is queued as
        // completed and the narration is deactivated. Any other step falls back to a HUD button.
        if (!KiwiGame.gameStage.editMode) {
            switch (currentWidgetId) {
                case HUD_VERTICAL_TOGGLE_BUTTON:
                case HUD_EDIT_BUTTON:
                    break;
                case EDIT_COMPLETE_BUTTON:
                    GuidedTaskGroup.completedTaskList.add(this);
                    KiwiGame.uiStage.getGuidedTaskGroup().narrationContainer.deactivate();
                    return;
            }

            // A hidden extra menu routes to the toggle button, otherwise the pointer goes straight
            // to the edit button; getFirstWidgetId makes the same choice.
            if (KiwiGame.uiStage.activeModeHud.extraMenuHUD.isHidden()) {
                setCurrentWidget(WidgetId.HUD_VERTICAL_TOGGLE_BUTTON);
            } else {
                setCurrentWidget(WidgetId.HUD_EDIT_BUTTON);
            }
        } else {
            // In edit mode the pointer returns to the target actor, in its selected form when that
            // asset is the current context selection.
            if (targetAssetSelected()) {
                setCurrentWidget(WidgetId.GUIDED_ASSET_MOVE_ACTOR_SELECTED);
            } else {
                setCurrentWidget(WidgetId.GUIDED_ASSET_MOVE_TASK_GAME_ACTOR);
            }
        }
    }

    @Override
    protected WidgetId getFirstWidgetId() {
        if (!KiwiGame.gameStage.editMode) {
            if (KiwiGame.uiStage.activeModeHud.extraMenuHUD.isHidden()) {
                return WidgetId.HUD_VERTICAL_TOGGLE_BUTTON;
            }
            return WidgetId.HUD_EDIT_BUTTON;
        }
        return WidgetId.GUIDED_ASSET_MOVE_TASK_GAME_ACTOR;
    }

    @Override
    public GuidedTaskDirectedPointer attachPointer(Actor anchorActor) {
        GuidedTaskDirectedPointer guidedTaskDirectedPointer = super.attachPointer(anchorActor);

        // Pointers are activated only in edit mode and only for the complete button and the two
        // actor steps; HUD-button pointers are returned without activation.
        if (guidedTaskDirectedPointer != null && KiwiGame.gameStage.editMode) {
            switch (currentWidgetId) {
                case EDIT_COMPLETE_BUTTON:
                case GUIDED_ASSET_MOVE_TASK_GAME_ACTOR:
                case GUIDED_ASSET_MOVE_ACTOR_SELECTED:
                    guidedTaskDirectedPointer.activate();
                    break;
            }
        }
        return guidedTaskDirectedPointer;
    }

    private boolean targetAssetSelected() {
        // Compares assets, not actors, so any actor of the same asset counts as selected. On a
        // match getContextMenu is also called on the game stage, and its return value is not used.
        if (KiwiGame.gameStage.contextSelectedActor != null) {
            Asset selectedAsset = KiwiGame.gameStage.contextSelectedActor.userAsset.getAsset();
            boolean assetSelected = this.asset.equals(selectedAsset);
            if (assetSelected) {
                KiwiGame.gameStage.getContextMenu();
            }
            return assetSelected;
        }
        return false;
    }

    @Override
    protected void updateNarrationContainer() {
        GuidedTaskNarrationContainer narrationContainer = KiwiGame.uiStage.getGuidedTaskGroup().narrationContainer;
        // The target x right-aligns the container to the UI viewport and keeps its y. A move is
        // queued only when x differs by more than one unit, so a container already in place gets
        // no new action.
        Vector2 coordinate = new Vector2(Config.UI_VIEWPORT_WIDTH - narrationContainer.getWidth(), narrationContainer.getY());
        if (Math.abs(coordinate.x - narrationContainer.getX()) > 1) {
            narrationContainer.addAction(Actions.moveTo(coordinate.x, coordinate.y, Config.HUD_HIDE_DURATION), null);
        }
        // Description indices follow the steps: toggle 0, edit button 1, target actor 2, selected
        // actor 3, complete button 4, and 0 for anything else.
        switch (currentWidgetId) {
            case HUD_VERTICAL_TOGGLE_BUTTON:
                currentDescriptionIndex = 0;
                break;
            case HUD_EDIT_BUTTON:
                currentDescriptionIndex = 1;
                // threshold is the top edge of the edit button in stage coordinates. A container
                // whose y is below threshold plus scale(510) is shifted a further scale(200) left.
                // For example, with the button at y 100 and height 80, and scale(510) taken as
                // 510, a container at y 500 is below 690 and moves.
                Vector2 stageCoordinates = Utility.ActorUtils.toStageCoordinates(currentWidget, 0, 0);
                float threshold = stageCoordinates.y  + currentWidget.getHeight();
                if (narrationContainer.getY() < threshold + AssetConfig.scale(510)) {
                    coordinate.set(Config.UI_VIEWPORT_WIDTH - narrationContainer.getWidth() - AssetConfig.scale(200), narrationContainer.getY());
                    narrationContainer.addAction(Actions.moveTo(coordinate.x, coordinate.y, Config.HUD_HIDE_DURATION), null);
                }
                break;
            case EDIT_COMPLETE_BUTTON:
                currentDescriptionIndex = 4;
                break;
            case GUIDED_ASSET_MOVE_TASK_GAME_ACTOR:
                currentDescriptionIndex = 2;
                break;
            case GUIDED_ASSET_MOVE_ACTOR_SELECTED:
                currentDescriptionIndex = 3;
                break;
            default:
                currentDescriptionIndex = 0;
                break;
        }
        super.updateNarrationContainer();
    }
}
