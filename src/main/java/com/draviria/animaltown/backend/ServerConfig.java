/*
 * Keeps the client's backend endpoint settings in mutable static fields that the rest of the game
 * reads directly. Startup is expected to call initializeServerBaseUrls first, which resolves the
 * active environment into usedServer and fills the four base URLs, and then updateServerUrls,
 * which derives every endpoint string by appending a path to SERVER_BASE_URL. Calling them in the
 * other order builds the endpoints on the default base URL declared below. The environment checks,
 * getAssetServerUrl and the per-game lookups all read this shared state, and the per-game lookups
 * fall back to endpoints that exist only after updateServerUrls has run.
 */
package com.draviria.animaltown.backend;

import com.draviria.animaltown.Config;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.util.Utility;
import com.draviria.util.BuildEnvHelper;

/**
 * The class holds no instance state; its static fields act as one global configuration shared by
 * every caller.
 */
public class ServerConfig {

    public static final String BACKEND_TAG = "AT_BACKEND";
    /**
     * Starts at the test CDN; getAssetServerUrl overwrites this on every call, so a value assigned
     * anywhere else lasts only until the next call.
     */
    public static String ASSET_SERVER_URL = "https://cdn-test.example/g64qa/assets/";
    public static String ASSET_BACKUP_SERVER_URL;
    public static final long MARKET_VERSION_FOR_PACKED_EN_DB = 0L;
    public static long MARKET_VERSION_PACKED_DB;
    /**
     * Null until initializeServerBaseUrls runs; the is* checks compare by reference, so before
     * that they all return false rather than throwing.
     */
    public static IntegratedServer usedServer;

    public static boolean DEBUG_MODE = true;

    /**
     * Matches only PROD exactly; PROD_NO_BI reports false here even though getAssetServerUrl
     * treats it as production.
     */
    public static boolean isProduction() {
        return usedServer == IntegratedServer.PROD;
    }

    /**
     * QA is also what getValue returns for an unrecognised name, so a mistyped environment string
     * makes this return true.
     */
    public static boolean isQA() {
        return usedServer == IntegratedServer.QA;
    }

    public static boolean isDEV() {
        return usedServer == IntegratedServer.DEV;
    }

    public static boolean isStage() {
        return usedServer == IntegratedServer.STAGE;
    }

    public static String CHANGED_ENVIRONMENT_KEY = "client_set_env";

    /**
     * Takes the environment from the build's own type and lets changedBuildEnv override it only
     * when that type is not PROD, then asks buildEnv for the base URLs. For example, a QA build
     * given "stage" ends with usedServer STAGE, while a PROD build ignores the same argument. A
     * PROD_NO_BI build is not PROD and can still be redirected. Passing null keeps the build's
     * environment.
     */
    public static void initializeServerBaseUrls(BuildEnvHelper buildEnv, String changedBuildEnv) {
        usedServer = IntegratedServer.getValue(buildEnv.getBuildEnvType());

        if ( !usedServer.equals(IntegratedServer.PROD) ) {
            if ( changedBuildEnv != null ) {
                // An override that names no enum constant does not keep the build's environment:
                // getValue returns QA, so a bad string lands on QA.
                usedServer = IntegratedServer.getValue(changedBuildEnv);
            }
        }

        // The lookup key is the enum name in lower case, e.g. STAGE_NO_BI becomes "stage_no_bi",
        // so renaming a constant changes the key sent to buildEnv.
        SERVER_BASE_URL = buildEnv.getServerBaseUrlForEnv(usedServer.name().toLowerCase());
        // These three base URLs do not depend on usedServer. The part of each field name after
        // SERVER_BASE_URL_ is matched against the gameId argument of getNeighborDiffUrlByGameId
        // and getBatchProcessUrlByGameId through reflection, so renaming these fields breaks those
        // lookups.
        SERVER_BASE_URL_18 = buildEnv.getServerBaseUrl("google");
        SERVER_BASE_URL_100018 = buildEnv.getServerBaseUrl("amazon");
        SERVER_BASE_URL_200018 = buildEnv.getServerBaseUrl("ios");

    }

    /**
     * The constant names double as the lower-case keys passed to BuildEnvHelper and as the strings
     * that getValue parses.
     */
    public static enum IntegratedServer {
        QA, DEV, DEV1, DEV2, SWANN, CMS, LOCAL, PROD_NO_BI, STAGE, STAGE_NO_BI, PROD, SPARROW, TURNER;

        /**
         * Upper-cases the name first, so "dev1" gives DEV1. A name that is not a constant makes
         * valueOf throw IllegalArgumentException, which is caught here: the stack trace is printed
         * and the caller gets QA rather than an exception.
         */
        public static IntegratedServer getValue(String type) {
            IntegratedServer server = QA;
            try {
                server = IntegratedServer.valueOf(Utility.toUpperCase(type));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return server;
        }
    }

    public static boolean LOAD_DB_FROM_JSON = false;
    public static boolean COPY_DATABASE_TO_SDCARD = false;
    public static String LOCAL_JSON_FILE = "data/at_localdb.json";

    public static boolean enableServerCalls = true;

    public static boolean CHECK_INCONSTENT_DATA = false;

    /**
     * These defaults point at test hosts, and initializeServerBaseUrls replaces all four. Because
     * updateServerUrls reads SERVER_BASE_URL, endpoints built before initialization use these
     * values.
     */
    public static String SERVER_BASE_URL = "http://api-test.example/g18/index.php/";
    public static String SERVER_BASE_URL_18 = "http://api-test.example/g18/index.php/";
    public static String SERVER_BASE_URL_100018 = "http://api-test.example/g100018/index.php";
    public static String SERVER_BASE_URL_200018 = "http://api-test2.example/g200018/index.php/";

    /**
     * Each endpoint field from here on stays null until updateServerUrls assigns it, so code that
     * reads one earlier gets null.
     */
    public static String EVENTS_SERVER_URL;
    public static String EVENTS_BATCH_SERVER_URL;
    public static String MARKET_UPDATE_URL;
    public static String RESOURCE_UPDATE_URL;
    public static String REWARDS_UPDATE_URL;
    public static String ADD_ASSET_URL;
    public static String ADD_SALE_ASSET;
    public static String PURCHASE_ASSET_URL;
    public static String UPDATE_ASSET_URL;
    public static String UPDATE_ASSET_ACTIVITY_URL;
    public static String CANCEL_ASSET_ACTIVITY_URL;
    public static String DRAG_ASSET_URL;
    public static String BULK_FLIP_ASSET_URL;
    public static String FLIP_ASSET_URL;
    public static String SELL_ASSET_URL;
    public static String DELETE_ASSET_URL;
    public static String ADD_HAPPINESS_ASSET_URL;
    public static String SPEED_UP_ASSET_URL;
    public static String UPGRADE_LEVEL_URL;
    public static String PURCHASE_PLAN_URL;
    public static String PURCHASE_PLAN_FAILURE_URL;
    public static String PURCHASE_VERIFICATION_URL;
    public static String QUEST_TASK_UPDATE_URL;
    public static String SOCIAL_TEAM_CHALLENGE_SET_STATUS_URL;
    public static String SOCIAL_TEAM_CHALLENGE_PROGRESS_URL;
    public static String SOCIAL_TEAM_LOCK_URL;
    public static String SOCIAL_TEAM_INVITE_ACCEPT_URL;
    public static String SOCIAL_TEAM_INVITE_URL;
    public static String SOCIAL_TEAM_INVITE_REJECT_URL;
    public static String SOCIAL_RANDOM_TEAM_JOIN_URL;
    public static String SOCIAL_TEAM_CREATE_URL;
    public static String USER_CHALLENGE_UPDATE_URL;
    public static String PLAYER_RATING_UPDATE_URL;
    public static String PLAYER_RATING_AROUND_ME_URL;
    public static String UPDATE_USER_SEASON_STATUS_URL;
    public static String TEAM_INVITE_ALL_NEIGHBORS_URL;
    public static String QUEST_TASK_SKIP_URL;
    public static String QUEST_UPDATE_URL;
    public static String QUEST_UPDATE_STATE_URL;
    public static String QUEST_SKIP_URL;
    public static String QUEST_FORCE_UPDATE_STATE_URL;
    public static String QUEST_SET_ACTUAL_EXPIRY_URL;
    public static String QUEST_SET_LAST_TIME_URL;
    public static String QUEST_PRE_ACTIVATE_URL;
    public static String QUEST_EXPRIY_RESTORE_URL;
    public static String DAILY_BONUS_UPDATE_URL;
    public static String PURCHASE_ANIMAL_HELPER_URL;
    public static String ADD_ANIMAL_HELPER_URL;
    public static String MOVE_ANIMAL_HELPER_URL;
    public static String ACT_ANIMAL_HELPER_URL;
    public static String FINISH_ACT_ANIMAL_HELPER_URL;
    public static String UPDATE_LEVEL_URL;
    public static String COLLECTABLE_UPDATE_URL;
    public static String JAM_POPUP_URL;
    public static String EXPANSION_URL;
    public static String USER_EXPANSION_URL;
    public static String INVENTORY_ASSET_URL;
    public static String GCM_REGISTRATION_URL;
    public static String GCM_SEND_NOTIFICATION_URL;
    public static String UPDATE_MAX_REGENERATE_COUNT_URL;
    public static String DIFF_LOGGER_URL;
    public static String COLLECTABLE_ADD_URL;
    public static String ACRA_LOGGER_URL;
    public static String AUTO_GENERATED_ACTOR_CLEAR_URL;
    public static String RESET_USER_EXPANSION_URL;
    public static String MGSLOTS_SPIN_URL;
    public static String TRADE_CONTRACT_START_URL;
    public static String NEW_USER_ID_URL;
    public static String BATCH_REQUESTS_URL;
    public static String UPGRADE_ASSET_UI_URL;
    public static String TOTAL_DIFF_DATA_URL;
    public static String USER_DIFF_DATA_URL;
    public static String UNLOCKED_CITIZEN_URL;
    public static String NEIGHBOR_DIFF_DATA_URL;
    public static String STATIC_DIFF_DATA_URL;
    public static String UPDATE_RATING_URL;
    public static String GET_AROUND_ME_USERS_URL;
    public static String PURCHASE_BOGO_ITEMS;
    public static String PURCHASE_BOGO_HELPER_URL;
    public static String JACKPOT_DATA_URL;
    public static String JACKPOT_CALCULATE_REWARDS;
    public static String JACKPOT_USER_DATA;
    public static String FEATURE_RESOURCE_UPDATE;
    public static String MINI_GAME_RESOURCE_UPDATE_URL;
    public static String MINIGAME_RESOURCE_UPDATE_URL;
    public static String MINIGAME_COLLECTABLE_UPDATE_URL;
    public static String JACKPOT_RESOURCE_UPDATE_URL;
    public static String MINI_GAME_RESOURCE_UPDATE;
    public static String USER_PREFERENCE_SAVE_URL;
    public static String USER_PREFERENCE_DELETE_URL;
    public static String USER_VALUE_SAVE_URL;
    public static String USER_VALUE_DELETE_URL;
    public static String RATE_APP_UPDATE_RESOURCE_URL;
    public static String PURCHASE_AND_UPDATE_ANIMAL_HELPER_OUTFIT;
    public static String UPDATE_ANIMAL_HELPER_OUTFIT;
    public static String DIFF_ACKNOWLEDGEMENT_URL;
    public static String GET_KRAKENS_URL;
    public static String FEED_KRAKEN_URL;
    public static String CREATE_KRAKEN_URL;
    public static String EXPIRE_KRAKEN_URL;
    public static String UPDATE_KRAKEN_STATUS_URL;
    public static String GET_QUALIFIED_KRAKEN;
    public static String GET_RAID_PENDING_REWARDS_URL;
    public static String RAFFLE_UPDATE_URL;
    public static String RAFFLE_INVENTORY_URL;
    public static String RAFFLE_RESET_URL;
    public static String TRAILSWEEPER_GET_MAP_DATA;
    public static String TRAILSWEEPER_STORE_NODE_PROGRESS;
    public static String TRAILSWEEPER_RESET_MAP;
    public static String TRAILSWEEPER_UPDATE_USER_MAP_DATA;
    public static String TRAILSWEEPER_GET_USER_MAP_LIST;
    public static String BONUS_CENTER_ADD;
    public static String BONUS_CENTER_DELETE;
    public static String INDIVIDUAL_CHALLENGE_UPDATE_FEATURE_META_DATA;
    public static String INDIVIDUAL_CHALLENGE_DELETE_FEATURE_META_DATA;
    public static String GENERATOR_BOOST_UPDATE_FEATURE_META_DATA;
    public static String GENERATOR_BOOST_DELETE_FEATURE_META_DATA;
    public static String FEATURE_META_DATA_SET;
    public static String USER_ASSETS;
    public static String UPDATE_SELL;
    public static String USER_SELL;
    public static String AMAZON_PURCHASE_CREATE_URL;
    public static String AMAZON_PURCHASE_UPDATE_STATUS_URL;
    public static String AMAZON_PURCHASE_VERIFY_RECEIPT_URL;
    public static String AMAZON_PURCHASE_CHECK_RECEIPT_FULLFILLMENT_URL;
    public static String AMAZON_PURCHASE_VERIFY_RECEIPT_AND_CHECK_FILLMENT_URL;
    /**
     * Together with SEND_ACTION_TO_SERVER, this flag decides isServerUp; clearing either one makes
     * it false.
     */
    public static boolean UPDATE_MARKET = true;
    public static boolean SEND_ACTION_TO_SERVER = true;
    public static final boolean SHOW_CONNECTION_ERROR_POPUP = true;
    public static String SEND_ABS_RESOURCES_TO_SERVER_URL;
    public static String SEND_EXCHANGE_RESOURCES_TO_SERVER_URL;
    public static boolean SAVE_DIFF_DATA_LOCAL = false;
    public static boolean BATCHING_ENABLED = true;

    /**
     * Builds the neighbour diff URL for a specific store game rather than the active environment;
     * for example, gameId "18" reads SERVER_BASE_URL_18. For the iOS game id, a locale_code=ios
     * parameter ending in "&" is added so that callers can append more parameters; for other ids
     * the URL ends with "?". Any failure, such as a gameId with no matching field, returns
     * NEIGHBOR_DIFF_DATA_URL, which is null if updateServerUrls has not run.
     */
    public static String getNeighborDiffUrlByGameId(String gameId) {
        String url = null;
        try {
            // Base URL is looked up from the SERVER_BASE_URL_<gameId> field
            url = (String) ServerConfig.class.getDeclaredField("SERVER_BASE_URL" + "_" + gameId).get(null);

            if ( gameId.equals(Config.IOS_GAME_ID) ) {
                url += "/diff/batch_diff_neighbor?locale_code=" + "ios" + "&";
            } else {
                url += "/diff/batch_diff_neighbor?";
            }

        } catch ( Exception e ) {
            // The catch takes every exception, so a renamed base-URL field quietly sends all
            // callers to the active environment's URL instead of raising an error.
            url = ServerConfig.NEIGHBOR_DIFF_DATA_URL;
        }
        return url;
    }

    /**
     * Uses the same reflective lookup as getNeighborDiffUrlByGameId, but for the batch processing
     * endpoint. The iOS variant ends with locale_code=ios and no trailing "&", unlike the
     * neighbour URL; other games end with "?".
     */
    public static String getBatchProcessUrlByGameId(String gameId) {
        String url = null;
        try {
            url = (String) ServerConfig.class.getDeclaredField("SERVER_BASE_URL" + "_" + gameId).get(null);

            if ( gameId.equals(Config.IOS_GAME_ID) )
                url += "/batch/process?locale_code=" + "ios";
            else
                url += "/batch/process?";
        } catch ( Exception e ) {
            // The fallback is the active environment's batch URL, which updateServerUrls sets.
            url = ServerConfig.BATCH_REQUESTS_URL;
        }
        return url;
    }

    /**
     * Reads the device's real environment from KiwiGame.deviceApp rather than usedServer, so it
     * ignores any changedBuildEnv override applied in initializeServerBaseUrls. A name that
     * getValue cannot parse becomes QA and gives false.
     */
    public static boolean isRealEnvProduction() {
        return IntegratedServer.getValue(KiwiGame.deviceApp.getRealEnv()).equals(IntegratedServer.PROD);
    }


    public static boolean isServerUp() {
        return UPDATE_MARKET && SEND_ACTION_TO_SERVER;
    }

    public static void readAssetURLFromGameparamsForProd() {}

    /**
     * Recomputes ASSET_SERVER_URL from usedServer on every call, resetting it to the test CDN
     * first so that a production value from an earlier call does not survive a change of
     * usedServer. Both PROD and PROD_NO_BI get the live CDN; while usedServer is still null, the
     * test CDN is returned.
     */
    public static String getAssetServerUrl() {
        ASSET_SERVER_URL = "https://cdn-test.example/g64qa/assets/";
        if ( usedServer == IntegratedServer.PROD || usedServer == IntegratedServer.PROD_NO_BI ) {
            ASSET_SERVER_URL = "https://cdn-live.example/g64/assets/";
        }
        return ASSET_SERVER_URL;
    }

    /**
     * 6379 is the standard Redis port.
     */
    public static int REDIS_PORT = 6379;
    public static String REDIS_SERVER = "cache01.example";

    /**
     * Derives each endpoint by plain string concatenation onto the current SERVER_BASE_URL. Fields
     * built earlier keep the old host, so this must run again after the base URL changes. Paths
     * end in "?" so that callers can append query parameters directly. Nothing here checks the
     * base URL; a null base produces strings that begin with "null".
     */
    public static void updateServerUrls() {
        // Only the events URL carries the locale extension, and Config.getLocaleExt() is read once
        // here, so a later locale change takes effect only after another call.
        EVENTS_SERVER_URL = SERVER_BASE_URL + "/clientevents?" + Config.getLocaleExt();
        EVENTS_BATCH_SERVER_URL = SERVER_BASE_URL + "/clientevents/batch?";
        // Copies the events URL into the shared util Config, which keeps its own reference; a
        // later reassignment of EVENTS_SERVER_URL does not update that copy.
        com.draviria.util.Config.EVENTS_SERVER_URL = EVENTS_SERVER_URL;
        MARKET_UPDATE_URL = SERVER_BASE_URL + "/diff?";
        RESOURCE_UPDATE_URL = SERVER_BASE_URL + "/diff/resources?";
        REWARDS_UPDATE_URL = SERVER_BASE_URL + "/diff/rewards?";
        SEND_ABS_RESOURCES_TO_SERVER_URL = SERVER_BASE_URL + "/resources/set_resources?";
        SEND_EXCHANGE_RESOURCES_TO_SERVER_URL = SERVER_BASE_URL + "/resources/exchange_resources?";
        NEW_USER_ID_URL = SERVER_BASE_URL + "/users/new?";
        // BATCH_REQUESTS_URL and NEIGHBOR_DIFF_DATA_URL (set further down) are the fallbacks the
        // per-game lookups return when reflection fails.
        BATCH_REQUESTS_URL = SERVER_BASE_URL + "/batch/process?";
        UPGRADE_ASSET_UI_URL = SERVER_BASE_URL + "/assets/uiupgrade?";
        ADD_ASSET_URL = SERVER_BASE_URL + "/assets/add?";
        // ADD_SALE_ASSET has the same path as ADD_ASSET_URL, so both fields reach one endpoint.
        ADD_SALE_ASSET = SERVER_BASE_URL + "/assets/add?";
        PURCHASE_ASSET_URL = SERVER_BASE_URL + "/assets/purchase?";
        UPDATE_ASSET_URL = SERVER_BASE_URL + "/assets/update?";
        UPDATE_ASSET_ACTIVITY_URL = SERVER_BASE_URL + "/assets/update_activity?";
        CANCEL_ASSET_ACTIVITY_URL = SERVER_BASE_URL + "/assets/cancel_activity?";
        DRAG_ASSET_URL = SERVER_BASE_URL + "/assets/bulk_drag?";
        BULK_FLIP_ASSET_URL = SERVER_BASE_URL + "/assets/bulk_flip?";
        SELL_ASSET_URL = SERVER_BASE_URL + "/assets/sell?";
        FLIP_ASSET_URL = SERVER_BASE_URL + "/assets/flip?";
        DELETE_ASSET_URL = SERVER_BASE_URL + "/assets/delete?";
        ADD_HAPPINESS_ASSET_URL = SERVER_BASE_URL + "/assets/add_happiness?";
        SPEED_UP_ASSET_URL = SERVER_BASE_URL + "/assets/speed_up?";
        UPGRADE_LEVEL_URL = SERVER_BASE_URL + "/assets/upgrade_level?";
        PURCHASE_PLAN_URL = SERVER_BASE_URL + "/plans/purchase?";
        PURCHASE_PLAN_FAILURE_URL = SERVER_BASE_URL + "/plans/failure?";
        PURCHASE_VERIFICATION_URL = SERVER_BASE_URL + "/plans/verify_purchase?";
        QUEST_TASK_UPDATE_URL = SERVER_BASE_URL + "/questtasks/progress?";
        SOCIAL_TEAM_CHALLENGE_SET_STATUS_URL = SERVER_BASE_URL + "/teamchallenges/set_status?";
        SOCIAL_TEAM_CHALLENGE_PROGRESS_URL = SERVER_BASE_URL + "/teamchallenges/progress?";
        SOCIAL_TEAM_LOCK_URL = SERVER_BASE_URL + "/teamchallenges/team_lock?";
        SOCIAL_TEAM_INVITE_ACCEPT_URL = SERVER_BASE_URL + "/teamchallenges/accept_invite?";
        SOCIAL_TEAM_INVITE_URL = SERVER_BASE_URL + "/teamchallenges/invite?";
        SOCIAL_TEAM_INVITE_REJECT_URL = SERVER_BASE_URL + "/teamchallenges/reject_invite?";
        SOCIAL_RANDOM_TEAM_JOIN_URL = SERVER_BASE_URL + "/teamchallenges/random_team_join?";
        SOCIAL_TEAM_CREATE_URL = SERVER_BASE_URL + "/teamchallenges/create_team?";
        USER_CHALLENGE_UPDATE_URL = SERVER_BASE_URL + "/challenges/update?";
        PLAYER_RATING_UPDATE_URL = SERVER_BASE_URL + "/userratings/update_rating?";
        PLAYER_RATING_AROUND_ME_URL = SERVER_BASE_URL + "/userratings/get_around_me?";
        UPDATE_USER_SEASON_STATUS_URL = SERVER_BASE_URL + "/userratings/update_status?";
        TEAM_INVITE_ALL_NEIGHBORS_URL = SERVER_BASE_URL + "/teamchallenges/invite_all?";
        QUEST_TASK_SKIP_URL = SERVER_BASE_URL + "/questtasks/skip?";
        QUEST_UPDATE_URL = SERVER_BASE_URL + "/quests/progress_complete?";
        QUEST_UPDATE_STATE_URL = SERVER_BASE_URL + "/quests/update_state_v2?";
        QUEST_SKIP_URL = SERVER_BASE_URL + "/quests/skip?";
        QUEST_FORCE_UPDATE_STATE_URL = SERVER_BASE_URL + "/quests/force_update_state?";
        QUEST_SET_ACTUAL_EXPIRY_URL = SERVER_BASE_URL + "/quests/set_actual_expiry?";
        QUEST_SET_LAST_TIME_URL = SERVER_BASE_URL + "/quests/set_last_time?";
        QUEST_PRE_ACTIVATE_URL = SERVER_BASE_URL + "/quests/pre_activate?";
        QUEST_EXPRIY_RESTORE_URL = SERVER_BASE_URL + "/quests/restore?";
        DAILY_BONUS_UPDATE_URL = SERVER_BASE_URL + "/dailybonuses/update?";
        PURCHASE_ANIMAL_HELPER_URL = SERVER_BASE_URL + "/animalhelpers/purchase?";
        ADD_ANIMAL_HELPER_URL = SERVER_BASE_URL + "/animalhelpers/add?";
        MOVE_ANIMAL_HELPER_URL = SERVER_BASE_URL + "/animalhelpers/move?";
        ACT_ANIMAL_HELPER_URL = SERVER_BASE_URL + "/animalhelpers/act?";
        FINISH_ACT_ANIMAL_HELPER_URL = SERVER_BASE_URL + "/animalhelpers/finish_act?";
        PURCHASE_AND_UPDATE_ANIMAL_HELPER_OUTFIT = SERVER_BASE_URL + "/animalhelpers/purchase_and_update_outfit?";
        UPDATE_ANIMAL_HELPER_OUTFIT = SERVER_BASE_URL + "/animalhelpers/update_outfit?";
        UPDATE_LEVEL_URL = SERVER_BASE_URL + "/levels/update_level_string?";
        UNLOCKED_CITIZEN_URL = SERVER_BASE_URL + "/animalcitizens/unlocked?";
        COLLECTABLE_UPDATE_URL = SERVER_BASE_URL + "/collectables/update?";
        JAM_POPUP_URL = SERVER_BASE_URL + "/jam/popup?";
        EXPANSION_URL = SERVER_BASE_URL + "/assets/expansion?";
        USER_EXPANSION_URL = SERVER_BASE_URL + "/assets/user_expansion?";
        INVENTORY_ASSET_URL = SERVER_BASE_URL + "/assets/inventory?";
        UPDATE_MAX_REGENERATE_COUNT_URL = SERVER_BASE_URL + "/assets/updateregeneratecount?";
        DIFF_LOGGER_URL = SERVER_BASE_URL + "/logger/difflog?";
        COLLECTABLE_ADD_URL = SERVER_BASE_URL + "/collectables/createusercollectable?";
        ACRA_LOGGER_URL = SERVER_BASE_URL + "/logger/log?";
        GCM_REGISTRATION_URL = SERVER_BASE_URL + "/gcm/save_registration_id?";
        GCM_SEND_NOTIFICATION_URL = SERVER_BASE_URL + "/gcm/send_notification?";
        MGSLOTS_SPIN_URL = SERVER_BASE_URL + "/mgslots/spin?";
        AUTO_GENERATED_ACTOR_CLEAR_URL = SERVER_BASE_URL + "/assets/debris_clear?";
        RESET_USER_EXPANSION_URL = SERVER_BASE_URL + "/assets/reset_user_expansion?";
        TRADE_CONTRACT_START_URL = SERVER_BASE_URL + "/assets/trade_contract_start?";
        // These diff endpoints use the active environment's base URL; getNeighborDiffUrlByGameId
        // builds the neighbour one on another game's base URL instead.
        TOTAL_DIFF_DATA_URL = SERVER_BASE_URL + "/diff/batch_diff_totaldata?";
        USER_DIFF_DATA_URL = SERVER_BASE_URL + "/diff/batch_diff_userdata?";
        NEIGHBOR_DIFF_DATA_URL = SERVER_BASE_URL + "/diff/batch_diff_neighbor?";
        STATIC_DIFF_DATA_URL = SERVER_BASE_URL + "/diff/diff_staticdata?";
        PURCHASE_BOGO_ITEMS = SERVER_BASE_URL + "/assets/purchase_bogo?";
        PURCHASE_BOGO_HELPER_URL = SERVER_BASE_URL + "/animalhelpers/purchase_bogo?";
        FEATURE_RESOURCE_UPDATE = SERVER_BASE_URL + "/feature/resource_update?";
        MINIGAME_RESOURCE_UPDATE_URL = SERVER_BASE_URL + "/feature/mini_game_resource_update?";
        JACKPOT_RESOURCE_UPDATE_URL = SERVER_BASE_URL + "/feature/jackpot_resource_update?";
        MINIGAME_COLLECTABLE_UPDATE_URL = SERVER_BASE_URL + "/minigamecollectables/mini_game_collectable_update?";
        PURCHASE_BOGO_ITEMS = SERVER_BASE_URL + "/assets/purchase_bogo?";
        PURCHASE_BOGO_HELPER_URL = SERVER_BASE_URL + "/animalhelpers/purchase_bogo?";
        FEATURE_RESOURCE_UPDATE = SERVER_BASE_URL + "/feature/resource_update?";
        JACKPOT_DATA_URL = SERVER_BASE_URL + "/jackpot/fetch_jackpot?";
        JACKPOT_CALCULATE_REWARDS = SERVER_BASE_URL + "/jackpot/calculate_rewards?";
        JACKPOT_USER_DATA = SERVER_BASE_URL + "/jackpot/fetch_user_reward?";

        // MINI_GAME_RESOURCE_UPDATE, MINI_GAME_RESOURCE_UPDATE_URL and
        // MINIGAME_RESOURCE_UPDATE_URL all hold the same path, so callers using any of the three
        // reach one endpoint.
        MINI_GAME_RESOURCE_UPDATE =  SERVER_BASE_URL + "/feature/mini_game_resource_update?";
        MINI_GAME_RESOURCE_UPDATE_URL = SERVER_BASE_URL + "/feature/mini_game_resource_update?";
        USER_PREFERENCE_SAVE_URL = SERVER_BASE_URL + "/userpreferences/addPreference?";
        USER_PREFERENCE_DELETE_URL = SERVER_BASE_URL + "/userpreferences/delete?";
        USER_VALUE_SAVE_URL = SERVER_BASE_URL + "/uservalues/addValue?";
        USER_VALUE_DELETE_URL = SERVER_BASE_URL + "/uservalues/delete?";
        RATE_APP_UPDATE_RESOURCE_URL = SERVER_BASE_URL + "rateapp/update_resource?";
        DIFF_ACKNOWLEDGEMENT_URL = SERVER_BASE_URL + "/diff/diff_ack?";
        CREATE_KRAKEN_URL = SERVER_BASE_URL + "/userKrakens/createKraken?";
        FEED_KRAKEN_URL = SERVER_BASE_URL + "/userKrakenFeeds/feedKraken?";
        EXPIRE_KRAKEN_URL = SERVER_BASE_URL + "/userKrakenFeeds/expireKraken?";
        UPDATE_KRAKEN_STATUS_URL = SERVER_BASE_URL + "/userKrakens/updateStatus?";
        GET_QUALIFIED_KRAKEN = SERVER_BASE_URL + "/userKrakens/feedKraken?";
        GET_KRAKENS_URL = SERVER_BASE_URL + "/userKrakens/getQualifiedKrakens?";
        GET_RAID_PENDING_REWARDS_URL = SERVER_BASE_URL + "/userKrakens/getPendingRewards?";
        RAFFLE_UPDATE_URL = SERVER_BASE_URL + "/raffle/add_user_raffle?";
        RAFFLE_INVENTORY_URL = SERVER_BASE_URL + "/raffle/add_asset_to_inventory?";
        RAFFLE_RESET_URL = SERVER_BASE_URL + "raffle/remove_raffle_data?";
        TRAILSWEEPER_GET_MAP_DATA = SERVER_BASE_URL + "/trailsweeper/get_map_data?";
        TRAILSWEEPER_STORE_NODE_PROGRESS = SERVER_BASE_URL + "/trailsweeper/store_node_progress?";
        TRAILSWEEPER_RESET_MAP = SERVER_BASE_URL + "/trailsweeper/reset_map?";
        TRAILSWEEPER_UPDATE_USER_MAP_DATA = SERVER_BASE_URL + "/trailsweeper/update_user_map_table?";
        TRAILSWEEPER_GET_USER_MAP_LIST = SERVER_BASE_URL + "/trailsweeper/get_map_list?";
        BONUS_CENTER_ADD = SERVER_BASE_URL + "bonuscenter/add_user_bonus_center?";
        BONUS_CENTER_DELETE = SERVER_BASE_URL + "bonuscenter/remove_bonus_center_data?";
        INDIVIDUAL_CHALLENGE_UPDATE_FEATURE_META_DATA = SERVER_BASE_URL + "individualchallenge/update_user_feature_meta_data?";
        INDIVIDUAL_CHALLENGE_DELETE_FEATURE_META_DATA = SERVER_BASE_URL + "individualchallenge/remove_user_feature_meta_data?";
        GENERATOR_BOOST_UPDATE_FEATURE_META_DATA = SERVER_BASE_URL + "generatorboosts/update_user_feature_meta_data?";
        GENERATOR_BOOST_DELETE_FEATURE_META_DATA = SERVER_BASE_URL + "generatorboosts/remove_user_feature_meta_data?";
        FEATURE_META_DATA_SET = SERVER_BASE_URL + "featuremetadata/set_user_feature_meta_data?";
        USER_ASSETS = SERVER_BASE_URL + "assetcounts/assets?";
        UPDATE_SELL = SERVER_BASE_URL + "assetcounts/updatesell?";
        USER_SELL = SERVER_BASE_URL + "assetcounts/sell?";
        // These purchase endpoints are built on the active environment's SERVER_BASE_URL, not on
        // SERVER_BASE_URL_100018, so they follow usedServer and any changedBuildEnv override.
        AMAZON_PURCHASE_CREATE_URL = SERVER_BASE_URL + "amazonpurchases/create?";
        AMAZON_PURCHASE_UPDATE_STATUS_URL = SERVER_BASE_URL + "amazonpurchases/update_status?";
        AMAZON_PURCHASE_VERIFY_RECEIPT_URL = SERVER_BASE_URL + "amazonpurchases/verify_receipt?";
        AMAZON_PURCHASE_CHECK_RECEIPT_FULLFILLMENT_URL = SERVER_BASE_URL + "amazonpurchases/check_receipt_fullfillment?";
        AMAZON_PURCHASE_VERIFY_RECEIPT_AND_CHECK_FILLMENT_URL = SERVER_BASE_URL + "amazonpurchases/verify_and_check_receipt_fullfillment?";
    }

}
