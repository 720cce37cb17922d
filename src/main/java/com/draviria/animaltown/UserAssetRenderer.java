/*
 * Builds the player's map at load time from user-asset records. initialize merges the server
 * records into an id-keyed map, checks its size against a server checksum and caches it to a
 * per-location serialized file, then lays the assets out on the isometric grid. Placement follows
 * a fixed order: occupancy map or first-border gathering, tile actors and first borders, sea
 * background, ordinary assets, and finally afterAssetPlacement, which repairs borders, adds
 * second-border forest and fog, and relocates overlapping and low-priority assets. The steps share
 * the singleton's occupancy map, iso bounds and placed-actor lists, so the private steps only make
 * sense after initialize has begun.
 */
package com.draviria.animaltown;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;
import com.draviria.Log.Log;
import com.draviria.animaltown.actors.AnimationActor;
import com.draviria.animaltown.actors.BorderActor;
import com.draviria.animaltown.actors.FinalBorderActor;
import com.draviria.animaltown.actors.LostCargoActor;
import com.draviria.animaltown.actors.NeighborGiftActor;
import com.draviria.animaltown.actors.PlaceableActor;
import com.draviria.animaltown.actors.RelativeActor;
import com.draviria.animaltown.actors.SecondBorderActor;
import com.draviria.animaltown.actors.TileActor;
import com.draviria.animaltown.backend.ServerApi;
import com.draviria.animaltown.backend.ServerConfig;
import com.draviria.animaltown.db.Activity;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.AssetState;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.location.GameLocation;
import com.draviria.animaltown.ui.ActiveModeHud;
import com.draviria.animaltown.ui.trailsweeper.TrailSweeper;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserAsset;
import com.draviria.animaltown.user.UserExpansion;
import com.draviria.animaltown.user.UserNeighborGift;
import com.draviria.animaltown.util.Utility;
import com.draviria.backend.ServerAction;
import com.draviria.core.actors.CoreTileActor;
import com.draviria.core.assets.PackedAsset;
import com.draviria.core.assets.TiledAsset;
import com.draviria.core.config.CoreConfig;
import com.draviria.crashreport.AndroidCustomLogger;
import com.draviria.crashreport.LogEventType;
import com.draviria.el.SharedConfig;
import com.draviria.events.EventManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UserAssetRenderer {

	/**
	 * Single shared instance, created lazily by getInstance and dropped by disposeOnFinish.
	 */
	private static UserAssetRenderer userAssetRenderer;
	/**
	 * Asset id to user asset, in insertion order, so serialize and the placement passes walk
	 * records in the order they were added. disposeAfterInitialize sets it to null, and initialize
	 * recreates it when null.
	 */
	public static LinkedHashMap<Long, UserAsset> userAssetIdMap = new LinkedHashMap<Long, UserAsset>();
	
	/**
	 * Suffix of the preference key that stores the cached file's version; the full key is the
	 * location name, an underscore, then this text.
	 */
	public static String userAssetVersionString = "user_asset_version";
	/**
	 * Set to true once initialize has merged, checked and cached the records.
	 */
	public static boolean initialRender = false;
	/**
	 * Set by the bounded checkInconsistentData whenever it removes a border actor.
	 * addSecondBorderAssets_IncludingCorner clears it before the check and uses it afterwards to
	 * decide whether multi-tile actors need re-anchoring.
	 */
	public static boolean foundInConsistency = false;
	/**
	 * Filled by placeUserAsset from the actor's type and cleared only in disposeOnFinish, so
	 * entries accumulate across initialize calls until then.
	 */
	public static List<UserAsset> neighborGiftUserAssetList = new ArrayList<UserAsset>();
	public static List<UserAsset> lostCargoAssetList = new ArrayList<UserAsset>();
	/**
	 * Trimmed, lower-cased asset ids matching Config.LE_ASSETS_REGEX, collected in
	 * populateUserAssetPositionMap; appended on every pass and never cleared here.
	 */
	public static List<String> leAssetsNotToBeRemovedList = new ArrayList<String>();
	
	/**
	 * Every BorderActor returned by placeUserAsset; the border-consistency checks and the
	 * second-border pass iterate over it.
	 */
	private List<BorderActor> borderActorList = new ArrayList<BorderActor>();
	private List<RelativeActor> relativeActorList = new ArrayList<RelativeActor>();
	
	/**
	 * Picks among second-border fog tile variants in create2xSecondBorder.
	 */
	private static Random random = new Random();
	/**
	 * Bounds of the occupied iso tiles. minIsoY is fixed at -5, and the other three start at 0 and
	 * can only widen through updateMinMaxPosition, so the bounds always include column 0.
	 */
	private int minIsoX;
	private final int minIsoY;
	private int maxIsoX, maxIsoY;
	/**
	 * One vector shared by every addToBaseTiles call, so its contents hold only until the next
	 * call.
	 */
	private static Vector2 tempVector = new Vector2();
	
	/**
	 * Occupancy map keyed by CoreConfig.getUniqueCoordinate(x, y); every tile covered by a
	 * multi-tile asset maps to the same UserAsset.
	 */
	public IntMap<UserAsset> userAssetPositionMap;
	
	/**
	 * Cache of second-border forest tiles per orientation string; each list has
	 * Config.SECOND_BORDER_IMAGE_COUNT slots that are filled lazily by index.
	 */
	private static Map<String, ArrayList<TiledAsset>> secondBorderAssets;

	/**
	 * Every actor returned by placeUserAsset, nulls included; used after border removal to
	 * re-anchor multi-tile actors.
	 */
	private List<PlaceableActor> tempPlaceableActors = new ArrayList<PlaceableActor>();
	/**
	 * Non-border assets whose anchor tile was reached during the tile scan; placed by
	 * placeFirstPriorityAssets when expansions are off.
	 */
	private List<UserAsset> firstPriorityAssets = new ArrayList<UserAsset>();
	/**
	 * Assets whose recorded tiles were already held by another asset; afterAssetPlacement moves
	 * each of them to the first free tile that fits.
	 */
	public List<UserAsset> sameLocationAssets = new ArrayList<UserAsset>();
	private List<UserAsset> leastPriorityAssets = new ArrayList<UserAsset>();
	/**
	 * Scan flags for createTileActorsAndPlaceBorderAssets. While a flag is true, tiles are created
	 * on that side of the column; each first-border asset met toggles it.
	 */
	private boolean createTileActorsPositiveY = false;
	private boolean createTileActorsNegativeY = false;
	private boolean initTileActorsPositiveY = false;

	/**
	 * Private so getInstance is the only way to build the renderer; a fresh instance starts with
	 * empty occupancy and the default bounds.
	 */
	private UserAssetRenderer() {
		minIsoX = 0;
		minIsoY = -5;
		maxIsoX = 0;
		maxIsoY = 0;
		userAssetPositionMap = new IntMap<UserAsset>();
	}
	
	/**
	 * Creates the instance on first call. After disposeOnFinish the next call builds a new one
	 * with fresh bounds and lists.
	 */
	public static UserAssetRenderer getInstance(){
		if(userAssetRenderer == null){
			userAssetRenderer = new UserAssetRenderer();
		}
		return userAssetRenderer;
	}

	/**
	 * Runs the whole load: resets free-tile maps, merges records, checks them against the
	 * checksum, caches them, places everything, then runs the post-placement repairs. The
	 * rendering steps inside run only when ServerConfig.UPDATE_MARKET is set, while the sanity
	 * check, caching and afterAssetPlacement always run.
	 */
	public void initialize(){
		// A tile creator is installed only if none exists, so one set earlier is kept.
		if(KiwiGame.gameStage.baseTileGroup.tileCreator == null)
			KiwiGame.gameStage.baseTileGroup.tileCreator = new GameTileCreator();
		
		// Every tile type gets a new empty free-tile map, which discards free tiles left from any
		// earlier load.
		for(TileActor.TileType tileType : TileActor.TileType.values())
			KiwiGame.gameStage.baseTileGroup.setFreeTileMap(tileType, new IntMap<TileActor>());
		// When the server version equals -404, the in-memory map and the cache directory are
		// discarded and every location's version preference is reset to -1, so the map is rebuilt
		// from this response alone.
		if(User.userDataWrapper.userAssetVersion == -404)
		{
			userAssetIdMap = null;
			deleteUserAssetsFile();
		}
		if(userAssetIdMap == null)
			userAssetIdMap = new LinkedHashMap<Long, UserAsset>();
		
		// When visiting a neighbor, records are keyed by a 1-based counter rather than by their
		// ids; for example, three records get keys 1, 2 and 3, so repeated ids do not collapse
		// entries.
		if(KiwiGame.isVisitingNeighbor){
			long count = 0;
			if (User.userDataWrapper.userAssets != null) {
				for(UserAsset uAsset : User.userDataWrapper.userAssets){
					userAssetIdMap.put(++count, uAsset);
				}
			}
		}
		else if (User.userDataWrapper.userAssets != null){
			for(UserAsset uAsset : User.userDataWrapper.userAssets){
				if(uAsset.isSoftDeleted()){
					userAssetIdMap.remove(uAsset.id);
					KiwiGame.deviceApp.leaveBreadCrumbs("Deleted asset from client side:" + uAsset.id + " for uassetversion:" + getUserAssetVersionPreference());
				}
				else{
					userAssetIdMap.put(uAsset.id, uAsset);
				}
			}
		}


		// Must run before serialize. On a count mismatch it deletes the cache and throws, so a
		// mismatched map is never written to disk.
		doUserAssetsSanity();
		serialize();
		initialRender = true;		

		if(ServerConfig.UPDATE_MARKET) {
			if(Config.LOADING_DEBUG)	
			{
				Gdx.app.debug("LOADING TAG", "start user asset rendering 1 "+ System.currentTimeMillis());
				AndroidCustomLogger.getInstance().log("LOADING TAG start user asset rendering 1 "+ System.currentTimeMillis());
			}
			// Expansion mode is on exactly when the response contains at least one expansion
			// record.
			if(User.userDataWrapper.userExpansions != null && User.userDataWrapper.userExpansions.length != 0)
				Config.USE_USER_EXPANSION = true;
			else
				Config.USE_USER_EXPANSION = false;
			// Neighbor gifts are merged only on a neighbor or neighbor-village visit that is not
			// random. They are keyed by the gift's own id, so a gift whose id equals an asset's id
			// replaces that asset.
			if(User.userDataWrapper.userNeighborGifts != null && User.userDataWrapper.userNeighborGifts.length > 0)
			{
				if(!KiwiGame.isRandomVisit)
				{
					if(KiwiGame.isVisitingNeighbor || KiwiGame.isNeighborVillage)
					{
						for(UserNeighborGift neighborGift : User.userDataWrapper.userNeighborGifts)
						{
							userAssetIdMap.put(neighborGift.id, neighborGift);
						}
					}
				}
			}

			// With expansions, first borders come from UserExpansion; otherwise the occupancy map
			// and bounds are built from every record. Either way, the tile scan that follows reads
			// them.
			if(Config.USE_USER_EXPANSION)
				UserExpansion.getFirstBorderUserAssets();
			else
				populateUserAssetPositionMap();

			// Order matters: the tile scan needs the bounds and occupancy from the previous step,
			// the sea background needs the first-border positions, and ordinary assets need the
			// tiles.
			createTileActorsAndPlaceBorderAssets();
			placeStaticBackGround();
			if(Config.LOADING_DEBUG)	Gdx.app.debug("LOADING TAG", "start placing assets "+System.currentTimeMillis());
			// In expansion mode every non-border asset is placed directly. Otherwise only the
			// anchors collected during the tile scan are placed.
			if(Config.USE_USER_EXPANSION)
				placeUserAssets();
			else
				placeFirstPriorityAssets();

			ActiveModeHud activeMode = KiwiGame.uiStage.activeModeHud;
			if(activeMode != null && activeMode.namePlate != null)
			{
				activeMode.namePlate.updateHappinessImage();
			}
		}

		// The trail-sweeper cart is handled only in the player's own village at the default
		// location.
		if(!KiwiGame.isVisitingNeighbor && Config.CURRENT_LOCATION == GameLocation.DEFAULT)																
		{																										
			TrailSweeper.checkAndPlaceCart();																	
			TrailSweeper.removeMountainAndPlaceCart(3, -3, AssetHelper.getAsset("sw_pirate_ship_trailsweeper"));		
		}

		if(Config.LOADING_DEBUG)	Gdx.app.debug("LOADING TAG", "start after asset placement "+System.currentTimeMillis());
		// Runs after all placement because relocating overlapping assets searches for tiles that
		// are still free.
		afterAssetPlacement();
		// The stage cache is refreshed only when the game reports everything loaded.
		if(KiwiGame.gState == KiwiGame.GState.ALL_LOADED)
			KiwiGame.gameStage.updateCache();
		if(Config.LOADING_DEBUG)
		{
			Gdx.app.debug("LOADING TAG", "end of user asset rendering"+ System.currentTimeMillis());
			AndroidCustomLogger.getInstance().log("LOADING TAGend of user asset rendering"+ System.currentTimeMillis());
		}
	}

	/**
	 * Builds userAssetPositionMap and the iso bounds from every record without placing actors;
	 * assets are sorted into inventory, least-priority, overlapping or placeable. Used when
	 * expansions are off.
	 */
	private void populateUserAssetPositionMap()
	{
		// Other-location assets are gathered afresh on each pass.
		if(Config.ENABLE_LOCAL_STORE_USER_DATA)
			User.userData.otherLocationUserAssets.clear();
		
		for(UserAsset uAsset : userAssetIdMap.values())
		{
			Asset asset = uAsset.getAsset();
			// The position is corrected before x and y are read below.
			uAsset.checkAndRectifyPosition();

			// A record whose asset definition cannot be found is logged twice and reported, and
			// takes no further part.
			if(asset == null)
			{
				AndroidCustomLogger.getInstance().log(uAsset.toString());
				AndroidCustomLogger.getInstance().log(uAsset.toString());
				AndroidCustomLogger.getInstance().handleException(new Exception("Inconsistent Data"), LogEventType.INCONSISTENT_DATA_ERROR);
			}
			else
			{
				//add le assets to a list so that they are not removed
				if(asset.id.matches(Config.LE_ASSETS_REGEX))
				{
					leAssetsNotToBeRemovedList.add(asset.id.trim().toLowerCase());
				}
				// Assets the current location cannot show are kept aside when local storage is on,
				// and skipped unless they sit in the inventory.
				if(!Config.CURRENT_LOCATION.isSupported(asset))
				{
					if(Config.ENABLE_LOCAL_STORE_USER_DATA)
						User.userData.otherLocationUserAssets.add(uAsset);

					if (!uAsset.isInventoryItem()) {
						continue;
					}
				}	
				if(isLeastPriorityAsset(uAsset))
				{
					leastPriorityAssets.add(uAsset);
				}	
				else if(uAsset.isInventoryItem())		{
					// Inventory items are never put on the map. A copy of the record is built, and
					// the copy's remove() and addUserAssetToInventory() are called.
					UserAsset userAsset = new UserAsset(uAsset.id, uAsset.getAssetStateId(), uAsset.getState(true), uAsset.x, uAsset.y, uAsset.getStateStartTime(), 
							uAsset.getActivityStartTime(), uAsset.getFlipStatus(), uAsset.getHappiness(), uAsset.isInventoryItem(), uAsset.getRegenerateCount(), 
							uAsset.getMaxRegenerateCount(), uAsset.getLevel(), uAsset.getCraftitem(), uAsset.getContractLevel(), false, uAsset.getUiLevel(), uAsset.getUiStartTime(), uAsset.getSell());
					userAsset.remove();
					userAsset.addUserAssetToInventory();
				}
				else
				{
					// Inclusive far corner of the footprint. For example, a 2x3 asset at (4,1)
					// covers x 4..5 and y 1..3.
					int xLoc = uAsset.getNumTilesX() - 1 + uAsset.x;
					int yLoc = uAsset.getNumTilesY() - 1 + uAsset.y;
					boolean assetPlaceable = true;
					for(int i = uAsset.x; i <= xLoc; i++)
					{
						for(int j = uAsset.y; j <= yLoc; j++)
						{
							int uniqueCoord = CoreConfig.getUniqueCoordinate(i, j);
							UserAsset userAsset = userAssetPositionMap.get(uniqueCoord);

							//if Asset is already at same location
							if(userAsset != null)
							{
								System.out.println("UserId :"+User.getUserId()+"UserAsset Id "+uAsset.id+" , "+uAsset.getAsset().id+":::: Same location asset : "+userAsset.id+","+userAsset.getAsset().id);
								Exception exception = new Exception("Same Location Asset in not Null");
								AndroidCustomLogger.getInstance().handleException(exception, LogEventType.INCONSISTENT_DATA_ERROR);
								if(uAsset.getAsset().isFirstBorder())
								{
									removeFromUserAssetPositionMap(userAsset);
									if(!sameLocationAssets.contains(userAsset))
										sameLocationAssets.add(userAsset);
								}
								else
								{
									assetPlaceable = false;
									break;
								}

							}
						}
					}
					// Every tile of the footprint is claimed, and each claimed tile widens the
					// bounds.
					if(assetPlaceable)
					{
						for(int i = uAsset.x; i <= xLoc; i++)
						{
							for(int j = uAsset.y; j <= yLoc; j++)
							{
								int uniqueCoord = CoreConfig.getUniqueCoordinate(i, j);
								userAssetPositionMap.put(uniqueCoord, uAsset);
								updateMinMaxPosition(i, j);
							}
						}
					}
					else 
					{
						if(!sameLocationAssets.contains(uAsset))
							sameLocationAssets.add(uAsset);
					}
				}
			}

		}
		// Animation space is sized from the final bounds, so this must follow the loop.
		ISOSpaceAnimationConfig.initialize(minIsoX, maxIsoX, minIsoY, maxIsoY);

	}

	/**
	 * Clears each tile of the asset's footprint, computed from its current x and y, so it has to
	 * be called before the asset's position changes.
	 */
	private void removeFromUserAssetPositionMap(UserAsset userAsset)
	{
		int xLoc = userAsset.getNumTilesX() - 1 + userAsset.x;
		int yLoc = userAsset.getNumTilesY() - 1 + userAsset.y;		
		for(int i = userAsset.x; i <= xLoc; i++)
		{
			for(int j = userAsset.y; j <= yLoc; j++)
			{
				int uniqueCoord = CoreConfig.getUniqueCoordinate(i, j);
				userAssetPositionMap.remove(uniqueCoord);
			}
		}						
	}

	/**
	 * Post-placement repairs: border consistency and second borders, an optional thicket reset,
	 * then relocation of overlapping assets and placement of least-priority ones.
	 */
	private void afterAssetPlacement() {
		addSecondBorderAssets_IncludingCorner();
		// A missing preference parses as 0, so the elapsed-time test below passes on first use.
		long lastResetTime = Long.parseLong(User.getPreference("last_reset_time", "0"));
		long currentEpochTimeOnServer = Utility.getCurrentEpochTimeOnServer();
		// Runs only with a positive shuffle limit and more overlapping assets than that limit. For
		// example, with a limit of 20 and 25 overlaps, a reset happens if more than 43200 units of
		// server epoch time have passed since the last reset; otherwise only a BI event recording
		// 25 is logged.
		if(GameParameter.shuffleLimit > 0 && sameLocationAssets.size() > GameParameter.shuffleLimit)
		{
			if ((currentEpochTimeOnServer - lastResetTime) > 43200L) {
				// The reset time is saved locally and on the server before the restart, so the
				// next launch does not reset again within the window.
				UserExpansion.resetThicket();
				User.setPreference("last_reset_time", Long.toString(currentEpochTimeOnServer));
				ServerApi.addUserPreferencesOnServer("last_reset_time", Long.toString(currentEpochTimeOnServer), true);
				KiwiGame.deviceApp.forceRestart();
			} else {
				EventManager.logBIEvent("generic_event", User.getLevel(DbResource.Resource.XP), 
						getExtraParamsForReshuffleEvent(sameLocationAssets.size()));
			}
		}
		// Each overlapping asset takes the first free tile of its tile type that fits its
		// footprint. If none fits, it stays unplaced. syncRepositionedActors runs after every
		// asset, whether or not one was placed.
		for(UserAsset uAsset : sameLocationAssets)
		{
			CoreTileActor freeTile = null;
			for(CoreTileActor tempTileActor : TileActor.getFreeTileList(uAsset.getAsset().getTileType()))
			{
				if(tempTileActor.isAvailable(uAsset.getNumTilesX(), uAsset.getNumTilesY(), uAsset.getAsset().getTileType()))
				{
					freeTile = tempTileActor;
					break;
				}
			}
			
			if(freeTile != null)
			{
				uAsset.x = freeTile.isoX;
				uAsset.y = freeTile.isoY;
				PlaceableActor actor = placeUserAsset(uAsset);
				if(actor != null)
					KiwiGame.gameStage.repositionedActors.add(actor);
			}
			KiwiGame.gameStage.syncRepositionedActors();
		}
		// Least-priority assets stay at their recorded tile or are dropped with a log message;
		// they are never moved elsewhere.
		for(UserAsset uAsset : leastPriorityAssets)
		{
			TileActor baseTileActor = TileActor.getTileActorAt(uAsset.x, uAsset.y);
			if(baseTileActor == null || !baseTileActor.isAvailable(uAsset.getAsset().numTilesX, uAsset.getAsset().numTilesY, uAsset.getAsset().getTileType()))
			{
				Gdx.app.log(this.getClass().getSimpleName(), "Unable to place asset, ignoring : " + uAsset.id + ", " + uAsset.getAsset().id);
				continue;
			}
			PlaceableActor actor = placeUserAsset(uAsset);
			if(actor instanceof AnimationActor)
				((AnimationActor)actor).initializeContinuousAnimations();
		}	
	}
	
	private boolean isLeastPriorityAsset(UserAsset uAsset) {
		return uAsset.getAsset().isAutoGeneratedAsset() || uAsset.getAsset().isNeighborGift();
	}

	/**
	 * Widens the bounds to include the point, except minIsoY, which stays at -5, and copies all
	 * four bounds into CoreConfig's map extents on every call. For example, after (7,-2) and then
	 * (-3,4), x runs from -3 to 7, maxIsoY is 4 and mapStartY is -5.
	 */
	public void updateMinMaxPosition(int isoX, int isoY){
		if(isoX > maxIsoX){
			maxIsoX = isoX;
		}

		if(isoX < minIsoX){
			minIsoX = isoX;
		}

		if(isoY > maxIsoY){
			maxIsoY = isoY;
		}

		CoreConfig.mapStartX = minIsoX;
		CoreConfig.mapStartY = minIsoY;
		CoreConfig.mapEndX = maxIsoX;
		CoreConfig.mapEndY = maxIsoY;
	}

	/**
	 * Returns the asset covering the tile, or null when no asset claims it in the occupancy map.
	 */
	public UserAsset getUserAssetAtPosition(int isoX, int isoY){
		int uCoord = CoreConfig.getUniqueCoordinate(isoX, isoY);
		return userAssetPositionMap.get(uCoord);
	}

	/*
	 * This function creates tileActor's as well as placed border Assets
	 * */
	private void createTileActorsAndPlaceBorderAssets() {
		// Columns are walked from maxIsoX down to minIsoX. In each column startY climbs from
		// minIsoY while endY descends from maxIsoY, so each row is visited once. For example, with
		// Y from -5 to 4 the pairs are (-5,4), (-4,3), (-3,2), (-2,1), (-1,0), after which startY
		// > endY and the rest are skipped.
		boolean borderScan; // first border found on the border start row while already scanning positive Y
		int endY = maxIsoY + 1; //starting one tile beyond. 

		for(int x = maxIsoX; x >= minIsoX; x--)
		{
			borderScan = false;
			UserAsset userAsset = getUserAssetAtPosition(x, Config.BORDER_START_ISOY);
			// The first column whose BORDER_START_ISOY tile holds a first border turns on
			// bottom-up tile creation. The next such column sets borderScan, which switches it off
			// again after that column, so tiles are created only between a pair of border columns.
			if (userAsset != null && userAsset.getAsset().isFirstBorder()) {
				if(!initTileActorsPositiveY)
					initTileActorsPositiveY = !initTileActorsPositiveY;
				else
					borderScan = true;
			}
			createTileActorsPositiveY = initTileActorsPositiveY;

			// scan from both ends of the Y range towards the middle
			for(int startY = minIsoY; startY <= maxIsoY; startY++)
			{
				// endY is decremented before the check, so the first iteration pairs minIsoY with
				// maxIsoY.
				endY--;
				if(startY > endY)
					continue;

				// Tiles are fed to the base-tile step only while the side's flag is on, so rows
				// are filled until the first border met from that side toggles it.
				if(createTileActorsPositiveY)
					checkAddToBaseTiles(TileActor.getTileActorAt(x, startY, true));

				if(createTileActorsNegativeY)
					checkAddToBaseTiles(TileActor.getTileActorAt(x, endY, true));

				UserAsset positiveAsset = getUserAssetAtPosition(x, startY);
				if(positiveAsset != null){
					// A first border flips the side's flag and is placed right away; any other
					// asset is only recorded as a first-priority candidate.
					if(positiveAsset.getAsset().isFirstBorder()){
						createTileActorsPositiveY = !createTileActorsPositiveY;
						placeUserAsset(positiveAsset);
					}else{
						checkAndAddToFirstPriorityAssets(positiveAsset, x, startY);
					}
				}
				UserAsset negativeAsset = getUserAssetAtPosition(x, endY);
				// When the two ends meet on the same row, the asset there was already handled from
				// the positive side, so it is skipped here.
				if(startY != endY && negativeAsset != null){
					if(negativeAsset.getAsset().isFirstBorder()){
						createTileActorsNegativeY = !createTileActorsNegativeY;
						placeUserAsset(negativeAsset);
					}else{
						checkAndAddToFirstPriorityAssets(negativeAsset, x, endY);
					}
				}
			}
			if(borderScan){
				initTileActorsPositiveY = false;
			}
			// The top-down flag restarts off in every column, so tiles above the outermost top
			// border are not created.
			createTileActorsNegativeY = false;
			endY = maxIsoY+1;
		}


	}

	/**
	 * Only an asset's anchor tile adds it, so a multi-tile asset reached on several tiles is
	 * listed once. In expansion mode nothing is added, because placeUserAssets places those assets
	 * itself.
	 */
	private void checkAndAddToFirstPriorityAssets(UserAsset asset, int x, int y) {
		if(!Config.USE_USER_EXPANSION)
		{
			if(asset.x == x && asset.y == y)
				firstPriorityAssets.add(asset);
		}
		 
	}

	/**
	 * Walks columns from right to left along BORDER_START_ISOY and pairs first-border columns: the
	 * first sets the start, the next sets the end, and sea tiles and fog are added for that span
	 * before the pair resets. For example, borders at x=9 and x=2 give sea for x 9 down to 2.
	 */
	private void placeStaticBackGround() {
		int startBorderX =0, endBorderX =0;
		boolean borderScan = false;
		boolean borderAssetPlaced = false;
		for(int x = maxIsoX; x >= minIsoX; x--)
		{
			int uCoord = CoreConfig.getUniqueCoordinate(x, Config.BORDER_START_ISOY);

			UserAsset border = null;
			if(userAssetPositionMap.containsKey(uCoord))
				border = userAssetPositionMap.get(uCoord);
			if(border != null && border.getAsset().isFirstBorder()){
				if(!borderAssetPlaced){
					startBorderX = x;
					borderAssetPlaced = true;
				}
				else
				{
					borderScan = true;
				}
			}

			if(borderScan)
			{
				//place ocean from beach position to x
				endBorderX = x;
				addSeaBaseTiles(startBorderX, endBorderX);
				FinalBorderActor.createSeaFog(8, startBorderX, endBorderX);
				borderAssetPlaced = false;
				borderScan = false;
			}

		}	
	}
	
	/**
	 * Registers the record in the state and category maps before placing it, then records the
	 * actor by type. A null actor is still added to tempPlaceableActors but matches no type
	 * branch.
	 */
	private PlaceableActor placeUserAsset(UserAsset uAsset)
	{
		if(Config.DEBUG)
			EventLogger.INIT_USER_DATA.debug("Adding Asset : "+uAsset);
		
		uAsset.addToAssetStateMap();
		uAsset.addToCategoryAssetMap();
		PlaceableActor actor = uAsset.place();
		tempPlaceableActors.add(actor);
		if(actor instanceof BorderActor){
			borderActorList.add((BorderActor)actor);
		}else if(actor instanceof RelativeActor){
			relativeActorList.add((RelativeActor)actor);
		}else if(actor instanceof NeighborGiftActor){
			neighborGiftUserAssetList.add(uAsset);
		}else if(actor instanceof LostCargoActor){
			lostCargoAssetList.add(uAsset);
		}
		
		return actor;
	}

	/**
	 * Places the anchors collected during the tile scan, in scan order.
	 */
	private void placeFirstPriorityAssets() {
		for(UserAsset uAsset : firstPriorityAssets)
		{
			placeUserAsset(uAsset);
		}
	}
	
	/**
	 * Expansion-mode counterpart of populateUserAssetPositionMap: first borders are skipped
	 * because they were already placed, and each non-conflicting asset is placed right away while
	 * its footprint is marked.
	 */
	private void placeUserAssets()
	{
		if(Config.ENABLE_LOCAL_STORE_USER_DATA)
			User.userData.otherLocationUserAssets.clear();
		
		for(UserAsset uAsset : userAssetIdMap.values())
		{
			Asset asset = uAsset.getAsset();

			/*** LOGS ***/
			if(asset == null)
			{
				Asset requiredAsset = AssetHelper.getAsset(uAsset.assetId);
				AssetState requiredState = null;
				if(requiredAsset != null)
					requiredState =requiredAsset.getLastState(); 

				AndroidCustomLogger.getInstance().log(uAsset.toString());
				if(requiredState == null)
				{
					AndroidCustomLogger.getInstance().log("STATE Null :"+ uAsset.assetId);
				}

				AndroidCustomLogger.getInstance().handleException(new Exception("Inconsistent Data"), LogEventType.INCONSISTENT_DATA_ERROR);
			}
			else 
			{
				System.out.println("morgan2: userasset1: "+uAsset);
				System.out.println("morgan2: userasset2: "+uAsset.getAsset());
				System.out.println("morgan2: userasset3: "+uAsset.getAsset().isFirstBorder());

				// First borders come from the expansion step, so they are neither placed nor
				// marked here.
				if(uAsset.getAsset().isFirstBorder()) continue;

				// The position is corrected before the footprint is computed.
				uAsset.checkAndRectifyPosition();

				if(!Config.CURRENT_LOCATION.isSupported(asset))
				{
					if(Config.ENABLE_LOCAL_STORE_USER_DATA)
						User.userData.otherLocationUserAssets.add(uAsset);
					if (!uAsset.isInventoryItem()) {
						continue;
					}
				}
				if(isLeastPriorityAsset(uAsset))
				{
					leastPriorityAssets.add(uAsset);
				}	
				else if(uAsset.isInventoryItem())		{
					UserAsset userAsset = new UserAsset(uAsset.id, uAsset.getAssetStateId(), uAsset.getState(true), uAsset.x, uAsset.y, uAsset.getStateStartTime(), 
							uAsset.getActivityStartTime(), uAsset.getFlipStatus(), uAsset.getHappiness(), uAsset.isInventoryItem(), uAsset.getRegenerateCount(), 
							uAsset.getMaxRegenerateCount(), uAsset.getLevel(), uAsset.getCraftitem(), uAsset.getContractLevel(), false, uAsset.getUiLevel(), uAsset.getUiStartTime(), uAsset.getSell());
					userAsset.remove();
					userAsset.addUserAssetToInventory();
				}
				else
				{
					int xLoc = uAsset.getNumTilesX() - 1 + uAsset.x;
					int yLoc = uAsset.getNumTilesY() - 1 + uAsset.y;
					boolean assetPlaceable = true;
					for(int i = uAsset.x; i <= xLoc; i++)
					{
						for(int j = uAsset.y; j <= yLoc; j++)
						{
							int uniqueCoord = CoreConfig.getUniqueCoordinate(i, j);
							UserAsset userAsset = userAssetPositionMap.get(uniqueCoord);

							//if Asset is already at same location
							if(userAsset != null)
							{
								System.out.println("UserId :"+User.getUserId()+"UserAsset Id "+uAsset.id+" , "+uAsset.getAsset().id+":::: Same location asset : "+userAsset.id+","+userAsset.getAsset().id);
								Exception exception = new Exception("Same Location Asset in not Null");
								AndroidCustomLogger.getInstance().handleException(exception, LogEventType.INCONSISTENT_DATA_ERROR);
								if(uAsset.getAsset().isFirstBorder())
								{
									if(!sameLocationAssets.contains(userAsset))
										sameLocationAssets.add(userAsset);
									continue;									
								}
								else
								{
									assetPlaceable = false;
									break;
								}

							}
						}
					}
					if(assetPlaceable)
					{
						// The actor is placed before its tiles are marked, so later assets in this
						// loop see the footprint as taken.
						placeUserAsset(uAsset);
						for(int i = uAsset.x; i <= xLoc; i++)
						{
							for(int j = uAsset.y; j <= yLoc; j++)
							{
								int uniqueCoord = CoreConfig.getUniqueCoordinate(i, j);
								userAssetPositionMap.put(uniqueCoord, uAsset);
								updateMinMaxPosition(i, j);
							}
						}
					}
					else 
					{
						if(!sameLocationAssets.contains(uAsset))
							sameLocationAssets.add(uAsset);
					}
				}
			}
		}
		// Animation space is sized from the bounds after every asset has been marked.
		ISOSpaceAnimationConfig.initialize(minIsoX, maxIsoX, minIsoY, maxIsoY);
	}

	/**
	 * Without the reset flag, a border actor with fewer than 2 border neighbours above
	 * BORDER_START_ISOY is removed. Its neighbours are rechecked recursively, and row tiles left
	 * and right of it get base tiles up to the next border actor or the map's edge.
	 */
	private void checkInconsistentData() {
		// Skipped on neighbor visits, so a neighbor's borders are never altered.
		if(KiwiGame.isVisitingNeighbor) return;
		boolean isInconsistentDataFound = false;
		if(ServerConfig.CHECK_INCONSTENT_DATA)
		{
			//check each border actor against its neighbours; isolated ones are removed
			List<BorderActor> removeList = new ArrayList<BorderActor>();
			for(BorderActor borderActor : borderActorList)
			{
				if(borderActor != null && borderActor.getBasePrimaryTile() != null){
					short itemIsoX = borderActor.getBasePrimaryTile().isoX;
					short itemIsoY = borderActor.getBasePrimaryTile().isoY;
					// Isolated border actors are removed from the stage, queued for server
					// removal, and the row around them is filled with base tiles.
					if(checkSingleBorderActor(borderActor)) // found inconsistency
					{
						isInconsistentDataFound = true;
						TileActor switchPrimTile = borderActor.getBasePrimaryTile();
						removeList.add(borderActor);

						List<TileActor> neighbourTiles = getNeighbourTiles(borderActor);
						KiwiGame.gameStage.removeActor(borderActor);

						//recheck after removal of border actor
						for(TileActor neighbourTile : neighbourTiles){
							if(neighbourTile != null && neighbourTile.getPlaceableActor() instanceof BorderActor 
									&& checkSingleBorderActor((BorderActor)neighbourTile.placedActor))
								checkInconsistentData();							
						}

						// The leftward walk fills row tiles until a border actor is reached or
						// isoX drops below 1; the rightward walk stops at a border or past
						// maxIsoX.
						TileActor switch_L_Tile = TileActor.getTileActorAt(itemIsoX-1, itemIsoY, true);
						while(((switch_L_Tile.placedActor instanceof BorderActor) == false) && switch_L_Tile.isoX >=1)
						{
							checkAddToBaseTiles(switch_L_Tile);
							switch_L_Tile = TileActor.getTileActorAt(switch_L_Tile.isoX-1, itemIsoY, true);
						}

						itemIsoX = switchPrimTile.isoX;
						itemIsoY = switchPrimTile.isoY;
						TileActor switch_R_Tile = TileActor.getTileActorAt(itemIsoX+1, itemIsoY, true);
						while(((switch_R_Tile.placedActor instanceof BorderActor) == false) && switch_R_Tile.isoX <= maxIsoX)
						{
							checkAddToBaseTiles(switch_R_Tile);
							switch_R_Tile = TileActor.getTileActorAt(switch_R_Tile.isoX+1, itemIsoY, true);
						}
					}
				}

			} 
			// Server removals are sent only when fewer than 10 actors were flagged; otherwise none
			// are sent and a border error is reported instead.
			if(removeList != null &&  removeList.size() < 10){
				for(BorderActor actor : removeList)
				{
					ServerApi.takeAction(ServerAction.HARVEST_AND_REMOVE, actor, null, true);					
				}
			}else{
				final Exception exception = new Exception("Border data inconsistent");
				AndroidCustomLogger.getInstance().handleException(exception, LogEventType.INCONSISTENT_BORDER_ERROR);
			}
			// After any removal, multi-tile actors are re-anchored at their recorded tile; those
			// that fail are moved to a free tile.
			if(isInconsistentDataFound)
			{
				List<PlaceableActor> removedList = new ArrayList<PlaceableActor>();
				for(PlaceableActor pActor : tempPlaceableActors){
					if(pActor!=null && (pActor.getTilesX() > 1 ||  pActor.getTilesY() > 1)){
						boolean addedPlaced = pActor.initializeBasePrimaryTile(TileActor.getTileActorAt(pActor.userAsset.x, pActor.userAsset.y, true), true);
						if(!addedPlaced)
						{
							removedList.add(pActor);
						}
					}
				}
				for(PlaceableActor pActor: removedList)
					pActor.placeOnFreeTile();
			}
		}
	}
	
	/**
	 * Bounded variant. It returns true to mean "give up": an empty border list, more than 2
	 * removals, or 100 steps of the leftward walk. Each removal is sent to the server immediately.
	 * The leftward walk stops once isoX falls below 1, the rightward one past maxIsoX.
	 */
	private boolean checkInconsistentData(List<BorderActor> removeList, boolean resetUserExpansion) {
		if(KiwiGame.isVisitingNeighbor) return false;
		if(ServerConfig.CHECK_INCONSTENT_DATA)
		{
			// An empty border list counts as giving up, which the caller reports as all thickets
			// deleted.
			if(borderActorList!=null && borderActorList.size() == 0) return true;
			
			// The top-level call passes null. Recursive calls share this list, so removals made
			// during recursion count toward the limit of 2.
			if(removeList == null){
				removeList = new ArrayList<BorderActor>();
			}else if(removeList.size() > 2) {
				return true;
			}
			// The step counter is local to each call and counts only steps of the leftward walk.
			int loopCtr = 0;
			int loopLimit = 100;
			//check each border actor against its neighbours; isolated ones are removed
			for(BorderActor borderActor : borderActorList)
			{
				if(borderActor != null && borderActor.getBasePrimaryTile() != null){
					short itemIsoX = borderActor.getBasePrimaryTile().isoX;
					short itemIsoY = borderActor.getBasePrimaryTile().isoY;
					if(checkSingleBorderActor(borderActor)) // found inconsistency
					{
						foundInConsistency = true;
						TileActor switchPrimTile = borderActor.getBasePrimaryTile();
						removeList.add(borderActor);						
						// Unlike the unbounded check, the removal is sent to the server at once
						// rather than batched.
						ServerApi.takeAction(ServerAction.HARVEST_AND_REMOVE, borderActor, null, true);
						List<TileActor> neighbourTiles = getNeighbourTiles(borderActor);
						KiwiGame.gameStage.removeActor(borderActor);

						//recheck after removal of border actor
						for(TileActor neighbourTile : neighbourTiles){
							if(neighbourTile != null && neighbourTile.getPlaceableActor() instanceof BorderActor 
									&& checkSingleBorderActor((BorderActor)neighbourTile.placedActor))
								checkInconsistentData(removeList, resetUserExpansion);							
						}

						TileActor switch_L_Tile = TileActor.getTileActorAt(itemIsoX-1, itemIsoY, true);
						while(((switch_L_Tile.placedActor instanceof BorderActor) == false) && switch_L_Tile.isoX >=1)
						{
							loopCtr++;
							if(loopCtr >= loopLimit || removeList.size() > 2){
								return true;
							}
							checkAddToBaseTiles(switch_L_Tile);
							switch_L_Tile = TileActor.getTileActorAt(switch_L_Tile.isoX-1, itemIsoY, true);
						}

						itemIsoX = switchPrimTile.isoX;
						itemIsoY = switchPrimTile.isoY;
						TileActor switch_R_Tile = TileActor.getTileActorAt(itemIsoX+1, itemIsoY, true);
						while(((switch_R_Tile.placedActor instanceof BorderActor) == false) && switch_R_Tile.isoX <= maxIsoX)
						{
							checkAddToBaseTiles(switch_R_Tile);
							switch_R_Tile = TileActor.getTileActorAt(switch_R_Tile.isoX+1, itemIsoY, true);
						}
					}
				}
			} 
		}
		
		return false;
	}
	
		
	
	/**
	 * Counts border actors among the four neighbours and flags the actor when fewer than 2 are
	 * found and its row lies above BORDER_START_ISOY. For example, a border above that row with
	 * only a right-hand border neighbour has a count of 1 and is flagged; actors on or below the
	 * row are never flagged.
	 */
	private boolean checkSingleBorderActor(PlaceableActor actor) {

		int count = 0; 
		List<TileActor> neighbourTiles = getNeighbourTiles(actor);

		for(TileActor neighbourTile : neighbourTiles){
			if(neighbourTile != null && neighbourTile.getPlaceableActor() instanceof BorderActor)
				count++;
		}

		if(count < 2 &&
				actor.getBasePrimaryTile().isoY > Config.BORDER_START_ISOY){
			return true;
		}
		else
			return false;
	}

	/**
	 * Neighbour tiles in the order right, top, left, bottom; entries can be null, and callers skip
	 * them.
	 */
	private List<TileActor> getNeighbourTiles(PlaceableActor actor) {
		short itemIsoX = actor.getBasePrimaryTile().isoX;
		short itemIsoY = actor.getBasePrimaryTile().isoY;
		List<TileActor> neighbourTiles = new ArrayList<TileActor>();
		neighbourTiles.add(TileActor.getTileActorAt(itemIsoX+1, itemIsoY, false));	//right neighbour
		neighbourTiles.add(TileActor.getTileActorAt(itemIsoX, itemIsoY+1, false));	//top neighbour
		neighbourTiles.add(TileActor.getTileActorAt(itemIsoX-1, itemIsoY, false));	//left neighbour
		neighbourTiles.add(TileActor.getTileActorAt(itemIsoX, itemIsoY-1, false));	//bottom neighbour
		return neighbourTiles;
	}

	/**
	 * Validates expansion boundaries, checks thickets for consistency (bounded when
	 * RESET_USER_THICKET is set, otherwise the unbounded pass), then adds second borders around
	 * every remaining border actor.
	 */
	private void addSecondBorderAssets_IncludingCorner() {
		/*
		 * validate the user expansion, check the thickets for inconsistency,
		 * then place second borders around each border actor according to its side.
		 * */
		UserExpansion.validateBoundaries();
		if(ServerConfig.CHECK_INCONSTENT_DATA)
		{
			if(Config.RESET_USER_THICKET)
			{
				foundInConsistency = false;
				// Giving up is reported as an error, distinguishing an empty border list from a
				// failed check.
				boolean removedThicketFlag = checkInconsistentData(null, false);
				if(removedThicketFlag){
					if(borderActorList!=null && borderActorList.size() == 0){
						final Exception exception = new InConsistentDataException("All thickets deleted");
						AndroidCustomLogger.getInstance().handleException(exception, LogEventType.INCONSISTENT_BORDER_ERROR);
					}
					else{
						final Exception exception = new InConsistentDataException("Inconsistent thicket");
						AndroidCustomLogger.getInstance().handleException(exception, LogEventType.INCONSISTENT_BORDER_ERROR);						
					}
					
				}
				// When resetting old expansions is allowed and the check gave up, a server reset
				// is requested and the app exits instead of repairing locally.
				if(GameParameter.resetOldExpansionThicket && removedThicketFlag)
					{					
						ServerApi.takeResetExpansionAction(ServerAction.RESET_USER_EXPANSION, true, null);
						final Exception exception = new Exception("Reset User Exapnsion : user_id="+User.getUserId());
						AndroidCustomLogger.getInstance().handleException(exception, LogEventType.INCONSISTENT_BORDER_ERROR);
						KiwiGame.startExitThread();
					}
				else if(foundInConsistency)
				{
					List<PlaceableActor> removedList = new ArrayList<PlaceableActor>();
					for(PlaceableActor pActor : tempPlaceableActors){
						if(pActor!=null && (pActor.getTilesX() > 1 ||  pActor.getTilesY() > 1)){
							boolean addedPlaced = pActor.initializeBasePrimaryTile(TileActor.getTileActorAt(pActor.userAsset.x, pActor.userAsset.y, true), false);
							if(!addedPlaced)
							{
								removedList.add(pActor);
							}
						}
					}
					for(PlaceableActor pActor: removedList) {
						pActor.placeOnFreeTile();
						if(pActor.getBasePrimaryTile() == null)
							AndroidCustomLogger.getInstance().handleException(new Exception("Insistent data for user asset: "+pActor.userAsset.id+" asset_id" +pActor.userAsset.getAsset().id), LogEventType.INCONSISTENT_DATA_ERROR);
					}
					foundInConsistency = false;
				}
			}
			else
				checkInconsistentData();
		}

		// Each border's side code comes from which of its neighbours are open; code 8 (none, or an
		// unsupported combination) adds no second border.
		for(BorderActor border:borderActorList){
			int borderSide = getBorderSide(getBorderString(border.getBasePrimaryTile()));
			if(borderSide != 8)
				addSecondBorderNeighbours(border, borderSide, true);
		}
	}

	/**
	 * Processes every column from startBorderX down to endBorderX inclusive; nothing happens when
	 * start is less than end. In each column the fog is cleared at FINAL_BORDER_START_ISOY and the
	 * row below, and base tiles are added there and at rows -2, -3, -4 and -5 (tempY takes -2 and
	 * then -4).
	 */
	public static void addSeaBaseTiles(int startBorderX, int endBorderX) {	
		for(;startBorderX >= endBorderX; startBorderX--){
			TileActor coastTile = TileActor.getTileActorAt(startBorderX, Config.FINAL_BORDER_START_ISOY, true);
			TileActor waterTile = TileActor.getTileActorAt(startBorderX, Config.FINAL_BORDER_START_ISOY-1, true);
			FinalBorderActor.clearFogBlock(coastTile);
			FinalBorderActor.clearFogBlock(waterTile);			
			
			checkAddToBaseTiles(coastTile);
			checkAddToBaseTiles(waterTile);
			for(int tempY = -2; tempY >= -5; tempY-=2){
				TileActor borderCoastTile = TileActor.getTileActorAt(startBorderX, tempY, true);
				TileActor borderWaterTile = TileActor.getTileActorAt(startBorderX, tempY-1, true);
				checkAddToBaseTiles(borderCoastTile);
				checkAddToBaseTiles(borderWaterTile);
			}
		}
	}

	/**
	 * With base tile size 1, every tile becomes land. Otherwise only odd-Y tiles are used: land at
	 * Y of 1 or more with odd X, and at Y below 1 with even X, coast at -1 and water below. For
	 * example, with size 2: (3,1) is land, (4,-1) coast, (4,-3) water, and (4,2) gets nothing.
	 */
	private static void checkAddToBaseTiles(TileActor tile) {
		if(Config.BASETILE_ISO_SIZE == 1){
			addToBaseTiles(TileActor.TileType.LAND, new Short[]{tile.isoX, tile.isoY});
		}else if(tile.isoY % 2 == 1 || tile.isoY % 2 == -1){
			if(!(tile.isoY < 1) && (tile.isoX % 2 == 1 || tile.isoX % 2 == -1)){
				addToBaseTiles(TileActor.TileType.LAND, new Short[]{tile.isoX, tile.isoY});
			}else if(tile.isoY < 1 && (tile.isoX % 2 == 0)){
				if(tile.isoY == -1)
					addToBaseTiles(TileActor.TileType.COAST, new Short[]{tile.isoX, tile.isoY});
				else
					addToBaseTiles(TileActor.TileType.WATER, new Short[]{tile.isoX, tile.isoY});
			}			
		}
		
		KiwiGame.baseTilesInitialized = true;
	}

	/**
	 * Image indexes occupy consecutive ranges: land from its position model, coast after
	 * BASETILES_COUNT, and water after the coast images as well. Any other type uses index 0. The
	 * tile is created at the scaled world point.
	 */
	public static void addToBaseTiles(TileActor.TileType tileType, Short[] baseTileItem){
		int imageIndex = 0;
		switch (tileType) {
		case LAND:
			imageIndex = User.baseTilesPositionModel.getIndexForPositionWithPercentage(baseTileItem[0], baseTileItem[1]);
			break;
		case COAST:
			imageIndex = Config.BASETILES_COUNT + User.finalBorderActorPositionModel.getLinearIndexForPosition(baseTileItem[0], 2);
			break;
		case WATER:
			imageIndex = Config.BASETILES_COUNT + Config.getBEACH_BORDER_IMAGE_COUNT() + 
			User.finalWaterActorPositionModel.getCustomIndexForPosition(baseTileItem[0], baseTileItem[1]);
			break;
		default:break;
		}

		Vector2 baseWorldPtn = TileActor.getMapCoordinatesFromIsoCoordinatesIsoSize(
				baseTileItem[0], baseTileItem[1], 
				SharedConfig.MAP_INITIAL_DEFAULT_SIZE_Y,
				Config.BASETILE_ISO_SIZE, 
				tempVector);
		new BaseTile(imageIndex, baseWorldPtn.x * Config.SCALE, baseWorldPtn.y * Config.SCALE);
	}

	/**
	 * Appends T, R, B, L in that order for each side whose neighbour tile is missing or holds a
	 * second border. For example, a missing top and a second border on the left give "TL". A null
	 * tile returns null.
	 */
	public static String getBorderString(TileActor borderActorbaseTile) {
		if(borderActorbaseTile==null)return null;
		TileActor tempTileActor =null;
		StringBuffer borderString = new StringBuffer();
		tempTileActor = (TileActor) borderActorbaseTile.getNextTileActorOnYAxis();
		if(tempTileActor==null){
			borderString.append("T");
		}else if(tempTileActor.isPlacedActorSecondBorder()){
			borderString.append("T");
		}

		tempTileActor = (TileActor) borderActorbaseTile.getNextTileActorOnXAxis();
		if(tempTileActor==null){
			borderString.append("R");
		}else if(tempTileActor.isPlacedActorSecondBorder()){
			borderString.append("R");
		}

		tempTileActor = (TileActor) borderActorbaseTile.getPrevTileActorOnYAxis();
		if(tempTileActor==null){
			borderString.append("B");
		}else if(tempTileActor.isPlacedActorSecondBorder()){
			borderString.append("B");
		}

		tempTileActor = (TileActor) borderActorbaseTile.getPrevTileActorOnXAxis();
		if(tempTileActor==null){
			borderString.append("L");
		}else if(tempTileActor.isPlacedActorSecondBorder()){
			borderString.append("L");
		}

		return borderString.toString();
	}
	
	/**
	 * Maps a side string to 0-7; null, empty, three- or four-letter strings and opposite pairs
	 * such as "TB" all give 8. getBorderString always emits the order T, R, B, L, but both orders
	 * of each corner pair are accepted.
	 */
	public static int getBorderSide(String border){
		if(border == null) return 8;
		if(border.equals("T")) 	return 0;
		if(border.equals("R")) 	return 1;
		if(border.equals("B"))	return 2;
		if(border.equals("L")) 	return 3;
		if(border.equals("LT") || border.equals("TL")) return 4;
		if(border.equals("RT") || border.equals("TR")) return 5; 
		if(border.equals("RB") || border.equals("BR")) return 6;
		if(border.equals("LB") || border.equals("BL")) return 7;

		return 8;
	}

	/**
	 * Straight sides get a strip three deep going outward: forest at distance 1, double fog at 2,
	 * fog at 3. Corners get both strips, a diagonal strip, and double fog and fog filling the
	 * corner block. For example, side 0 at (5,8) uses tiles (5,9), (5,10) and (5,11).
	 */
	public static void addSecondBorderNeighbours(PlaceableActor actor, int borderLocation, boolean updateBoundaries) {
		short itemIsoX = actor.getBasePrimaryTile().isoX;
		short itemIsoY = actor.getBasePrimaryTile().isoY;
		if(updateBoundaries)
			updateMapBoundryCoordinates(actor);
		switch(borderLocation){
		case 0://top
			addSecondBorderAssets(itemIsoX, itemIsoY+1, itemIsoX, itemIsoY+2, itemIsoX, itemIsoY+3,0);
			break;

		case 1://right
			addSecondBorderAssets(itemIsoX+1, itemIsoY, itemIsoX+2, itemIsoY, itemIsoX+3, itemIsoY,1);
			break;

		case 2://bottom
			addSecondBorderAssets(itemIsoX, itemIsoY-1, itemIsoX, itemIsoY-2, itemIsoX, itemIsoY-3,2);
			break;

		case 3://left
			addSecondBorderAssets(itemIsoX-1, itemIsoY, itemIsoX-2, itemIsoY, itemIsoX-3, itemIsoY,3);
			break;

		case 4://left and top
			addSecondBorderAssets(itemIsoX, itemIsoY+1, itemIsoX, itemIsoY+2, itemIsoX, itemIsoY+3,4);

			addSecondBorderAssets(itemIsoX-1, itemIsoY, itemIsoX-2, itemIsoY, itemIsoX-3, itemIsoY,4);

			addSecondBorderAssets(itemIsoX-1, itemIsoY+1, itemIsoX-1, itemIsoY+2, itemIsoX-1, itemIsoY+3,4);
			
			create2xSecondBorder(itemIsoX-2, itemIsoY+1, 4);
			create2xSecondBorder(itemIsoX-2, itemIsoY+2, 4);
			createSecondBorderFog(itemIsoX-2, itemIsoY+3, 4);
			
			createSecondBorderFog(itemIsoX-3, itemIsoY+1, 4);
			createSecondBorderFog(itemIsoX-3, itemIsoY+2, 4);
			createSecondBorderFog(itemIsoX-3, itemIsoY+3, 4);
			break;

		case 5://right and top
			addSecondBorderAssets(itemIsoX, itemIsoY+1, itemIsoX, itemIsoY+2, itemIsoX, itemIsoY+3,5);

			addSecondBorderAssets(itemIsoX+1, itemIsoY, itemIsoX+2, itemIsoY, itemIsoX+3, itemIsoY,5);

			addSecondBorderAssets(itemIsoX+1, itemIsoY+1, itemIsoX+1, itemIsoY+2, itemIsoX+1, itemIsoY+3,5);
			
			create2xSecondBorder(itemIsoX+2, itemIsoY+1, 5);
			create2xSecondBorder(itemIsoX+2, itemIsoY+2, 5);
			createSecondBorderFog(itemIsoX+2, itemIsoY+3, 5);
			
			createSecondBorderFog(itemIsoX+3, itemIsoY+1, 5);
			createSecondBorderFog(itemIsoX+3, itemIsoY+2, 5);
			createSecondBorderFog(itemIsoX+3, itemIsoY+3, 5);
			break;

		case 6://right and bottom
			addSecondBorderAssets(itemIsoX, itemIsoY-1, itemIsoX, itemIsoY-2, itemIsoX, itemIsoY-3,6);

			addSecondBorderAssets(itemIsoX+1, itemIsoY, itemIsoX+2, itemIsoY, itemIsoX+3, itemIsoY,6);

			addSecondBorderAssets(itemIsoX+1, itemIsoY-1, itemIsoX+1, itemIsoY-2, itemIsoX+1, itemIsoY-3,6);
			
			create2xSecondBorder(itemIsoX+2, itemIsoY-1, 6);
			create2xSecondBorder(itemIsoX+2, itemIsoY-2, 6);
			createSecondBorderFog(itemIsoX+2, itemIsoY-3, 6);
			
			createSecondBorderFog(itemIsoX+3, itemIsoY-1, 6);
			createSecondBorderFog(itemIsoX+3, itemIsoY-2, 6);
			createSecondBorderFog(itemIsoX+3, itemIsoY-3, 6);
			break;

		case 7://left and bottom
			addSecondBorderAssets(itemIsoX, itemIsoY-1, itemIsoX, itemIsoY-2, itemIsoX, itemIsoY-3,7);

			addSecondBorderAssets(itemIsoX-1, itemIsoY-1, itemIsoX-1, itemIsoY-2, itemIsoX-1, itemIsoY-3,7);

			addSecondBorderAssets(itemIsoX-1, itemIsoY, itemIsoX-2, itemIsoY, itemIsoX-3, itemIsoY,7);
			
			create2xSecondBorder(itemIsoX-2, itemIsoY-1, 7);
			create2xSecondBorder(itemIsoX-2, itemIsoY-2, 7);
			createSecondBorderFog(itemIsoX-2, itemIsoY-3, 7);
			
			createSecondBorderFog(itemIsoX-3, itemIsoY-1, 7);
			createSecondBorderFog(itemIsoX-3, itemIsoY-2, 7);
			createSecondBorderFog(itemIsoX-3, itemIsoY-3, 7);
			break;

		default: break;
		}
	}

	/**
	 * Widens the map extents when the actor is within 3 tiles of an edge. The start X moves by 3,
	 * but the start Y and both ends move by 4. For example, with mapStartX 0, an actor at x=2
	 * gives -1 < 0, so mapStartX becomes -3.
	 */
	public static void updateMapBoundryCoordinates(PlaceableActor actor) {
		if(actor.getBasePrimaryTile().isoX-3 < CoreConfig.mapStartX)
			CoreConfig.mapStartX -=3;
		if(actor.getBasePrimaryTile().isoY-3 < CoreConfig.mapStartY)
			CoreConfig.mapStartY -=4;
		if(actor.getBasePrimaryTile().isoX+3 > CoreConfig.mapEndX)
			CoreConfig.mapEndX +=4;
		if(actor.getBasePrimaryTile().isoY+3 > CoreConfig.mapEndY)
			CoreConfig.mapEndY +=4;
	}

	public static void addSecondBorderAssets(int isoX, int isoY, int isoX2, int isoY2, int isoX3, int isoY3, int orientation) {

		// Skipped when the first two tiles of the strip both lie at or below
		// FINAL_BORDER_START_ISOY.
		if(isoY <= Config.FINAL_BORDER_START_ISOY && isoY2 <= Config.FINAL_BORDER_START_ISOY) return; // EXCEPTION FOR ENDLESS OCEAN
		TileActor tile = TileActor.getTileActorAt(isoX, isoY);
		if(tile!=null && tile.makePlaceForSecondBorderForest() == false) return;// EXCEPTION if tile exists and no place can be made for the second border

		TileActor secondBorderTile = TileActor.getTileActorAt(isoX, isoY, true);
		// An empty tile gets the full strip. A tile already holding a second-border forest gets
		// only the missing double fog and fog. A tile holding anything else is left as it is.
		if(secondBorderTile.placedActor == null){
			createSecondBorderActor(secondBorderTile, orientation);
			create2xSecondBorder(isoX2, isoY2, orientation);
			createSecondBorderFog(isoX3, isoY3, orientation);
		}
		else if(secondBorderTile.placedActor.getName().contains(Config.SECOND_BORDER_NAME))
		{
			TileActor secondBorderTile2x = TileActor.getTileActorAt(isoX2, isoY2, true);
			if(secondBorderTile2x.placedActor == null)
			{
				create2xSecondBorder(isoX2, isoY2, orientation);
				createSecondBorderFog(isoX3, isoY3, orientation);
			}
		}			
	}

	/**
	 * Fog is added only where no tile actor exists yet and above FINAL_BORDER_START_ISOY, so it
	 * never covers created tiles.
	 */
	public static void createSecondBorderFog(int isoX, int isoY, int orientation) {
		if(isoY <= Config.FINAL_BORDER_START_ISOY) return; // EXCEPTION FOR ENDLESS OCEAN
		TileActor tile = TileActor.getTileActorAt(isoX, isoY);

		if(tile!=null) return; // EXCEPTION

		TileActor secondFogTile = TileActor.getTileActorAt(isoX, isoY, true);
		String path = Config.BGS_FOLDER + Config.CURRENT_LOCATION.getPrefix() + Config.BORDER_SPRITE_ASSET_NAME; 
		
		SecondBorderActor secondBorderFogActor = new SecondBorderActor(Config.SECOND_BORDER_FOG_NAME+"1", PackedAsset.getTiledAsset(path, Config.SECOND_BORDER_NAME+"-fog", 1, 1), null, secondFogTile, false, false);
		KiwiGame.gameStage.addPlaceableActor(secondBorderFogActor); 
	}

	/**
	 * An existing tile must make room for the land fog, or nothing is added.
	 */
	public static void create2xSecondBorder(int isoX, int isoY, int orientation) {
		String border = SecondBorderActor.getOrientation(orientation);
		if (isoY <= Config.FINAL_BORDER_START_ISOY) return; // EXCEPTION FOR ENDLESS OCEAN
		TileActor tile = TileActor.getTileActorAt(isoX, isoY);
		if (tile != null && !tile.makePlaceForFirstLandFogBorder()) return; 
		TileActor secondDoubleBorderTile = TileActor.getTileActorAt(isoX, isoY, true);
		String path = Config.BGS_FOLDER + Config.CURRENT_LOCATION.getPrefix() + Config.BORDER_SPRITE_ASSET_NAME; 

		// With more than one fog variant, a suffix "-n" is chosen at random with n from 1 to the
		// count; for example, a count of 3 gives "-1", "-2" or "-3". With a single variant there
		// is no suffix.
		String firstLandFogBorderTileSet = GameLocation.countSecondBorderFogTiles() > 1 ? "-"+(random.nextInt(GameLocation.countSecondBorderFogTiles()) + 1): "";
		
		SecondBorderActor secondBorder2xFogActor = new SecondBorderActor(Config.SECOND_BORDER_FOG_NAME, PackedAsset.getTiledAsset(path, Config.SECOND_BORDER_NAME + "-" + border + "-0"+ firstLandFogBorderTileSet, 1, 1), null, secondDoubleBorderTile, false, false);
		KiwiGame.gameStage.addPlaceableActor(secondBorder2xFogActor); 
	}
	
	/**
	 * Shuffles the list returned by AssetHelper in place and places its first entry; an empty list
	 * makes get(0) throw.
	 */
	public static BorderActor createBorderAsset(TileActor tileActor){
		List<Asset> firstBorderAssets = AssetHelper.getBorderAssets();
		Collections.shuffle(firstBorderAssets);
		return firstBorderAssets.get(0).place(tileActor, BorderActor.class);
	}

	/**
	 * The image index comes from the tile's position model, so the same tile gets the same forest
	 * image on each load. Tiles are cached per orientation, but the loaded image name depends only
	 * on the index. The index must be below SECOND_BORDER_IMAGE_COUNT for the list lookup.
	 */
	public static PlaceableActor createSecondBorderActor(TileActor tileActor, int orientation) {

		String border = SecondBorderActor.getOrientation(orientation); 
		if(UserAssetRenderer.secondBorderAssets == null)
			UserAssetRenderer.secondBorderAssets = new HashMap<String, ArrayList<TiledAsset>>();
		int index = User.secondBorderActorPositionModel.getIndexForPosition(tileActor.isoX, tileActor.isoY);
		if(UserAssetRenderer.secondBorderAssets.get(border) == null) {
			ArrayList<TiledAsset> tiledAssetList = new ArrayList<TiledAsset>(Config.SECOND_BORDER_IMAGE_COUNT);
			for (int i = 0; i < Config.SECOND_BORDER_IMAGE_COUNT; i++)
				tiledAssetList.add(null);
			UserAssetRenderer.secondBorderAssets.put(border, tiledAssetList);
		}
		
		if(UserAssetRenderer.secondBorderAssets.get(border).get(index) == null) {
			String path = Config.BGS_FOLDER + Config.CURRENT_LOCATION.getPrefix() + Config.BORDER_SPRITE_ASSET_NAME;
			UserAssetRenderer.secondBorderAssets.get(border).set(index, PackedAsset.getTiledAsset(path, Config.FIRST_FOREST_NAME + "-" + index, 1, 1));
		}
					
		SecondBorderActor secondBorderForestActor = new SecondBorderActor(Config.SECOND_BORDER_NAME, UserAssetRenderer.secondBorderAssets.get(border).get(index), null, tileActor, false, false);
		KiwiGame.gameStage.addPlaceableActor(secondBorderForestActor);
		secondBorderForestActor.checkAndAddSeaFogBorder();
		return secondBorderForestActor;
	}

	/**
	 * Drops the id map after loading; the next initialize starts from a new empty map.
	 */
	public static void disposeAfterInitialize() {
		if(UserAssetRenderer.userAssetIdMap != null){
			UserAssetRenderer.userAssetIdMap.clear();
			UserAssetRenderer.userAssetIdMap = null;
		}
	}

	/**
	 * Drops the singleton so the next getInstance builds a fresh one, and clears the forest cache
	 * and the gift and cargo lists. The id map, the LE list and the static flags are left as they
	 * are.
	 */
	public static void disposeOnFinish() {
		if(secondBorderAssets != null)
			secondBorderAssets.clear();
		userAssetRenderer = null;
		neighborGiftUserAssetList.clear();
		lostCargoAssetList.clear();
	}
	
	public static void disposeOnSocialVisiting() {
		disposeOnFinish();
	}
	
	/**
	 * Builds a fixed set of starter assets at hard-coded ids and positions. The two pumpkins are
	 * placed inside the try block, so an SQL failure returns after they are already on the map but
	 * before the other four are placed.
	 */
	@Deprecated	
	public void createFirstAssets() {

		UserAsset conrad = null, tent = null, cafe = null, rocks = null;
		try {
			Asset conradAsset = AssetHelper.getAsset("conrad");
			conrad = new UserAsset( 233, conradAsset.getFirstState(), 2, 2);

			Asset pumpkinAsset = AssetHelper.getAsset("pumpkin");
			UserAsset pumpkin = new UserAsset( 251, pumpkinAsset.getLastState(), 3, 5);
			pumpkin.place();
			pumpkin.associatedActor.initializeStateTransitions();
			pumpkin = new UserAsset( 252, pumpkinAsset.getLastState(), 3, 6);
			pumpkin.place();
			pumpkin.associatedActor.initializeStateTransitions();

			List<AssetState> states = AssetHelper.getAssetStateDao().queryForEq(
					"asset_id", "tent");
			Iterator<AssetState> tentEntriesIterator = states.iterator();
			while (tentEntriesIterator.hasNext()) {
				AssetState as = tentEntriesIterator.next();

				if (Activity.findActivity(Config.ActivityName.HAPPYHARVEST)
						.isNextActivity(as)) {
					tent = new UserAsset( 237, as, 7, 4);
					break;
				}
			}

			states = AssetHelper.getAssetStateDao().queryForEq("asset_id",
					"cafe");
			Iterator<AssetState> cafeEntriesIterator = states.iterator();
			while (cafeEntriesIterator.hasNext()) {
				AssetState as = cafeEntriesIterator.next();

				if (Activity.findActivity(Config.ActivityName.HAPPYHARVEST)
						.isNextActivity(as)) {
					cafe = new UserAsset( 238, as, 7, 7);
					break;
				}
			}

			Asset rocksAsset = AssetHelper.getAsset("rocks_large");
			rocks = new UserAsset( 239, rocksAsset.getFirstState(), 6, 6);
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}

		conrad.place();
		conrad.associatedActor.initializeStateTransitions();
		tent.place();
		tent.associatedActor.initializeStateTransitions();
		cafe.place();
		cafe.associatedActor.initializeStateTransitions();
		rocks.place();
		rocks.associatedActor.initializeStateTransitions();

	}

	/**
	 * A checksum of 0 disables the check. Otherwise the map size must equal the server's count. On
	 * a mismatch, server ids with their soft-deleted flags and the cached file's ids are logged,
	 * the cache is deleted, and a RuntimeException aborts initialize.
	 */
	private void doUserAssetsSanity() {
		if(User.userDataWrapper.userAssetVersionCS == 0){
			return;
		}
		if(userAssetIdMap.size() != User.userDataWrapper.userAssetVersionCS){
			Log.d("User Assets Mismatch", "Checksum not matching for version:" + getUserAssetVersionPreference());
			String exceptionMessage = "Checksum not matching." +
					"Server:" + User.userDataWrapper.userAssetVersionCS + "," +
					"Client:" + userAssetIdMap.size() + "," +
					"UAssetVersion:" + getUserAssetVersionPreference();
			UserAsset[] userAssetsFromServer = User.userDataWrapper.userAssets;
			String serverUserAssetsIds = "";
			if(userAssetsFromServer != null)
			for(UserAsset userAssetFromServer : userAssetsFromServer) {
				serverUserAssetsIds+=userAssetFromServer.id + "," + userAssetFromServer.isSoftDeleted() + ":";
			}
			KiwiGame.deviceApp.leaveBreadCrumbs("ServerSide UserAssets:"+serverUserAssetsIds + "," + "UAssetVersion:" + getUserAssetVersionPreference());
			Log.d("Checksum Error", "ServerSide UserAssets:"+serverUserAssetsIds + "," + "UAssetVersion:" + getUserAssetVersionPreference());
			
			String clientSideUserAssets = "";
			LinkedHashMap<Long, UserAsset> deSerializedUserAssets = deSerialize();
			Iterator<Long> iterator = deSerializedUserAssets.keySet().iterator();
			while(iterator.hasNext())
				clientSideUserAssets+=iterator.next()+":";
			KiwiGame.deviceApp.leaveBreadCrumbs("ClientSide UserAssets:"+clientSideUserAssets + "," + "UAssetVersion:" + getUserAssetVersionPreference());
			Log.d("Checksum Error", "ClientSide UserAssets:"+clientSideUserAssets + "," + "UAssetVersion:" + getUserAssetVersionPreference());
			deleteUserAssetsFile();
			throw new RuntimeException(exceptionMessage);
		}
	}

	/**
	 * Skipped on neighbor visits, while returning home, and when the version is -404. Each record
	 * is written as a separate object; the version preference is updated and the server
	 * acknowledgement sent only after every write succeeded.
	 */
	private static void serialize() 
	{
		if(Config.DEBUG) Log.i("UserAssetRender","Serialize Start: "+System.currentTimeMillis());
		if(KiwiGame.isVisitingNeighbor) return;
		if(KiwiGame.gState.equals(KiwiGame.GState.RETURN_HOME_PROCESSING) || KiwiGame.gState.equals(KiwiGame.GState.RETURNING_HOME))
			return;
		
		if(User.userDataWrapper.userAssetVersion == -404)
			return;
		
		// The parent directory is created first, because deleteUserAssetsFile removes the whole
		// directory.
		FileHandle fileHandle = Gdx.files.local(getUserAssetFilePath());
		fileHandle.parent().mkdirs();
		String fileName = fileHandle.path();
		OutputStream fos = null;
		OutputStream buffer = null;
		ObjectOutputStream out = null;
		try {
			fos = new FileOutputStream(fileName);
			buffer = new BufferedOutputStream(fos, 8*1024);
			out = new ObjectOutputStream(buffer);
			
			for(UserAsset userAsset : userAssetIdMap.values()) 
				out.writeObject(userAsset);
			if(Config.DEBUG)
				System.out.printf("Serialized data is saved in "+ fileName);
			
			setUserAssetVersionPreference(User.userDataWrapper.userAssetVersion + "");
			
			ServerApi.sendDiffAcknowledgement(Config.CURRENT_LOCATION.getName(), User.userDataWrapper.userAssetVersion);
		} 
		catch (IOException exception) 
		{
			exception.printStackTrace();
			AndroidCustomLogger.getInstance().handleException(exception);
		} 
		finally
		{
			try
			{
				// The buffer is flushed before the object stream is closed.
				if(buffer!=null) {
					buffer.flush();                         
				}
				if(out!=null){
					out.close();
				}
				if(fos!=null){
					fos.close();
				}
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		if(Config.DEBUG) Log.i("UserAssetRender","Serialize End: "+System.currentTimeMillis());
	}

	/**
	 * Returns null on neighbor visits. With a version of -1 (never written, or reset) it returns
	 * an empty map without opening the file. Otherwise it reads objects until EOFException, which
	 * marks the normal end; later duplicate ids replace earlier ones.
	 */
	public static LinkedHashMap<Long, UserAsset> deSerialize() {
		if(Config.DEBUG) Log.i("UserAssetRender","Deserialize Start: "+System.currentTimeMillis());
		if(KiwiGame.isVisitingNeighbor) return null;
		
		FileHandle fileHandle = Gdx.files.local(getUserAssetFilePath());
		String fileName = fileHandle.path();
		FileInputStream fis = null;
		InputStream buffer = null;
		ObjectInputStream in = null;
		LinkedHashMap<Long, UserAsset> tempUserAssetIdMap = new LinkedHashMap<Long, UserAsset>();
		if(Integer.parseInt(getUserAssetVersionPreference()) == -1) return tempUserAssetIdMap;
		try {
			fis = new FileInputStream(fileName);
			buffer = new BufferedInputStream(fis, 8*1024);    
			in = new ObjectInputStream(buffer);			
			UserAsset userAsset;
			while (true) {
				userAsset = ((UserAsset) in.readObject());
				tempUserAssetIdMap.put(userAsset.id, userAsset);
			}			
		} 
		catch (EOFException eof) {
			// end of file reached, all assets read
		}
		catch (Exception exception) 
		{
			exception.printStackTrace();
			if(!(exception instanceof FileNotFoundException)){
				AndroidCustomLogger.getInstance().handleException(exception);
			}
			if(exception instanceof FileNotFoundException){
				AndroidCustomLogger.getInstance().handleException(new Exception("Ser file not found while deserializing"));
			}
			setUserAssetVersionPreference("-1");
		}
		finally 
		{
			try 
			{
				if(buffer!=null){
					buffer.close();
				}
				if(in!=null){
					in.close();
				}
				if(fis!=null){
					fis.close();
				}
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
		}
		if(Config.DEBUG) Log.i("UserAssetRender","Deserialize End: "+System.currentTimeMillis());
		return tempUserAssetIdMap;
	}

	/**
	 * Deletes the whole UserAssets directory, and so every user's and every location's cache file,
	 * then resets the version for every location to -1.
	 */
	public static void deleteUserAssetsFile() {
		FileHandle fileHandle = Gdx.files.local(getUserAssetFilePath());
		fileHandle.parent().deleteDirectory();
		GameLocation[] values = GameLocation.values();
		for (GameLocation location : values) 
			setUserAssetVersionPreference(location, "-1");
	}
	
	/**
	 * One file per client user id and location, named id_userAssets_location.ser inside
	 * UserAssets.
	 */
	private static String getUserAssetFilePath()
	{
		return "UserAssets/" + User.getClientSideUserId() + "_userAssets_" + Config.CURRENT_LOCATION.getName() +".ser";
	}
	
	private static void setUserAssetVersionPreference(String version)
	{
		setUserAssetVersionPreference(Config.CURRENT_LOCATION, version);
	}
	
	private static void setUserAssetVersionPreference(GameLocation location, String version)
	{
		User.getUserPreferences().put(location.getName()+"_" + userAssetVersionString, version);
	}
	
	/**
	 * Returns "-1" when no version was stored for the current location; deSerialize parses it as
	 * an integer.
	 */
	public static String getUserAssetVersionPreference()
	{
		return User.getUserPreferences().getString(Config.CURRENT_LOCATION.getName()+"_" + userAssetVersionString, "-1");
	}
	
	/**
	 * Parameters for the reshuffle BI event: a fixed label and the overlap count as text.
	 */
	public Map<String, String> getExtraParamsForReshuffleEvent(int count){
		Map<String, String> extraParams = new HashMap<String, String>();

		extraParams.put("str_1", "reshuffle");
		extraParams.put("int_1", "" + count);

		return extraParams;
	}
	
	/**
	 * Checked exception built only to be passed to the crash logger with a thicket message; it is
	 * never thrown here.
	 */
	public static class InConsistentDataException extends Exception{
		InConsistentDataException(String message){
			super(message);
		}	
	}

}
