/*
 * Renders one trail sweeper map node as a tappable image and runs its obstacle flow as a small
 * state machine. The state is stored on the TrailSweeperNode. A first tap plays smoke and a sound,
 * shows a callout and logs a start event. A tap while the callout is showing opens a popup listing
 * the required collectables and resources. When that popup reports OBSTACLE_COMPLETE back through
 * click, the cost is deducted, rewards are granted, a completion event is logged and the parent
 * popup is notified. updateNodeAsset redraws the image and its actions from whatever state the
 * node currently holds.
 */
package com.draviria.animaltown.ui.trailsweeper;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Scaling;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.backend.ServerApi;
import com.draviria.animaltown.crafting.IGameItem;
import com.draviria.animaltown.db.Collectable;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.minigame.MiniGameActivityTask;
import com.draviria.animaltown.db.quests.ActivityTaskType;
import com.draviria.animaltown.db.quests.Quest;
import com.draviria.animaltown.db.quests.QuestTask;
import com.draviria.animaltown.db.trailsweeper.TrailSweeperNode;
import com.draviria.animaltown.sound.SoundList;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.ui.popups.CollectableRequiredPopUp;
import com.draviria.animaltown.ui.popups.JamPopup;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.util.Utility;
import com.draviria.backend.ServerAction;
import com.draviria.core.actors.TextureAssetImage;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.assets.SpriteAsset;
import com.draviria.core.assets.TextureAsset;
import com.draviria.core.assets.utils.RelativePosition;
import com.draviria.core.drawables.BaseAssetDrawable;
import com.draviria.core.drawables.SpriteDrawable;
import com.draviria.core.ui.basic.Container;
import com.draviria.core.ui.basic.IClickListener;
import com.draviria.core.ui.basic.IWidgetId;
import com.draviria.core.ui.popup.PopupGroup;
import com.draviria.core.ui.view.label.IntlLabel;
import com.draviria.events.EventManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TSNodeImage extends TextureAssetImage implements IClickListener {
	
	private TrailSweeperNode tsNode;
	PopUp parentPopUp;
	private String mapCategory;
	
	/**
	 * Only stored and returned here; nothing in this class reads it to decide behaviour.
	 */
	private boolean isReachable = false;
	/**
	 * Gates the timer in act, so elapsed time only accumulates while the smoke container is
	 * showing.
	 */
	private boolean emitterShowing = false;
	Container emitterContainer;
	float emitterElapsedTime;
	/**
	 * Sent with every server and BI call from this node, as field_20, total_rounds or entry_id
	 * depending on the call.
	 */
	private int entryId = 0;
	/**
	 * These three colon-joined strings are built once by fillCollectableInfoForBI and then reused
	 * by every logNodeEvent call.
	 */
	private String requiredCollectables = "";
	private String requiredQuantities = "";
	private String userCollecableQuantities = "";
	/**
	 * Static, so every node shares one smoke sprite and one fire sprite; the first constructor
	 * creates them.
	 */
	private static SpriteAsset smokeAnimation;
	private static SpriteAsset fireAnimation;
	Container callout;
	/**
	 * Built lazily by getRequiredCollectables and getRequiredResources and kept for the actor's
	 * lifetime, so later changes to the obstacle data are not picked up.
	 */
	Map<Collectable, Integer> collectableMap;
	Map<DbResource, Integer> resourceMap;
	/**
	 * Filled by checkResourceAvailibility with negative amounts, then read by deductResources.
	 */
	private Map<DbResource.Resource, Integer> resourcesDifference;
	/**
	 * The lit campsite texture used behind the fire animation in VISITED; it is loaded on first
	 * use and kept.
	 */
	TextureAsset backedAsset;
	
	public TSNodeImage(TrailSweeperNode tsNode,
			TextureAsset gameAsset, TextureAsset fallbackAsset, String alternativeText,
			String mapCategory, PopUp parentPopUp) {
		// Low-res assets are scaled to fit the actor, while others are drawn at their native size.
		super(gameAsset, fallbackAsset, true, gameAsset.isLowResAsset() ? Scaling.fit : Scaling.none, alternativeText);
		this.parentPopUp = parentPopUp;
		this.mapCategory=  mapCategory;
		
		setTouchable(Touchable.disabled);
		this.tsNode = tsNode;
		// The entry id is fetched from the map this node belongs to, looked up by the node's map
		// id.
		this.entryId = TrailSweeper.getInstance().getTrailSweeperMap(getTSNode().getMapId()).getIncrementedEntryId();
		
		if(smokeAnimation == null){
			smokeAnimation = new SpriteAsset("ui/trailsweeper/smoke/smoke.txt", 8, false);
		}
		if(fireAnimation == null){
			fireAnimation = new SpriteAsset("ui/trailsweeper/misc/fire_anim.txt", 5, false);
		}
		
		// The actor name is the node widget id suffixed with the node id, so each node on a map
		// gets a distinct name.
		this.setName(WidgetId.TRAIL_SWEEPER_NODE.setSuffix(tsNode.getNodeId()).getName());
		// Fallback path passed to TextureAsset.get when the obstacle texture for the CALLOUT
		// states is loaded.
		defaultAssetPath="ui/trailsweeper/default/obstacle.png";
	}

	public enum TSNodeState{
		INITIALIZED,
		CALLOUT,
		CALLOUT_HIDDEN,
		OBSTACLE_COMPLETE,
		VISITED,
		UNREACHABLE,
		OCCUPIED;
	}

	/**
	 * Pass false to change state without calling updateNodeAsset, which clears every action;
	 * removeCallout does this so the pulse keeps running.
	 */
	public void setTSNodeState(TSNodeState state, boolean updateAsset){
		getTSNode().setState(state);
		if(updateAsset)
			updateNodeAsset();
	}
	
	public TSNodeState getTSNodeState(){
		return getTSNode().getState();
	}
	
	public TrailSweeperNode getTSNode(){
		return this.tsNode;
	}
	
	public void setIsReachable(boolean reachable){
		isReachable = reachable;
	}
	
	public boolean getIsReachable(){
		return isReachable;
	}
	
	/**
	 * Only the first call builds the container and plays the sound. removeParticleAnimation
	 * deactivates the container but keeps the reference, so the smoke shows at most once per
	 * actor.
	 */
	private void addParticleAnimationAndSound(){
		if(emitterContainer == null){
			emitterContainer = new Container();
			emitterContainer.add(new TextureAssetImage(smokeAnimation));
			emitterContainer.attach(this, RelativePosition.TOPCENTER);
			parentPopUp.addActor(emitterContainer);
			emitterShowing = true;
			playSmokeSound();
		}
	}
		
	@Override 
	public void 	act(float delta) {
		// The smoke is removed once more than 2 seconds have accumulated; at about 0.0167 s per
		// frame that happens after roughly 120 frames, and the timer then resets to zero.
		super.act(delta);
		if(emitterShowing)
		  emitterElapsedTime += delta;
		if(emitterElapsedTime > 2.0f){
			emitterElapsedTime = 0.0f;
			removeParticleAnimation();
		}
	}
	
	private void removeParticleAnimation(){
		if(emitterContainer != null){
			emitterContainer.deactivate();
			emitterShowing = false;
		}
	}
	
	/**
	 * The callout is built once and reactivated on every later call. It uses this node as its
	 * listener, so a tap on it arrives in click as OBSTACLE_CALLOUT.
	 */
	private void addCallout(){
		if(callout == null){
			callout = new Container(UiAsset.CALLOUT_BG, WidgetId.OBSTACLE_CALLOUT.setSuffix(getTSNode().getNodeId()));
		
			callout.attach(this, RelativePosition.TOPCENTER);
			
			// The icon is the first collectable in the obstacle's collectable info; the first
			// resource entry is used only when there is no collectable.
			Collectable collectable = getCalloutCollectable();
			
			if(collectable != null){
				// The icon is a 54 by 54 scaled square, pinned top-left with 5 units of top
				// padding and 8 units of left padding.
				callout.add(new TextureAssetImage(collectable.getDooberTextureAsset())).expand().top().left()
				.pad(AssetConfig.scale(5), AssetConfig.scale(8), 0, 0).width(AssetConfig.scale(54)).height(AssetConfig.scale(54));
			} else{
				DbResource dbResource = getCalloutResource();
				callout.add(new TextureAssetImage(dbResource.getDooberTextureAsset())).expand().top().left()
				.pad(AssetConfig.scale(5), AssetConfig.scale(8), 0, 0).width(AssetConfig.scale(54)).height(AssetConfig.scale(54));
			}
			callout.setListener(this);
			callout.addListener(callout.getListener());
			parentPopUp.addActor(callout);
		}
		callout.activate();
		
	}
	
	/**
	 * UNREACHABLE and OBSTACLE_COMPLETE are kept as they are. Any other state becomes
	 * CALLOUT_HIDDEN without an asset refresh, so the pulsing action keeps running.
	 */
	public void removeCallout(){
		// If the callout was never built, the node state is left untouched.
		if(callout != null){
			callout.deactivate();
			if(getTSNodeState() != TSNodeState.UNREACHABLE && getTSNodeState() != TSNodeState.OBSTACLE_COMPLETE)
				setTSNodeState(TSNodeState.CALLOUT_HIDDEN, false);
		}

	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void onTouchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.onTouchUp(event, x, y, pointer, button);
	}
	
	/**
	 * The popup gets this node as its listener with the OBSTACLE_COMPLETE widget id, which is how
	 * a finished obstacle reaches click.
	 */
	private void openCollectableRequiredPopup(){
		Map<String, String> extraParamMap = Utility.getExtraParamMap();
		extraParamMap.put("node_id", getTSNode().getNodeId());
		extraParamMap.put("asset_type", "map");
		extraParamMap.put("minigame_id", "trailsweeper");
		extraParamMap.put("minigame_source", mapCategory);
		extraParamMap.put("position", getTSNode().getMapId());
		extraParamMap.put("field_20", Integer.toString(entryId));
		
		CollectableRequiredPopUp popup = new CollectableRequiredPopUp(this,
				WidgetId.OBSTACLE_COMPLETE, 
				getRequiredCollectables(),
				getRequiredResources(), KiwiGame.getSkin(), getTSNode().getObstacle().getName(),getTSNode().getNodeId(), entryId, getTSNode().getMapId(), mapCategory, getTSNode().getObstacle().getObstacleId(), JamPopup.JamPopupSource.FEATURE_TS,extraParamMap);
		
		PopupGroup.getInstance().addPopUp(popup);
	}
	
    //Resource Check
    public boolean checkResourceAvailibility(){

        // The cost has the form "id:amount,id:amount". A null cost counts as affordable, and so
        // does a blank one.
        String cost = getTSNode().getCost();
        if(cost==null)
        	return true;
        if (cost.trim().length() > 0){
            String[] costEntries = cost.split(",");

            // A fresh map is taken on each non-blank check, so entries from an earlier check are
            // not carried over.
            resourcesDifference = User.getNewResourceDifferenceMap();
            for (String costEntry : costEntries) {
                String[] idAndAmount = costEntry.split(":");
                DbResource.Resource resource = DbResource.findByResourceId(idAndAmount[0]);
                int requiredAmount = Integer.parseInt(idAndAmount[1]);
                // Equal counts pass. For example, "a:50" with exactly 50 of a is affordable and
                // records a mapped to -50. The first entry the user cannot afford shows a JamPopup
                // and returns false without checking the remaining entries.
                if (!(User.getResourceCount(resource) >= requiredAmount)){
                    JamPopup.show(null, resource, requiredAmount, JamPopup.JamPopupSource.FEATURE_TS, "","");
                    return false;
                } else{
                    resourcesDifference.put(resource, 0 - requiredAmount);
                }
            }
        }
        return true;
    }

    private void deductResources() {
        // Nothing is sent unless checkResourceAvailibility has filled the map at least once.
        if (resourcesDifference != null) {
            Map<String, String> params = Utility.getExtraParamMap();
            params.put("category", "");
            params.put("minigame_id", getTSNode().getMapId());
            params.put("minigame_source", getTSNode().getNodeId());
            params.put("probability_table_id", getTSNode().getObstacle().getObstacleId());
            params.put("total_rounds", Integer.toString(entryId));
            
            // The position code is 2 for the final node, 1 for the start node and 0 otherwise; the
            // final-node test is checked first.
            params.put("position", getTSNode().isFinalNode() ? "2" :  getTSNode().isStartNode() ? "1" : "0");

            // The same negative map goes to the server and to the local balance, so both change by
            // the same amounts.
            ServerApi.takeAction(ServerAction.RESOURCE_EXCHANGE, resourcesDifference, "deduct", params, true);
            User.updateResourceCount(resourcesDifference);
        }
    }
    
    /**
     * Each collectable reward is credited on its own call with its own parameters. Resource
     * rewards are gathered into one delta and sent as a single collect exchange after the loop.
     */
    private void giveNodeReward(){
    	if(getTSNode().getRewardMap() != null){
    		Map<String, String> extraParamMap = Utility.getExtraParamMap();
    		Map<DbResource.Resource, Integer> resDeltaMap = User.getNewResourceDifferenceMap();
    		
    		Set<IGameItem> gameItems = getTSNode().getRewardMap().keySet();
    		for(IGameItem reward: gameItems){
    			Integer quantity = getTSNode().getRewardMap().get(reward);
    			
    			if(reward.getGameItemType() == IGameItem.GameItemType.COLLECTABLE){
    				// The shared parameter map is cleared before each collectable so no keys leak
    				// from the previous one.
    				extraParamMap.clear();
    				extraParamMap.put("node_id", getTSNode().getNodeId());
    				extraParamMap.put("asset_type", "map");
    				extraParamMap.put("mode", "received");
    				extraParamMap.put("minigame_id", "trailsweeper");
    				extraParamMap.put("minigame_source", mapCategory);
    				extraParamMap.put("position", getTSNode().getMapId());
    				extraParamMap.put("field_20", Integer.toString(entryId));
    				User.addCollectableCountFromMinigame((Collectable)reward, quantity, null, extraParamMap);
    			} else {
    				DbResource entry = (DbResource)reward;
    				resDeltaMap.put(entry.getResource(), quantity);
    			}
    		}
    		extraParamMap.clear();
    		extraParamMap.put("category", "metagame");
    		extraParamMap.put("mode", "received");
			extraParamMap.put("minigame_id", "trailsweeper");
			extraParamMap.put("minigame_source", getTSNode().getMapId());
			extraParamMap.put("probability_table_id", getTSNode().getNodeId());
			extraParamMap.put("position", getTSNode().getObstacle().getObstacleId());
			extraParamMap.put("total_rounds", entryId+"");
			extraParamMap.put("item_type_7", mapCategory);
			ServerApi.takeAction(ServerAction.RESOURCE_EXCHANGE, resDeltaMap,"collect",
					 extraParamMap,true);
			User.updateResourceCount(resDeltaMap);
    		}
    }
    
    /**
     * removeCallout may set CALLOUT_HIDDEN without refreshing the asset, so the OBSTACLE_COMPLETE
     * call has to come after it to overwrite that state and redraw.
     */
    private void onObstacleCompletePopUp(){
    	removeCallout();
    	deductResources();
    	setTSNodeState(TSNodeState.OBSTACLE_COMPLETE, true);
    }

	/**
	 * Only the first "id:qty" entry is read, for the callout icon.
	 */
	private Collectable getCalloutCollectable(){
		String info = getTSNode().getObstacle().getCollectableInfo();
		if(info != null && info.length() > 0){
			String[] infoArray = info.split(",");
				String collectableId = infoArray[0].split(":")[0];
				return Collectable.findById(collectableId);
			}
		return null;
	}
	
	private DbResource getCalloutResource(){
		String info = getTSNode().getObstacle().getResourceInfo();
		if(info != null && info.length() > 0){
			String[] infoArray = info.split(",");
				String resourceId = infoArray[0].split(":")[0];
				return DbResource.findById(resourceId);
			}
		return null;
	}
	/**
	 * Each quantity is the listed cost multiplied by the node's obstacle quantity. For example, a
	 * listed 3 with an obstacle quantity of 2 requires 6.
	 */
	private Map<Collectable, Integer> getRequiredCollectables(){
		if(collectableMap == null){
			collectableMap = new HashMap<Collectable, Integer>();
			String info = getTSNode().getObstacle().getCollectableInfo();
			if(info == null || info.length() == 0)
				return collectableMap;
	
			String[] infoArray = info.split(",");
			for(String eachData : infoArray){
				String collectableId = eachData.split(":")[0];
				int listedCost = Integer.parseInt(eachData.split(":")[1]);
				collectableMap.put(Collectable.findById(collectableId), (getTSNode().getObstacleQuantity()*listedCost));
			}

		}
		return collectableMap;
	}
	
	/**
	 * Unlike collectables, resource amounts use the listed cost as-is, with no multiplication by
	 * obstacle quantity.
	 */
	private Map<DbResource, Integer> getRequiredResources(){
		if(resourceMap == null){
			resourceMap = new HashMap<DbResource,Integer>();
			String info = getTSNode().getObstacle().getResourceInfo();
			if(info == null || info.length() == 0)
				return resourceMap;
	
			String[] infoArray = info.split(",");
			for(String eachData : infoArray){
				String resourceId = eachData.split(":")[0];
				int listedCost = Integer.parseInt(eachData.split(":")[1]);
				resourceMap.put(DbResource.findById(resourceId), listedCost);
			}
		}
		return resourceMap;
	}

	@Override
	public void onTap(InputEvent event, float x, float y, int count) {
		super.onTap(event, x, y, count);
		
		// Debug builds add a label showing the obstacle, node and map ids joined with "##".
		if(Config.DEBUG){
			IntlLabel infoLabel = new IntlLabel(getTSNode().getObstacle().getObstacleId()+"##"+getTSNode().getNodeId()+"##"+getTSNode().getMapId(),KiwiGame.getSkin().getStyle(LabelStyleName.BOLD_12_WHITE));
			parentPopUp.addActor(infoLabel);
		}
		
		// INITIALIZED moves to CALLOUT. CALLOUT opens the requirement popup. CALLOUT_HIDDEN shows
		// the callout again. OBSTACLE_COMPLETE only hides the callout. Any other state does
		// nothing.
		if(getTSNodeState() == TSNodeState.INITIALIZED){
			addParticleAnimationAndSound();
			addCallout();
			setTSNodeState(TSNodeState.CALLOUT, true);
			logNodeEvent("start_node");
			// nextQuestIntro is checked before showQuestInro sets it. The finish-map intro
			// therefore appears on a later node's first tap, never on the same tap as the node
			// intro.
			if(TrailSweeper.nextQuestIntro){
				showQuestIntroDialog("trail_sweeper_finish_map");
				TrailSweeper.nextQuestIntro = false;
			}
			if(TrailSweeper.showQuestInro){
				showQuestIntroDialog("trail_sweeper_node");
				TrailSweeper.showQuestInro = false;
				TrailSweeper.nextQuestIntro = true;
			}

		} else if(getTSNodeState() == TSNodeState.CALLOUT){
			//Open Obstacle Required Popup.
			openCollectableRequiredPopup();
		} else if(getTSNodeState() == TSNodeState.CALLOUT_HIDDEN){
			addCallout();
			setTSNodeState(TSNodeState.CALLOUT, true);
		} else if(getTSNodeState() == TSNodeState.OBSTACLE_COMPLETE){
			removeCallout();
		}
		
	}
	
	/**
	 * Shows the intro for every active quest whose id matches, not only the first match.
	 */
	private void showQuestIntroDialog(String questId){
		for(Quest quest: Quest.activeQuests) {
			if(quest.id.equals(questId)){
				quest.getQuestUI().showQuestIntroPopup();
			}
		}
	}
	/**
	 * Shows the outro for every active quest whose id matches, then calls hasGuidedTasks on it.
	 */
	private void showQuestOutroDialog(String questId){
		for(Quest quest: Quest.activeQuests) {
			if(quest.id.equals(questId)){
				quest.getQuestUI().showQuestOutroPopup();
				quest.hasGuidedTasks();
			}
		}
	}
	
	private void logNodeEvent(String event){
		// The collectable strings are filled before the map is built, so the first event already
		// carries them.
		fillCollectableInfoForBI();
		Map<String, String> extraParamMap = Utility.getExtraParamMap();
		extraParamMap.put("map_id", getTSNode().getMapId());
		extraParamMap.put("node_id", getTSNode().getNodeId());
		extraParamMap.put("entry_id", Integer.toString(entryId));
		extraParamMap.put("obstacle_id", getTSNode().getObstacle().getObstacleId());
		extraParamMap.put("minigame_id", "trailsweeper");
		extraParamMap.put("collectable_required", requiredCollectables);
		extraParamMap.put("quantity_required", requiredQuantities);
		extraParamMap.put("collectable_balance", userCollecableQuantities);
		extraParamMap.put("position", getTSNode().isFinalNode() ? "2" :  getTSNode().isStartNode() ? "1" : "0");
		extraParamMap.put("minigame_id", "trailsweeper");
		extraParamMap.put("map_category", mapCategory);
		// The obstacle type stored on the node is used as an index into the ObstacleType values,
		// and the name is sent in lower case.
		extraParamMap.put("obstacle_type", TrailSweeperNode.ObstacleType.values()[getTSNode().getObstacleType()].toString().toLowerCase());
		EventManager.logBIEvent(event,
				 User.getLevel(DbResource.Resource.XP),
				 extraParamMap);

	}
	
	private void fillCollectableInfoForBI(){
		// The strings are built only while requiredCollectables is empty. With collectables x
		// (need 6, own 2) and y (need 1, own 0) they become "x:y", "6:1" and "2:0" once the
		// trailing colons are trimmed.
		if(requiredCollectables.length() == 0){
			Map<Collectable, Integer> collectables = getRequiredCollectables();
			for(Collectable collectable : collectables.keySet()){
				String id = collectable.getId();
				requiredCollectables += id +":";
				requiredQuantities += collectables.get(collectable) +":";
				userCollecableQuantities += User.getCollectableCount(id)+":";
			}
			if(requiredCollectables.length() > 0){
				requiredCollectables = requiredCollectables.substring(0, requiredCollectables.length()-1);
				requiredQuantities = requiredQuantities.substring(0, requiredQuantities.length() -1);
				userCollecableQuantities = userCollecableQuantities.substring(0, userCollecableQuantities.length() -1);
			}
		}
	}
	
	private void playSmokeSound(){
		SoundList.EventSoundList.LARGE_BOMB.play();
	}
	
	private void onCallOutClick(){
		openCollectableRequiredPopup();
	}

	String defaultAssetPath;
	/**
	 * Every call clears all actions and resets alpha to 1 before applying the visuals for the
	 * current state.
	 */
	public void updateNodeAsset(){
		
		Action scaleUp;
		Action repeatForever;
		
		TSNodeState currentState = getTSNodeState();
		this.clearActions();
		getColor().a = 1;
		
		switch(currentState){

		case INITIALIZED:
			break;
			
		case CALLOUT:
		case CALLOUT_HIDDEN:
			
			// The CALLOUT states pulse between scale 1.0 and 1.25, taking 1.5 seconds each way,
			// and repeat until the next refresh clears actions.
			scaleUp = Actions.scaleTo(1.25f, 1.25f, 1.5f);
			Action scaleDown = Actions.scaleTo(1.0f, 1.0f, 1.5f);
			repeatForever = Actions.forever(Actions.sequence(scaleUp,scaleDown));
			this.addAction(repeatForever, null);
			// The obstacle texture path is built from the obstacle id, with defaultAssetPath as
			// the fallback.
			setAsset(TextureAsset.get("ui/trailsweeper/obstacle/"+getTSNode().getObstacle().getObstacleId()+".png",defaultAssetPath,false));
			break;

		case OBSTACLE_COMPLETE:
			
			// Quest tasks are notified each time the asset is refreshed while the node is in this
			// state.
			setAsset(UiAsset.TRAIL_SWEEPER_UNLIT_CAMPSITE.getAsset());
			//notify obstacle complete event
			QuestTask.notifyAction(ActivityTaskType.MINI_GAME_ACTIVITY,tsNode.getNodeId(), MiniGameActivityTask.MiniGameActivity.COMPLETE);
			
			break;

		case OCCUPIED:
			setVisible(false);
			setTouchable(Touchable.disabled);
			break;
			
		case UNREACHABLE:
			break;
			
		// The fire animation is drawn over the lit campsite, and the node is made visible but not
		// touchable.
		case VISITED:
			
			if(backedAsset==null){
				backedAsset=UiAsset.TRAIL_SWEEPER_LIT_CAMPSITE.getAsset();
			}
			SpriteDrawable sprite = new SpriteDrawable(fireAnimation);
			BaseAssetDrawable currentDrawable =this.getDrawable();
			this.setAsset(fireAnimation, backedAsset, true,sprite,currentDrawable);
			setTouchable(Touchable.disabled);
			setVisible(true);
			
		default:
			break;
		
		}
	}
	
	@Override
	public void click(IWidgetId widgetId) {
		switch((WidgetId) widgetId){
		case OBSTACLE_CALLOUT:
			onCallOutClick();
			break;
			
		case OBSTACLE_COMPLETE:
			// Completion runs in order: hide the callout and deduct the cost, then grant rewards,
			// log the event, and finally tell the parent popup with the node-suffixed id.
			onObstacleCompletePopUp();
			giveNodeReward();
			logNodeEvent("complete_node");
			if(parentPopUp != null){
				parentPopUp.click(WidgetId.OBSTACLE_COMPLETE.setSuffix(getTSNode().getNodeId()));
			}
			break;
			
		case CLOSE_BUTTON:
			if(parentPopUp != null){
				// A close button is forwarded to the parent popup unchanged.
				parentPopUp.click(WidgetId.CLOSE_BUTTON);
			}
			break;

		default:
			break;
		}
		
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

}
