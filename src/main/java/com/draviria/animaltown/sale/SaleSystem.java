/*
 * Decides which timed features and sales (mini-games, sale popups and bundle offers) are live for
 * the player, and activates them. At game start check(), and on each level-up levelCheck(), reload
 * the valid FeaturesAndSale rows and post runnables through KiwiGame.setRunnable. Those runnables
 * test each row against its time window, level, quest, app version, install time and payer flag.
 * Activation stores the window on the matching FeatureClass constant and reflectively calls a
 * static checkandActivate method on that constant's class, except bundle sales, which go through
 * their own popups. The FeatureClass constants hold shared mutable state that the isXOn queries
 * read, and disposeOnFinish resets it along with the static lists and the checkedAtGameStart flag.
 * Pre-program players, whose trigger-level time is kept in the "pre_programmed_sale" preference,
 * get level-triggered windows that are reported to the server through SaleSystemNetwork.
 */
package com.draviria.animaltown.sale;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.EventLogger;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.actors.PieBakerActor;
import com.draviria.animaltown.actors.SilverSeedActor;
import com.draviria.animaltown.actors.SpecialDebrisActor;
import com.draviria.animaltown.actors.SpinTheWheelActor;
import com.draviria.animaltown.backend.ServerApi;
import com.draviria.animaltown.db.Asset;
import com.draviria.animaltown.db.DbResource;
import com.draviria.animaltown.db.FeaturesAndSale;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.db.PlanItem;
import com.draviria.animaltown.db.quests.Quest;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.dungeon.DungeonHud;
import com.draviria.animaltown.dungeon.DungeonPopup;
import com.draviria.animaltown.feature.bonuscenter.BonusCenterHudIcon;
import com.draviria.animaltown.feature.bonuscenter.BonusCenterPopUp;
import com.draviria.animaltown.feature.flickNwin.FlickNWinHUDIcon;
import com.draviria.animaltown.feature.flickNwin.FlickNWinPopUp;
import com.draviria.animaltown.feature.mysterybox.MysteryBoxController;
import com.draviria.animaltown.feature.mysterybox.MysteryBoxHudIcon;
import com.draviria.animaltown.feature.punch.PunchGameHUDIcon;
import com.draviria.animaltown.feature.punch.PunchPopup;
import com.draviria.animaltown.feature.raffle.RaffleHUDIcon;
import com.draviria.animaltown.feature.raffle.RafflePopup;
import com.draviria.animaltown.feature.saleballoon.SaleBalloonController;
import com.draviria.animaltown.feature.saleballoon.SaleBalloonHudIcon;
import com.draviria.animaltown.location.GameLocation;
import com.draviria.animaltown.location.StaticLocationIntroPopUp;
import com.draviria.animaltown.minigame.CrystalBall.CrystalBallHUDIcon;
import com.draviria.animaltown.minigame.CrystalBall.CrystalBallPopup;
import com.draviria.animaltown.minigame.DiceGame.DiceGameHudIcon;
import com.draviria.animaltown.minigame.DiceGame.DiceGamePopup;
import com.draviria.animaltown.minigame.SpinTheWheelPopup;
import com.draviria.animaltown.minigame.ThreeDoorGame.ThreeDoorChoicePopup;
import com.draviria.animaltown.minigame.ThreeDoorGame.ThreeDoorGameHudIcon;
import com.draviria.animaltown.minigame.memory.MemoryGameHUDIcon;
import com.draviria.animaltown.minigame.memory.MemoryGameIntroPopUp;
import com.draviria.animaltown.snl.SNLPopup;
import com.draviria.animaltown.ui.GenericPopup;
import com.draviria.animaltown.ui.GenericPopupBoth;
import com.draviria.animaltown.ui.GenericPopupBoth2;
import com.draviria.animaltown.ui.GenericPopupImage;
import com.draviria.animaltown.ui.GenericPopupImage2;
import com.draviria.animaltown.ui.GenericPopupText;
import com.draviria.animaltown.ui.GenericPopupText2;
import com.draviria.animaltown.ui.SurveyPopup;
import com.draviria.animaltown.ui.feature.scratchoff.ScratchOffTicketHUDIcon;
import com.draviria.animaltown.ui.feature.scratchoff.ScratchOffTicketPopup;
import com.draviria.animaltown.ui.popups.GoldenSeedSalePopup;
import com.draviria.animaltown.ui.popups.JackpotRewardPopup;
import com.draviria.animaltown.ui.popups.LostCargoSalePopUp;
import com.draviria.animaltown.ui.popups.ProgressiveSalePopUp;
import com.draviria.animaltown.ui.popups.SilverSeedSalePopup;
import com.draviria.animaltown.ui.sale.AssetAxeSaleHUDIcon;
import com.draviria.animaltown.ui.sale.AssetAxeSalePopup;
import com.draviria.animaltown.ui.sale.BaseSaleHUDIcon;
import com.draviria.animaltown.ui.sale.BaseSalePopUp;
import com.draviria.animaltown.ui.sale.BundleSaleHUDIcon;
import com.draviria.animaltown.ui.sale.BundleSalePopup;
import com.draviria.animaltown.ui.sale.GoldenSeedSaleHUDIcon;
import com.draviria.animaltown.ui.sale.HelperAxeSaleHUDIcon;
import com.draviria.animaltown.ui.sale.HelperAxeSalePopup;
import com.draviria.animaltown.ui.sale.LostCargoSaleHudIcon;
import com.draviria.animaltown.ui.sale.MultiBundleSaleHUDIcon;
import com.draviria.animaltown.ui.sale.MultiBundleSalePopup;
import com.draviria.animaltown.ui.sale.ProgressiveSaleHUDIcon;
import com.draviria.animaltown.ui.sale.SilverSeedSaleHUDIcon;
import com.draviria.animaltown.ui.sale.SpinTheWheelHudIcon;
import com.draviria.animaltown.ui.sale.VideoAdsHudIcon;
import com.draviria.animaltown.ui.sale.VideoAdsPopUp;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.user.UserFeaturesAndSale;
import com.draviria.animaltown.util.Utility;
import com.draviria.backend.GameServerNotifier;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaleSystem {

    /**
     * Cached valid feature/sale rows. check, levelCheck and getFeatureFromId replace it wholesale,
     * and disposeOnFinish clears it.
     */
    public static List<FeaturesAndSale> featureAndSaleList = new ArrayList<FeaturesAndSale>();
    /**
     * Guards check() so the game-start pass runs once, until disposeOnFinish or
     * setCheckedAtGameStart(false) resets it.
     */
    public static boolean checkedAtGameStart = false;
    /**
     * Name of the no-argument static method that activateFeature looks up by reflection on a
     * feature's class. If a class lacks it, getDeclaredMethod throws, the exception is swallowed
     * and activateFeature returns false.
     */
    private static String FEATURE_TRIGGER_METHOD_NAME = "checkandActivate";
    long currentEpochTime = Utility.getCurrentEpochTimeOnServer();
    /**
     * Server epoch time at which the player reached the pre-program start level, mirrored from the
     * "pre_programmed_sale" preference; 0 means it is not known locally yet.
     */
    static long preProgramTriggerReachedTime = 0;
    public static int preProgramTriggerLevel = 0;
    public static List<UserFeaturesAndSale>activatedFeatureAndSales =  new ArrayList<UserFeaturesAndSale>();

    /**
     * Copies the value from GameParameter on every call, so the public field matches the parameter
     * only after this getter has run.
     */
    public static int getPreProgramTriggerLevel() {
        preProgramTriggerLevel = GameParameter.preProgramTriggerParamValue;
        return preProgramTriggerLevel;
    }

    /**
     * Loads lazily; an empty result from AssetHelper leaves the list empty, so the next call
     * queries again.
     */
    public static List<FeaturesAndSale> getFeatureAndSaleList() {
        if(featureAndSaleList == null || featureAndSaleList.size() == 0) {
            featureAndSaleList = AssetHelper.getValidFeaturesAndSale();
        }
        return featureAndSaleList;
    }

    public static void check() {
        if (!Config.SALE_SYSTEM_ENABLED) return;
        if(KiwiGame.adPause){
            return;
        }
        // All of these must hold: default location, not visiting a neighbor, no forced guided
        // task, and XP level at least 2. If any fails, checkedAtGameStart stays false and a later
        // call retries the whole pass.
        if (!checkedAtGameStart && Config.CURRENT_LOCATION == GameLocation.DEFAULT && !KiwiGame.isVisitingNeighbor && !KiwiGame.isNeighborVillage && !KiwiGame.uiStage.getGuidedTaskGroup().hasForcedTask() && User.currentLevelMap.get(DbResource.Resource.XP).level >= 2) {

            PlayerSegmentationSaleSystem.check();
            //fetch the pre program trigger time from the server if it is not stored locally
            preProgramTriggerReachedTime = Long.parseLong(User.getPreference("pre_programmed_sale", "0"));
            if (preProgramTriggerReachedTime == 0) {
                // The reply is delivered to the SalesUserNotifier singleton, so within this pass
                // the local value stays 0.
                SaleSystemNetwork.getLevelTimeStamp(Config.getPreProgramstartLevel(), SalesUserNotifier.getInstance());
            }

            featureAndSaleList = AssetHelper.getValidFeaturesAndSale();
            EventLogger.PLAYER_SEGMENTATION.info("Sale system: check called and got features and sales list");

            //check time for each feature and if valid then activate it
            KiwiGame.setRunnable(new Runnable() {
                @Override
                public void run() {
                    for (FeaturesAndSale featureAndSale : featureAndSaleList) {
                        checkAndActivateFeature(featureAndSale);
                    }
                    // These popups are checked after every row has been processed, whatever the
                    // rows contained.
                    RafflePopup.check();
                    BonusCenterPopUp.check();
                    StaticLocationIntroPopUp.check();
                    SaleBalloonController.check();
                }
            });
            //check for the popups
            if(PlayerSegmentationSaleSystem.getUserState() == PlayerSegmentationSaleSystem.UserState.LIVE_OPS){
                JackpotRewardPopup.check();
            }
            else if (PlayerSegmentationSaleSystem.getUserState() == PlayerSegmentationSaleSystem.UserState.PRE_PROGRAM && GameParameter.showJackpotToPreProgUser) {
                JackpotRewardPopup.check();
            }
            checkedAtGameStart = true;
            refreshMarketFeaturedSection();
        }
    }

    /**
     * Refreshes only the FEATUREDS market category, so featured items reflect newly activated
     * sales.
     */
    public static void refreshMarketFeaturedSection() {
        KiwiGame.setRunnable(new Runnable() {
            @Override
            public void run() {
                KiwiGame.uiStage.market.refreshWidget(new ArrayList<String>(Arrays.asList(Config.AssetCategoryName.FEATUREDS.getName())));
            }
        });
    }

    /**
     * Level-up entry point. It applies the same location and level conditions as check(), but
     * tests them inside the posted runnable, and it does not look at SALE_SYSTEM_ENABLED, adPause
     * or checkedAtGameStart.
     */
    public static void levelCheck(final int newLevel) {
        KiwiGame.setRunnable(new Runnable() {
            @Override
            public void run() {
                if (Config.CURRENT_LOCATION == GameLocation.DEFAULT && !KiwiGame.isVisitingNeighbor && !KiwiGame.isNeighborVillage && !KiwiGame.uiStage.getGuidedTaskGroup().hasForcedTask() && User.currentLevelMap.get(DbResource.Resource.XP).level >= 2) {
                    //fetch the pre program trigger time from the server if it is not stored locally
                    preProgramTriggerReachedTime = Long.parseLong(User.getPreference("pre_programmed_sale", "0"));
                    if (preProgramTriggerReachedTime == 0) {
                        SaleSystemNetwork.getLevelTimeStamp( Config.getPreProgramstartLevel(), SalesUserNotifier.getInstance());
                    }
                    EventLogger.PLAYER_SEGMENTATION.info("sale system: level check called");

                    featureAndSaleList = AssetHelper.getValidFeaturesAndSale();
                    // Each row gets its own runnable; the final loop variable is captured per
                    // iteration, so each runnable handles its own row.
                    for (final FeaturesAndSale featuresAndSale : featureAndSaleList) {
                        KiwiGame.setRunnable(new Runnable() {
                            @Override
                            public void run() {
                                checkAndActivateFeatureAtLevelUp(featuresAndSale, newLevel);
                            }
                        });
                    }
                    refreshMarketFeaturedSection();
                }
            }
        });
    }

    /**
     * True when the trigger time is known (non-zero) and the server time is still before trigger
     * plus duration. Example: trigger 1000 and duration 3 with unit 3600 give an end of 11800, so
     * this is true at 11799 and false at 11800. Every call also writes the "is_pre_program"
     * preference.
     */
    public static boolean isPreProgramUser() {
        long currentTime = Utility.getCurrentEpochTimeOnServer();
        preProgramTriggerReachedTime = Long.parseLong(User.getPreference("pre_programmed_sale", "0"));
        // The configured count multiplied by its unit length, in the same units as the server
        // epoch time.
        long preProgramduration = GameParameter.preProgramDuration * GameParameter.preProgramDurationTimeUnit;
        boolean isPreProgram = false;
        if(preProgramTriggerReachedTime != 0 && currentTime < (preProgramTriggerReachedTime + preProgramduration)){
            isPreProgram = true;
        }else{
            isPreProgram = false;
        }
        User.setPreference("is_pre_program", isPreProgram);
        return isPreProgram;
    }

    /**
     * Acts only on rows with no configured start and end (both 0), and only for pre-program users;
     * rows with a schedule are handled by checkAndActivateFeature.
     */
    public static void checkAndActivateFeatureAtLevelUp(FeaturesAndSale featureAndSale, int newLevel) {
        long currentTime = Utility.getCurrentEpochTimeOnServer();
        boolean activateFeature = false;
        long startTime = featureAndSale.getSpecialTime("startTime");
        long endTime = featureAndSale.getSpecialTime("endTime");

        long deltaTime = 0;
        if (startTime == 0 && endTime == 0) {

            if(!isPreProgramUser()){
                return;
            }

            if (newLevel >= featureAndSale.minLevel) {
                // triggerLevel is a comma-separated list of levels. Integer.parseInt is applied
                // without trimming, so each entry must be a bare integer.
                String[] levelTrigger = featureAndSale.triggerLevel.split(",");
                for (int j = 0; j <= levelTrigger.length - 1; j++) {
                    if (newLevel == Integer.parseInt(levelTrigger[j])) {
                        deltaTime = featureAndSale.getDeltaTime();
                        // Example: current time 5000, offset 600 and delta 3600 give start 5600
                        // and end 9200; extratime is 600, so the start is reported and recorded,
                        // but 5000 < 5600 means nothing activates now.
                        startTime = currentTime + featureAndSale.getLeveltriggerOffsetTime();
                        endTime = startTime + deltaTime;

                        // This equals the trigger offset, so a negative offset skips both the
                        // server report and the local record.
                        long extratime = startTime - currentTime;
                        if (extratime >= 0) {
                            SaleSystemNetwork.setSalestartTime(featureAndSale, extratime);

                            UserFeaturesAndSale userFeaturesAndSale = new UserFeaturesAndSale();
                            userFeaturesAndSale.setFeaturesAndSaleId(featureAndSale.id);
                            userFeaturesAndSale.setStartTime(startTime);
                            activatedFeatureAndSales.add(userFeaturesAndSale);
                        }
                        // With a zero offset the window opens at once and the feature activates in
                        // this call.
                        if (currentTime >= startTime && currentTime < endTime) {
                            activateFeature = true;
                            EventLogger.PLAYER_SEGMENTATION.info("sale system: activating feature/sale id "+featureAndSale.id);
                        }

                        if (activateFeature) {
                            // Bundle rows are handled by the special path first; only non-bundle
                            // rows fall through to the generic activation.
                            if(!checkAndActivateSpecialFeature(featureAndSale, startTime, endTime, true)) {
                                activateFeature(featureAndSale, startTime, endTime, true);
                            }
                        }
                        // Stops at the first matching level, so a level listed twice triggers only
                        // once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Game-start evaluation of one row. Inside its configured window the row passes through the
     * gating checks; outside it, a pre-program user's stored start time may apply, and silver-seed
     * counters are reset. A final test may then deactivate the feature.
     */
    public static void checkAndActivateFeature(FeaturesAndSale featureAndSale) {

        long currentEpochTime = Utility.getCurrentEpochTimeOnServer();
        long startTime = featureAndSale.getSpecialTime("startTime");
        long endTime = featureAndSale.getSpecialTime("endTime");
        boolean featureActivated = false;
        // The window is half-open [start, end). Rows with start and end both 0 never match, so
        // they always take the else branch.
        if (currentEpochTime >= startTime && currentEpochTime < endTime) {

            int minLevel = featureAndSale.minLevel;
            if (User.getLevel(DbResource.Resource.XP) < minLevel) {
                return;
            }


            // activateForBoth 0 hides the row from pre-program users.
            if (featureAndSale.activateForBoth == 0 && PlayerSegmentationSaleSystem.getUserState() == PlayerSegmentationSaleSystem.UserState.PRE_PROGRAM) {
                return;
            }

            //check quest
            String quest = featureAndSale.quest;

            // A row tied to a quest activates only while that quest is active.
            if (quest != null && !quest.equalsIgnoreCase("")) {
                if (!Quest.isActiveQuest(quest))
                    return;
            }

            boolean activateThisFeature = true;

            //check the app versions on which this feature will be activated
            String[] appVersions = featureAndSale.appVersion.split(",");
            for (String appVer : appVersions) {
                if (!appVer.equalsIgnoreCase("")) {
                    //this fea.. is activated only on this particular app version
                    if (User.getUserPreferences().getAppVersion().equals(appVer.trim())) {
                        activateThisFeature = true;
                        break;
                    } else {
                        activateThisFeature = false;
                    }
                }
            }

            //if user installed the app in the valid time period.
            long appCreationTime = Long.parseLong(User.getPreference(Config.APP_CREATION_TIME));
            if (appCreationTime < featureAndSale.getSpecialTime("installAfterTime") && appCreationTime > featureAndSale.getSpecialTime("installBeforeTime"))
                activateThisFeature = false;

            //activate the sale
            if (activateThisFeature) {
                // featureActivated is set only on the generic path; bundle rows leave it false, so
                // the deactivation test below still runs for them.
                if (!checkAndActivateSpecialFeature(featureAndSale, startTime, endTime, true)) {
                    activateFeature(featureAndSale, startTime, endTime, true);
                    featureActivated = true;
                }
            }

        } else {
            // Outside the configured window, a pre-program user may still have a per-user start
            // time in User.userFeaturesAndSales; that window runs from the stored start for the
            // row's delta time.
            if(PlayerSegmentationSaleSystem.getUserState() == PlayerSegmentationSaleSystem.UserState.PRE_PROGRAM){
                //look up the user's feature & sale entry
                UserFeaturesAndSale userFeaturesAndSale =  getUserFeatureAndSale(featureAndSale.id);
                if(userFeaturesAndSale != null) {
                    long activateTime = userFeaturesAndSale.getStartTime();
                    // Overwriting startTime makes the deactivation test below see a positive start
                    // for rows with a stored user entry.
                    startTime = activateTime;
                    long endtime = activateTime + featureAndSale.getDeltaTime();
                    if (activateTime <= currentEpochTime && currentEpochTime < endtime) {
                        EventLogger.PLAYER_SEGMENTATION.info("sale system: activating features/sales with id" + featureAndSale.id);
                        if(!checkAndActivateSpecialFeature(featureAndSale, activateTime, endtime, true)) {
                            activateFeature(featureAndSale, activateTime, endtime, true);
                            featureActivated = true;
                        }
                    }else if(Utility.getCurrentEpochTimeOnServer() > endtime){
                        EventLogger.PLAYER_SEGMENTATION.info("sale system: deactivating features/sales with id" + featureAndSale.id);
                        SaleSystemNetwork.setSaleEndTime(featureAndSale);
                    }
                }
            }

            //reset silver axe values on the server, if its silver axe feature & sale
            if(featureAndSale != null && featureAndSale.featureName.contains("silver_seed")) {
                User.setPreference(SilverSeedSalePopup.SILVER_SEED_FEATURE_ACTIVE_STATUS, "false");

                User.setPreference(SilverSeedActor.CURRENT_MAX_AXE_PAYOUT_COUNT, 0);
                User.setPreference(SilverSeedActor.CURRENT_MISSED_AXE_REWARD_COUNT, 0);
                User.setPreference(SilverSeedSalePopup.SILVER_SEED_EVENT_USER_INITIAL_LEVEL, 0);

                ServerApi.addUserPreferencesOnServer(SilverSeedActor.CURRENT_MAX_AXE_PAYOUT_COUNT, "0", true);
                ServerApi.addUserPreferencesOnServer(SilverSeedActor.CURRENT_MISSED_AXE_REWARD_COUNT, "0", true);
                ServerApi.addUserPreferencesOnServer(SilverSeedSalePopup.SILVER_SEED_EVENT_USER_INITIAL_LEVEL, "0", true);
            }
        }

        // Deactivate when the pre-program state doesn't match whether the feature has a start time.
        if( !featureActivated && (isPreProgramUser() ^ (startTime > 0))) {
            deactivateFeature(featureAndSale);
        }
    }

    /**
     * Only spin_wheel and scratchoff_ticket_sale have deactivation behavior; other names do
     * nothing here.
     */
    private static void deactivateFeature(FeaturesAndSale featureAndSale) {
        if(featureAndSale.featureName.equals("spin_wheel"))
            SpinTheWheelActor.place();

        if(featureAndSale.featureName.equals("scratchoff_ticket_sale"))
            ScratchOffTicketPopup.checkandActivate();
    }


    /**
     * Linear search of the user's stored entries; returns the first with a matching id, or null
     * when the list is null or has no match. It also sets checkedAtGameStart to true on every
     * call.
     */
    private static UserFeaturesAndSale getUserFeatureAndSale(int featureAndSaleID){
        checkedAtGameStart = true;
        if(User.userFeaturesAndSales == null){
            return null;
        }
        for (UserFeaturesAndSale userFeaturesAndSale : User.userFeaturesAndSales) {
            if(userFeaturesAndSale.getFeaturesAndSaleId() == featureAndSaleID){
                return userFeaturesAndSale;
            }
        }
        return null;
    }

    /**
     * Runs only while the FeatureClass constant has no window (start and end both 0), so a running
     * feature is not restarted until it is disposed. A name missing from the enum makes valueOf
     * throw, which is caught, and the result is false. Returns true only when the trigger method
     * was invoked without an exception.
     */
    public static boolean activateFeature(FeaturesAndSale featureAndSale, long activateTime, long endTime, boolean checkPayer) {
        try {
            if( FeatureClass.valueOf(featureAndSale.featureName).getStartTime() == 0 && FeatureClass.valueOf(featureAndSale.featureName).getEndTime() == 0 ) {
                if (checkPayer && !checkPayerFlagValidation(featureAndSale)) {
                    return false;
                }

                // Properties are stored before the trigger method is invoked, so the feature class
                // can read its window and extras from its FeatureClass constant during activation.
                setFeatureClassProperties(featureAndSale, activateTime, endTime);

                //invoke the static function to activate the sale
                Class feaClass = FeatureClass.valueOf(featureAndSale.featureName).getFeatureClass();

                EventLogger.K_LIFECYCLE.info("Feature Class : "+feaClass);

                // getDeclaredMethod finds only methods declared on that class itself, not
                // inherited ones, and invoke(null) requires the method to be static.
                Method triggerMethod = feaClass.getDeclaredMethod(FEATURE_TRIGGER_METHOD_NAME);
                triggerMethod.invoke(null);
                return true;
            }
        } catch (Exception e) {
            // Every failure, including reflection errors and exceptions thrown by the feature, is
            // swallowed and only printed in debug builds.
            if (Config.DEBUG) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Stores the window and extras on the shared enum constant, where isFeatureOn and the feature
     * classes read them.
     */
    public static void setFeatureClassProperties(FeaturesAndSale featureAndSale, long activateTime, long endTime) {
        FeatureClass.valueOf(featureAndSale.featureName).setStartTime(activateTime);
        FeatureClass.valueOf(featureAndSale.featureName).setEndTime(endTime);
        FeatureClass.valueOf(featureAndSale.featureName).setExtraInfo(featureAndSale.extraInfo);
        FeatureClass.valueOf(featureAndSale.featureName).setExtraInfo2(featureAndSale.extraInfo2);
    }

    /**
     * Matches any name containing "bundle_sale", including multi_bundle_sale_1.
     */
    public static boolean isSpecialFeatureAndSale(FeaturesAndSale featureAndSale) {
        if (featureAndSale.featureName.contains("bundle_sale"))
            return true;
        else
            return false;
    }

    /**
     * Returns true when this method has handled the row (activated, already running, or rejected
     * by the payer flag). It returns false only for non-bundle rows, so the caller falls back to
     * activateFeature. Properties are stored only when the popup reports a successful activation.
     */
    public static boolean checkAndActivateSpecialFeature(FeaturesAndSale featureAndSale, long activateTime, long endTime, boolean checkPayer) {
        // Special handling for bundle sale features
        if (!isSpecialFeatureAndSale(featureAndSale))
            return false;

        if (checkPayer && !checkPayerFlagValidation(featureAndSale)) {
            return true; // Treated as handled so the regular activation is skipped.
        }

        if(featureAndSale.featureName.contains("multi_bundle_sale")) {
            // Only one multi-bundle sale can run at a time; a second row is skipped but still
            // reported as handled.
            if (MultiBundleSalePopup.getIsBundleSaleOn())
                return true;
            boolean activated = MultiBundleSalePopup.checkandActivate(featureAndSale.extraInfo, endTime, featureAndSale);

            if(activated) {
                setFeatureClassProperties(featureAndSale, activateTime, endTime);
            }
            return true;
        } else if (featureAndSale.featureName.contains("bundle_sale") && !featureAndSale.featureName.contains("multi_bundle_sale")) {
            boolean activated = BundleSalePopup.checkandActivate(featureAndSale.extraInfo, endTime, featureAndSale);
            if(activated) {
                setFeatureClassProperties(featureAndSale, activateTime, endTime);
            }
            return true;
        }
        return false;
    }

    /**
     * isPayer 0 admits only non-payers, 1 admits everyone, 2 admits only in-app payers, and any
     * other value rejects.
     */
    private static boolean checkPayerFlagValidation(FeaturesAndSale featureAndSale) {
        int isPayer = featureAndSale.isPayer;
        switch (isPayer) {
            case 0:
                if(!User.isInAppPayer()){
                    return true;
                }
                break;

            case 1:
                return true;

            case 2:
                if(User.isInAppPayer())
                    return true;
                break;
        }

        return false;
    }

    /**
     * Reloads the valid list on every call, which replaces the cache, then searches it linearly;
     * returns null when no row has the id.
     */
    public static FeaturesAndSale getFeatureFromId(int id) {
        featureAndSaleList = AssetHelper.getValidFeaturesAndSale();
        for (FeaturesAndSale fa : featureAndSaleList) {
            if (fa.id == id) {
                return fa;
            }
        }
        return null;
    }

    /**
     * Disposes every multi_bundle_sale constant and clears the popup's running flag, so a new
     * multi-bundle sale can activate.
     */
    public static void clearMulitBundleSaleTimers() {
        for (FeatureClass fc : FeatureClass.values()) {
            if(fc.name().contains("multi_bundle_sale")) {
                fc.dispose();
            }
        }
        MultiBundleSalePopup.setIsBundleSaleOn(false);
    }

    /**
     * One constant per feature name. featureName values must match a constant name exactly,
     * because they are resolved with valueOf. Each constant holds mutable window state that lasts
     * for the whole process until it is disposed.
     */
    public enum FeatureClass {

        lost_cargo(LostCargoSalePopUp.class, LostCargoSaleHudIcon.class), golden_seed(GoldenSeedSalePopup.class, GoldenSeedSaleHUDIcon.class), silver_seed(SilverSeedSalePopup.class, SilverSeedSaleHUDIcon.class),
        progressive_sale(ProgressiveSalePopUp.class, ProgressiveSaleHUDIcon.class), helper_axe_sale(HelperAxeSalePopup.class, HelperAxeSaleHUDIcon.class), asset_axe_sale(AssetAxeSalePopup.class, AssetAxeSaleHUDIcon.class),
        scratchoff_ticket_sale(ScratchOffTicketPopup.class, ScratchOffTicketHUDIcon.class),
        premium_asset_helper_sale(BaseSalePopUp.class, BaseSaleHUDIcon.class), memory_mini_game(MemoryGameIntroPopUp.class, MemoryGameHUDIcon.class),
        spin_wheel(SpinTheWheelPopup.class, SpinTheWheelHudIcon.class), three_door(ThreeDoorChoicePopup.class, ThreeDoorGameHudIcon.class),
        punch_mini_game(PunchPopup.class,PunchGameHUDIcon.class), bundle_sale_1(BundleSalePopup.class, BundleSaleHUDIcon.class),
        dice_game(DiceGamePopup.class, DiceGameHudIcon.class), crystal_ball(CrystalBallPopup.class, CrystalBallHUDIcon.class)
        ,special_debris(SpecialDebrisActor.class,null),pie_baker(PieBakerActor.class,null),
        flick_n_win_mini_game(FlickNWinPopUp.class, FlickNWinHUDIcon.class),
        raffle_mini_game(RafflePopup.class, RaffleHUDIcon.class),mystery_box(MysteryBoxController.class, MysteryBoxHudIcon.class),
        bonus_center(BonusCenterPopUp.class, BonusCenterHudIcon.class),
        video_ads(VideoAdsPopUp.class, VideoAdsHudIcon.class),
        generic_popup(GenericPopup.class, null),
        generic_popup_text(GenericPopupText.class, null),
        generic_popup_image(GenericPopupImage.class, null),
        generic_popup_both(GenericPopupBoth.class, null),
        generic_popup_text2(GenericPopupText2.class, null),
        generic_popup_image2(GenericPopupImage2.class, null),
        generic_popup_both2(GenericPopupBoth2.class, null),
        sale_balloon(SaleBalloonController.class, SaleBalloonHudIcon.class),
        survey_popup(SurveyPopup.class, null),
        snl_popup(SNLPopup.class, null),
        dungeon_feature(DungeonPopup.class, DungeonHud.class),
        multi_bundle_sale_1(MultiBundleSalePopup.class, MultiBundleSaleHUDIcon.class);

        private long startTime;
        private long endTime;
        private String extraInfo;
        private String extraInfo2;
        private Class clazz;
        private Class hudClazz;

        public Class getHudClass() {
            return hudClazz;
        }

        /**
         * Both branches assign the parameter unchanged, null included.
         */
        public void setExtraInfo(String param) {
            if (param == null) {
                this.extraInfo = param;
                return;
            }
            this.extraInfo = param;
        }

        public void setExtraInfo2(String param) {
            if (param == null) {
                this.extraInfo2 = param;
                return;
            }
            this.extraInfo2 = param;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getExtraInfo2() {
            return extraInfo2;
        }

        public void setStartTime(long time) {
            this.startTime = time;
        }

        public void setEndTime(long time) {
            this.endTime = time;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        FeatureClass(Class clazz, Class hudClazz) {
            this.clazz = clazz;
            this.hudClazz = hudClazz;
        }
        FeatureClass(Class clazz) {
            this.clazz = clazz;
        }
        public Class getFeatureClass() {
            return clazz;
        }

        /**
         * Restores the zero-window state that activateFeature requires before it will activate
         * again; the extras become empty strings rather than null.
         */
        public void dispose() {
            this.endTime = 0;
            this.startTime = 0;
            this.extraInfo = "";
            this.extraInfo2 = "";
        }

        /**
         * Inclusive at both ends, unlike the half-open window in checkAndActivateFeature, and a
         * zero start or end means off. With start 100 and end 200 the feature is on at 100 and at
         * 200, and off at 201.
         */
        public boolean isFeatureOn() {
            long currentTime = Utility.getCurrentEpochTimeOnServer();
            if( startTime != 0 && endTime != 0 && startTime <= currentTime && currentTime <= endTime) {
                return true;
            }
            return false;
        }
    }

    /**
     * Uses the GameParameter window, half-open. Inside it, the sale is on when there is no best
     * discounted item or that item's sale percentage is non-zero.
     */
    public static boolean isResourceSaleOn() {
        long currentTime = Utility.getCurrentEpochTimeOnServer();
        long startTime = GameParameter.resourceSaleStartTime;
        long endTime = GameParameter.resourceSaleEndTime;
        boolean resourceSaleCondition = (currentTime - startTime >= 0 && currentTime - endTime < 0);
        if (resourceSaleCondition) {
            PlanItem itemToBuy = PlanItem.getBestDiscountedItem();
            if(itemToBuy == null || itemToBuy.getSalePercentage() != 0) {
                return true;
            }
            else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Half-open window from GameParameter: on from the start time up to, but not including, the
     * end time.
     */
    public static boolean isHolidayOn() {
        long currentTime = Utility.getCurrentEpochTimeOnServer();
        long startTime = GameParameter.holidayStartTime;
        long endTime = GameParameter.holidayEndTime;
        boolean holidayCondition = (currentTime - startTime >= 0 && currentTime - endTime < 0);
        if (holidayCondition) {
            return true;
        } else
            return false;
    }

    public static boolean isSpinTheWheelOn () {
        return FeatureClass.spin_wheel.isFeatureOn();
    }

    public static boolean isThreeDoorOn() {
           return  FeatureClass.three_door.isFeatureOn();
    }

    public static boolean isProgressiveSaleOn() {
        if(!FeatureClass.progressive_sale.isFeatureOn()) {
            return false;
        }
        return true;
    }

    public static boolean isMiniGameOn() {
        if(!FeatureClass.memory_mini_game.isFeatureOn()) {
            return false;
        }
        return true;
    }

    /**
     * On when bogocategory is set and AssetHelper finds a category with that name; time plays no
     * part.
     */
    public static boolean isBogoSaleOn() {
        long currentTime = Utility.getCurrentEpochTimeOnServer();
        if (GameParameter.bogocategory != null && (GameParameter.bogocategory!="")) {
            if(AssetHelper.getAssetCategory(GameParameter.bogocategory)!=null){
                return true;
            }
        }
        return false;
    }

    public static boolean isAssetSaleOn() {
        if(!FeatureClass.premium_asset_helper_sale.isFeatureOn()) {
            return false;
        }
       return true;
    }

    public static boolean isGoldenSeedSaleOn() {
        if(!FeatureClass.golden_seed.isFeatureOn()) {
            return false;
        }
        return true;
    }

    public static boolean isSilverSeedSaleOn() {
        if(!FeatureClass.silver_seed.isFeatureOn()) {
            return false;
        }
        return true;
    }

    public static boolean isLostCargoOn() {
        if(!FeatureClass.lost_cargo.isFeatureOn()) {
            return false;
        }
        return true;
    }

    /**
     * Requires the premium asset helper sale to be running, then consults BaseSalePopUp's list of
     * valid sale assets.
     */
    public static boolean isAnyAssetOnSale() {
        if (!isAssetSaleOn()) {
            return false;
        } else {
            List<Asset> assetSale = BaseSalePopUp.getAllValidSaleAssets();
            if (assetSale == null || (assetSale.size() != 0))
                return true;
            else
                return false;
        }
    }

    /**
     * Same half-open window test, using the Tapjoy sale times from GameParameter's getters.
     */
    public static boolean isTapjoySaleOn() {
        long currentTime = Utility.getCurrentEpochTimeOnServer();
        long startTime = GameParameter.getTapJoySaleStartTime();
        long endTime = GameParameter.getTapJoySaleEndTime();
        boolean tapjoyConditionOn = (currentTime - startTime >= 0 && currentTime - endTime < 0);
        if (tapjoyConditionOn) {
            return true;
        } else
            return false;
    }

    /**
     * Passing false lets the next check() run the full game-start pass again.
     */
    public static void setCheckedAtGameStart(boolean isChecked) {
        checkedAtGameStart = isChecked;
    }

    /**
     * Disposes every feature whose HUD class equals the given class; features without a HUD class
     * never match.
     */
    public static void clearSaleSystemTimers(Class className) {
        for (FeatureClass fc : FeatureClass.values()) {
            if(fc.getHudClass() != null && (fc.getHudClass() != null && fc.getHudClass().equals(className))) {
                fc.dispose();
            }
        }
    }

    /**
     * Teardown: clears every enum window, the multi-bundle flag, the game-start flag, the cached
     * list, the bundle non-payer flag and the local activation list, so the next check() starts
     * from scratch.
     */
    public static void disposeOnFinish(){
        FeatureClass[] features =  FeatureClass.values();
        for (FeatureClass featureClass : features) {
            featureClass.dispose();
        }
        MultiBundleSalePopup.setIsBundleSaleOn(false);
        checkedAtGameStart = false;
        featureAndSaleList.clear();
        BundleSalePopup.nonPayerBundleSaleShown = false;
        activatedFeatureAndSales.clear();
    }
    @Deprecated
    public static void disableSale() {
        // Zeroes saleEndTime and, when both parameter rows exist, copies the start value into the
        // end row so the sale window has zero length.
        GameParameter.saleEndTime = 0;
        GameParameter saleStartParam = AssetHelper.getGameParameter(GameParameter.GameParam.SALE_START_TIME.getKey());
        if(saleStartParam != null) {
            GameParameter saleEndParam = AssetHelper.getGameParameter(GameParameter.GameParam.SALE_END_TIME.getKey());
            if(saleEndParam != null) {
                saleEndParam.value = saleStartParam.value;
            }
        }
    }


    /**
     * Thin wrappers around ServerApi.SalesAndFeatureServerApi that pass null for the remaining
     * arguments.
     */
    public static class SaleSystemNetwork {

        /**
         * Reports the server time at which a level was reached. At the pre-program start level it
         * also stores that time locally, so check and isPreProgramUser stop requesting it from the
         * server.
         */
        public static void setLevelTimeStamp(int level){
            long currentEpochTime = Utility.getCurrentEpochTimeOnServer();

            if(level == Config.getPreProgramstartLevel()) {
                preProgramTriggerReachedTime = currentEpochTime;
                User.setPreference("pre_programmed_sale", Long.toString(preProgramTriggerReachedTime));
            }
            ServerApi.SalesAndFeatureServerApi.setLevelTimeStamp(level, currentEpochTime, null, null);
        }

        /**
         * The server's reply is delivered asynchronously to the given listener.
         */
        public static void getLevelTimeStamp(int level, GameServerNotifier notificationListener){
            ServerApi.SalesAndFeatureServerApi.getLevelTimeStamp(level, notificationListener, null);
        }

        /**
         * startTimeDelta is the offset from now to the sale's start, in the same units as the
         * server epoch time.
         */
        public static void setSalestartTime( final FeaturesAndSale featureAndSale, final long startTimeDelta) {
            ServerApi.SalesAndFeatureServerApi.setSalestartTime(featureAndSale, startTimeDelta, null, null);
        }

        public static void setSaleEndTime( final FeaturesAndSale featureAndSale) {
            ServerApi.SalesAndFeatureServerApi.setSaleEndTime(featureAndSale, null, null);
        }
    }
}
