/*
 * Holds server-tunable game settings. Each row of the game_params table maps through ORMLite to a
 * GameParameter with an id, a text value, a unit and a version, and the class keeps many static
 * fields that hold chosen rows in parsed form. initializeOnCreate looks up one key at a time
 * through AssetHelper.getGameParameter, parses the text into the matching static field, and leaves
 * the compiled default in place when the lookup returns null. The GameParam enum supplies the
 * lookup keys and typed getters that fall back to a caller's default, and the silver seed helpers
 * read semicolon-separated pairs from a per-asset row. setGameParamsDBObjectInCache gathers raw
 * rows into tempGameParams, which the next initializeOnCreate clears once it reaches that step.
 */
package com.draviria.animaltown.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.backend.ServerConfig;
import com.draviria.animaltown.db.support.AssetHelper;
import com.draviria.animaltown.db.support.VerifiableDaoEnabled;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.animaltown.util.IUserPrefs;
import com.draviria.animaltown.util.Utility;
import com.draviria.animaltown.videoad.VideoAdManager;
import com.draviria.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ORMLite maps the class to the game_params table and uses game_param_id as the primary key. The
 * annotation is the only link between the class and the table, so the name and id column here must
 * match the stored schema, and no two rows can share an id.
 */
@DatabaseTable(tableName = "game_params")
public class GameParameter extends VerifiableDaoEnabled<GameParameter, String> {
    /**
     * Repeats the column name used in the id annotation below, but nothing ties the two together,
     * so renaming the column means editing both. It is a mutable public static, so any code can
     * reassign it.
     */
    public static String          ID_COLUMN                                  = "game_param_id";
    /**
     * Primary key and lookup name of the row. The enum getters ask for GameParam.getKey(), or for
     * that key with a lowered test id and an underscore in front. initializeOnCreate also asks for
     * one key with a build-type prefix in front.
     */
    @DatabaseField(id = true, columnName = "game_param_id")
    public String                 id;
    /**
     * Raw text of the setting. Its format depends on the key: an integer, a decimal, a date that
     * may be wrapped in single quotes, a comma or semicolon list, or colon pairs. Every parser in
     * this class reads this field directly, so a null value throws inside them and ends up in the
     * enclosing catch.
     */
    @DatabaseField
    public String                 value;
    /**
     * Stored with the value and folded into getMD5HashString; no method in this class interprets
     * it.
     */
    @DatabaseField
    public String                 unit;
    /**
     * Mapped column that nothing in this class reads or writes.
     */
    @DatabaseField
    public int                       version;

    /**
     * Epoch seconds parsed from the SALE_START_TIME and SALE_END_TIME dates in initializeOnCreate.
     * They stay 0 until that runs, or for good when the key is absent.
     */
    public static long                      saleStartTime                                                          = 0;
    public static long                      saleEndTime                                                              = 0;
    // video ad params
    public static long                      videoAdInterval                                                        = 86400;
    public static long                      maxVideoAdCount                                                       = 1;
    /**
     * Stays empty unless the VIDEO_AD_ACTOR_ASSET_ID row exists. In that case it takes the row's
     * text unchecked, so an empty stored value also gives an empty string.
     */
    public static String                 videoAdActorAssetId                                               = "";
    public static String                 zoomedAsset                                                           = "sw_video_ad";

    /**
     * This field and videoAdRewardCount come from the single VIDEO_AD_REWARD value
     * "collectable:count". Both keep these defaults unless that value splits into exactly two
     * parts.
     */
    public static String                 videoAdCollectable                                                   = "sw_movie_stub_collectable";
    public static int                        videoAdRewardCount                                                  = 2;

    /**
     * Replaced by Integer.parseInt of SHUFFLE_LIMIT when present. The -1 default is only a
     * starting value; this class never tests for it.
     */
    public static int                        shuffleLimit                                                              = -1;
    public static int                       multiBundleCount                                                  = 1;
    /**
     * No initializer, so it is 0 until MULTI_BUNDLE_DELTA is read. multiBundleCount above starts
     * at 1 instead.
     */
    public static int                       multiBundleDelta;

    /**
     * preProgramDuration starts at 0 and takes the raw PRE_PROGRAM_SALE_DURATION number. The unit
     * field below starts at 24 * 60 * 60 = 86400. The two are stored apart, and this class never
     * multiplies them together.
     */
    public static long                      preProgramDuration;
    public static long                      preProgramDurationTimeUnit                                     = 24 * 60 * 60;
    /**
     * Replaced by Integer.parseInt of PRE_PROGRAM_TRIGGER_PARAM; the default is 2.
     */
    public static int                       preProgramTriggerParamValue                                    = 2;

    /**
     * Default 4 * 60 * 60 = 14400, replaced by the PAYER_PERIOD integer when present.
     */
    public static int                       payerPeriod                                                              = 4 * 60 * 60;
    public static int                       questCompleteModulo                                             = 5;

    /**
     * Held as whole seconds, but the row gives days as a decimal: initializeOnCreate multiplies
     * the float by 24 * 60 * 60 and truncates. A stored "10" therefore reproduces this default of
     * 864000, and "1.5" gives 129600.
     */
    public static long                      dbDownloadStartAfter                                              = 10 * 24 * 60 * 60;
    /**
     * Both background-diff timings are held in seconds while their rows give hours as a decimal,
     * which is multiplied by 60 * 60. A stored "12" reproduces the default 43200, and "0.5" gives
     * 1800.
     */
    public static long                      staticBgsDiffStartAfter                                           = 12 * 60 * 60;
    public static long                      staticBgsDiffRepeatInterval                                       = 12 * 60 * 60;
    /**
     * Rollout percents are parsed as floats and cast to long, which drops the fraction: a stored
     * "12.7" becomes 12. With no row they stay 0.
     */
    public static long                      staticBgsDiffRolloutPercent;
    /**
     * Converted from days to seconds like dbDownloadStartAfter. Unlike that field, it is not
     * copied into IUserPrefs, and it stays 0 when absent.
     */
    public static long                      clearDataDbDownloadStartAfter;

    /**
     * Default 60 * 60 = 3600, replaced by Long.parseLong of
     * PRE_PROGRAM_FEATURE_AND_SALE_DURATION_TIME_UNIT.
     */
    public static long                      preProgramFeatureAndSaleDurationTimeUnit                = 60 * 60;

    /**
     * Parsed with Long.parseLong, so unlike the day-based download settings it must be a whole
     * number. A stored "30.5" throws and stops the rest of initializeOnCreate.
     */
    public static long                      dbDownloadTimeOut                                                = 30;
    public static long                      dbDownloadRollOutPercent;


    /**
     * Epoch seconds parsed from the HOLIDAY_START_TIME and HOLIDAY_END_TIME dates; 0 when absent.
     */
    public static long                      holidayStartTime;
    public static long                      holidayEndTime;
    /**
     * Default 86400, replaced by the plain long from HOLIDAY_PROGRESSIVE_TIMER. No date parsing is
     * done for it.
     */
    public static long                      holidayProgressiveTimer                                          = 24 * 60 * 60;

    /**
     * Epoch seconds parsed from the RESOURCE_SALE_START_TIME and RESOURCE_SALE_END_TIME dates; 0
     * when absent.
     */
    public static long                      resourceSaleStartTime;
    public static long                      resourceSaleEndTime;
    public static long                      saleProgressiveTimer                                              = 24 * 60 * 60;
    /**
     * The popup frequencies each come from their own key through Long.parseLong and each defaults
     * to 86400.
     */
    public static long                      genericPopupFrequency                                            = 24 * 60 * 60;
    public static long                      surveyPopupFrequency                                             = 24 * 60 * 60;
    public static long                      dungeonPopupFrequency                                            = 24 * 60 * 60;
    public static long                      snlPopupFrequency                                                 = 24 * 60 * 60;
    public static long                      moveToInventoryProgressiveTimer                            = 24 * 60 * 60;
    /**
     * Filled from the PLAY_TO_PUNCH_RATIO key even though the field's words run the other way.
     * Whole numbers only, default 3.
     */
    public static long                      punchToPlayRatio                                                  = 3;
    /**
     * Turned off only when the DB_SECURITY_ENABLED value equals "false_db_sec", ignoring case. Any
     * other stored text, including "false", sets it back to true, and a missing row leaves the
     * current value.
     */
    public static boolean               dbSecurityEnabled                                                  = true;

    /**
     * The memory mini-game cost and starting grid are kept as unparsed text such as "gold:3" and
     * "4,4"; callers have to split them. The playable grid count is parsed to a number.
     */
    public static String                 memoryMiniGamePlayingCost                                     = "gold:3";
    public static String                 memoryMiniGameStartingGrid                                   = "4,4";
    public static long                      memoryMiniGamePlayableGrids                                  = 1;

    /**
     * Reward info and axe count are kept as text and never split here; only flickNwinRewardCount
     * is numeric.
     */
    public static String                 flickNWinRewardInfo                                               = "axe:2:1,axe:3:2,axe:4:16";
    public static String                 flickNwinBuyPlayAxeCount                                      = "4";
    public static int                       flickNwinRewardCount                                             = 25;
    /**
     * The reward classes and params are copied from their rows as raw text, defaulting to empty
     * and "24,60".
     */
    public static String                 axeDebrisRewardClasses                                                  = "";
    public static String                 axeDebrisRewardParams                                                   = "24,60";
    /**
     * Kept as text and copied unchanged from AS_TRIGGER_VERSION; no version comparison happens in
     * this class.
     */
    public static String                 asTriggerVersion                                                    = "9.9.9";
    public static String                 staticLocations                                                       = "";
    /**
     * Set by Long.parseLong of TEST_CONSOLE_VERSION; 0 when absent.
     */
    public static long                      testConsoleVersion;
    /**
     * Assigned through GameParam.getBoleanValue(false), so after initializeOnCreate a missing key
     * gives false rather than the previous value.
     */
    public static boolean               useChristmasUI;
    /**
     * Parsed from NOTIFICATION_ICON_INDEX and also passed straight to the device app.
     */
    public static int                       notificationIconIndex;
    /**
     * A boxed Boolean with no initializer, so it is null rather than false, and nothing in this
     * class assigns it. Unboxing it while null throws a NullPointerException.
     */
    public static Boolean               loadProfileEnabled;
    public static boolean               socialHud                                                                = true;
    /**
     * Compiled default only; no key in this class overrides it.
     */
    public static int                       energyLevelLock                                                      = 6;

    /**
     * Default 3 * 24 * 60 * 60 = 259200, replaced by the RESOURCE_UPSELL_RESET_TIMER long when
     * present.
     */
    public static long                      resourceUpsellResetTimer                                      = 3 * 24 * 60 * 60;
    /**
     * Null until LIMITED_EDITION_ASSETS is read. It then holds the Arrays.asList view of the comma
     * split, which is fixed-size: add or remove on it throws UnsupportedOperationException.
     */
    public static List<String>      limitedEditionAssets;
    public static String                 specialBannerLE                                                        = "";
    /**
     * Reward strings in "collectable:count" form, copied as text from LE_PREMIUM_ASSET_REWARD and
     * LE_EXPANSION_REWARD.
     */
    public static String                 lePermiumAssetReward                                              = "island_dollar_collectable:1";
    public static String                 leExpansionReward                                                   = "island_dollar_collectable:1";

    /**
     * Epoch seconds parsed from the GOLDEN_SEED_SALE_* dates; 0 when absent.
     */
    public static long                      goldenSeedSaleStartTime;
    public static long                      goldenSeedSaleEndTime;

    /**
     * These three lists are null until initializeOnCreate reaches the point where it builds them.
     * Code that reads them earlier, or after a run that threw before that point, sees null.
     */
    public static List<String>      activeAdPlacement                                                       = null;
    public static List<String>      genericPopupCloseEvents                                             = null;
    public static List<String>      genericPopupActivatedEvents                                      = null;

    /**
     * Copied by Long.parseLong from JACKPOT_STARTING_TIME and JACKPOT_EXPIRY_TIME, with no date
     * parsing. The stored values must already be plain numbers.
     */
    public static long                      jackpotStartTime;
    public static long                      jackpotEndTime;

    /**
     * Set only through the strict true/false pattern: the text "true" in any case turns it on, and
     * anything else present turns it off.
     */
    public static boolean               sendInstalledAppsFlag;
    /**
     * Default 30 * 24 * 60 * 60 = 2592000, replaced by SEND_INSTALLED_APPS_INTERVAL.
     */
    public static int                       sendInstalledAppsInterval                                        = 30 * 24 * 60 * 60;
    /**
     * Social expiry and timeouts come from their keys as longs. Defaults: one day (86400), 22
     * hours (79200), and 20 days (1728000) when counted in seconds.
     */
    public static long                      social_request_expiry_time                                        = 24 * 60 * 60;
    public static long                      social_invite_timeout                                                = 22 * 60 * 60;
    public static long                      social_invite_timeout_for_fb                                      = 20 * 24 * 60 * 60;
    /**
     * Default 600, replaced by Long.parseLong of REFRESH_USER_SOCIAL_DATA.
     */
    public static long                      refreshSocialDataWindow                                          = 600;
    /**
     * The invite caps are parsed as ints from MAX_FB_INVITES and MAX_SOCIAL_INVITES. The
     * notification cap comes from MAX_SOCIAL_NOTIFICATION_DAILY.
     */
    public static int                       maxfbinvites                                                               = 20;
    public static int                       maxsocialinvites                                                         = 10;
    public static int                       maxsocialnotifications                                                = 5;
    /**
     * These two flags, and fyberEnabled below, start true and only ever become false, when their
     * value equals "false" ignoring case. Other text, such as "0" or "no", leaves them as they
     * are.
     */
    public static boolean               fakeStateTimeDiff                                                      = true;
    public static boolean               pushNotificationFlag                                               = true;
    public static boolean               fyberEnabled                                                              = true;
    /**
     * Default 5, replaced by the AD_USER_LEVEL integer.
     */
    public static int                       adUserLevel                                                              = 5;

    /**
     * Follows the strict pattern on DSI_QUESTS_ENABLED: "true" in any case sets it, and any other
     * present value clears it.
     */
    public static boolean               dsiEnabled                                                               = true;
    /**
     * Both icon flags follow the strict true/else-false pattern when their key is present, and
     * start false.
     */
    public static boolean               showHelperOutfitIcon;
    public static boolean               showLocationIcon;
    /**
     * Start true, then follow the strict pattern for SHOW_PREMIUM_ASSET and
     * SHOW_DISCOUNT_IN_SALE_POPUP when those rows exist.
     */
    public static boolean               showPremiumAsset                                                     = true;
    public static boolean               showDiscountInSalePopup                                          = true;
    /**
     * Default 2, replaced by the MAX_RESOURCE_CONTRACT integer.
     */
    public static int                       maxResourceContract                                                   = 2;
    /**
     * These three thicket flags can only be switched on by initializeOnCreate. Once true they stay
     * true for the life of the process, even if a later run finds the key removed or set to
     * "false".
     */
    public static boolean               resetNewExpansionThicket;
    public static boolean               resetOldExpansionThicket;
    public static boolean               canPlaceonResetThicket;
    /**
     * Unlike the thicket flags above, it follows the strict pattern and can go back to false.
     */
    public static boolean               resetFinalBorderActorIssue                                           = true;
    /**
     * Default 10000, replaced by the INITIAL_POPUPS_INTERVAL long.
     */
    public static long                      initialPopupsInterval                                                  = 10000;
    /**
     * Private, and reached only through getTapJoySaleStartTime and getTapJoySaleEndTime, which
     * parse the date on each call. They cache the last successful parse here.
     */
    private static long                     tapjoySaleStartTime;
    private static long                     tapjoySaleEndTime;
    /**
     * Third part of the build-prefixed in-app verification value; default 25.
     */
    public static int                       inappValidationPoolingInverval                               = 25;
    /**
     * Default 5, replaced by the LOST_CARGO_SIZE integer.
     */
    public static int                       LostCargoSize                                                               = 5;

    /**
     * Becomes true only when SHOW_JACKPOT_TO_PRE_PROG_USER equals "true" ignoring case. Like the
     * thicket flags, it is never reset to false.
     */
    public static boolean               showJackpotToPreProgUser;
    /**
     * Declared long but filled through Integer.parseInt, so only ids within the int range parse. A
     * larger number throws and ends the run.
     */
    public static long                      jackpot_id;
    public static String                 jackpot_initial_reward                                             = "gold:1000";
    public static String                 jackpot_reward                                                        = "100@silver:10";
    /**
     * Default 60 * 60 * 4 = 14400, replaced by Integer.parseInt of the JACkPOT_DATA_INTERVAL value
     * (the key's mixed case is part of the enum name).
     */
    public static long                      jackpot_data_interval                                              = 60 * 60 * 4;
    public static int                       jackpot_user_contribution                                         = 10;

    /**
     * Set with Boolean.parseBoolean, which never throws: only "true" in any case gives true, and
     * every other value gives false.
     */
    public static boolean                    showSnowOnIsoSpace;
    /**
     * Default 120, replaced by the RESUME_SESSION_THRESHOLD integer.
     */
    public static int                                     sessionResumeThreshold                                        = 120;
    /**
     * Filled through getBoleanValue(false), like useChristmasUI.
     */
    public static boolean                           startHeartBeatService;
    /**
     * Turned on only when the DISABLE_TAPJOY value parses as the integer 1. Non-numeric text
     * throws and ends the run early.
     */
    public static boolean                           disableTapJoy;
    /**
     * Starts true. A present DISABLE_SHARE value of "false" in any case clears it, and any other
     * present value sets it back to true.
     */
    public static boolean                           disableShare                                                                    = true;

    /**
     * Filled by setGameParamsDBObjectInCache with whatever each lookup returned, nulls included.
     * initializeOnCreate clears it and sets it back to null when it gets that far.
     */
    public static List<GameParameter>       tempGameParams   = null;
    /**
     * Cost text such as "silver:500", copied unparsed from UNFINISHED_BUILDING_SELLING_COST.
     */
    public static String                                 unfinishedBuidlingSellingCost                                   = "silver:500";
    public static int                                     maxWalkingHelpers                                                    = 2;

    /**
     * Copied as raw text from the SNL key; empty when absent.
     */
    public static String                                snl                                                                                    = "";

    /**
     * Coordinates parsed as ints from PIE_BAKER_X and PIE_BAKER_Y; 0 when absent.
     */
    public static int                                     pieBakerX;
    public static int                                     pieBakerY;

    /**
     * Default 86400, replaced by Long.parseLong of POKE_REACTIVATE_TIME.
     */
    public static long                                    pokeReactivateTime                                                 = 24 * 60 * 60;

    /**
     * Null until DUNGEON_TRAP_PROBABILITY is read. It then holds the comma-split parts as strings,
     * without trimming or number parsing, so " 10" keeps its space.
     */
    public static String                                trapProb[];

    /**
     * Default 10, replaced by the ENERGY_AUTO_GENERATION_TIME integer.
     */
    public static int                                     energyAutoGenTime                                                   = 10;
    /**
     * Both priorities start at -1 and, when their key exists, are parsed and also handed to the
     * device app together with the provider name.
     */
    public static int                                     adFlurryPriority                                                         = -1;
    public static int                                     adColonyPriority                                                         = -1;

    /**
     * Default 20, replaced by the PAGE_SIZE integer.
     */
    public static int                                     pageSize                                                                     = 20;

    /**
     * Default 5 * 60 = 300, replaced by the SEASON_REFRESH_RATE integer.
     */
    public static int                                     seasonRefreshRate                                                     = 5 * 60;
    public static int                                     totalAxeBlockCount                                                 = 4;
    public static int                                     totalFlickCount                                                        = 6;
    /**
     * The two wait times default to 60 and come from CONGRATULATION_POPUP_WAIT_TIME and
     * PRS_WAIT_TIME.
     */
    public static int                                     congratulationsPopupWaitTime                                  = 60;
    public static int                                     prsWaitTime                                                                = 60;
    /**
     * Percent and time for the neighbor boost, parsed as ints. The time defaults to 1 * 24 * 60 *
     * 60 = 86400.
     */
    public static int                                     neighborBoostPercent                                            = 50;
    public static int                                     neighborBoostTime                                                 = 1 * 24 * 60 * 60;

    /**
     * Visit settings parsed as ints from VISIT_ROLLOVER and VISIT_MAX; the rollover defaults to
     * 86400.
     */
    public static int                                     visitRollover                                                            = 24 * 60 * 60;
    public static int                                     visitMax                                                                   = 5;

    /**
     * Default 40, replaced by the TEAM_CHALLENGE_DIFF_CALL_INTERVAL integer.
     */
    public static int                                     teamChallengeDiffCallInterval                                = 40;
    /**
     * Set true only when CALL_TEAM_CHALLENGE_DIFF_ON_START equals "true" ignoring case, and never
     * reset to false.
     */
    public static boolean                           callTeamChallengeDiffAfterStart;
    /**
     * Comma-separated level list kept as text, for example the default "3,5"; this class never
     * splits it.
     */
    public static String                                levelsForMatEvents                                                   = "3,5";
    /**
     * Set true only by an ENABLE_OLD_TEAM_CHALLENGES_FLOW value of "true" ignoring case, and never
     * cleared here.
     */
    public static boolean                           enableOldTeamChallengesFlow                              = false;
    public static int                                     googleSignInLevel                                                       = 4;
    public static String                                challengePointsCollectable                                         = "sw_challenge_points_collectable";
    public static String                                specialDebrisText                                                    = "feed the #!";
    public static String                                specialDebrisMap                                                     = "";
    public static String                                speedUpDisabledAssets                                             = "";
    /**
     * Starts true and is cleared only by a value equal to "false" ignoring case.
     */
    public static boolean                           enableGueSocialCheckForSpecialDebris                      = true;

    /**
     * Default 25, replaced by the MIN_FPS_FOR_SNOW integer.
     */
    public static int                                     minFpsForSnow                                                           = 25;

    public static String                                fourthReward                                                             = "";

    /**
     * These four come from one comma-separated row whose key has the build-type prefix in front.
     * With no such row, only the first is forced to false and the other three keep their values.
     */
    public static boolean                               verifyAndProcessInappTransactionEnabled               = false;

    public static int                                   minHackerFlagValue                                              = 10;
    public static boolean                               blockHacker                                                               = true;

    public static boolean                               swayingEnabled                                                        = false;
    /**
     * A mutable ArrayList seeded with two categories. When SWAYING_CATEGORIES exists,
     * initializeOnCreate replaces it with a new list built from that value.
     */
    public static ArrayList<String>                     swayingCategories                                                = new ArrayList<String>(Arrays.asList("crops", "trees"));

    /**
     * Raid settings come from the RAID_* keys and MAX_USER_FOUND_KRAKENS, parsed as ints where
     * numeric.
     */
    public static int                                   raidFailureProbability                                                = 10;
    public static int                                   raidDiffShortInterval                                               = 20;
    public static int                                   raidDiffWaitInterval                                                 = 20;
    public static int                                   maxUserFoundKrakens                                                  = 5;
    public static int                                   raidDiffLongInterval                                                = 20;
    /**
     * Ranges are kept as "low-high" text, for example "10-100"; this class never splits them.
     */
    public static String                                raidNetPointsRange                                                   = "10-100";
    public static String                                raidCagePointsRange                                                = "200-2000";
    /**
     * Milestones and the three raid cost strings stay as raw text, empty until their keys are
     * read.
     */
    public static String                                krakenHappinessMileStones                                      = "";
    public static String                                fishingCostString                                                        = "";
    public static String                                netCostString                                                                 = "";
    public static String                                cageCostString                                                             = "";
    public static String                                raidTheme                                                                    = "kraken";
    /**
     * Default 15 * 60 = 900, replaced from the RAID_KRAKEN_GENERATION_EXPIRY_MARGIN key.
     */
    public static int                                      krakenGenerationMinTimeMargin                              = 15  * 60 ;

    /**
     * Changes only on exact "true" or "false" in any case; any other text leaves the current
     * value.
     */
    public static boolean                           trailSweeperEnabled                                                = false;
    /**
     * Default 7, replaced by TRAIL_SWEEPER_MIN_LEVEL.
     */
    public static int                                    trailSweeperMinLevel                                               = 7;

    /**
     * Sale balloon timings are floats parsed with Float.parseFloat, so "70.5" is accepted. The
     * notification lead time and appear limit are whole ints.
     */
    public static float                                  saleBalloonActorWalkSpeed                                       = 70;
    public static float                                  saleBalloonActorTimeOnStage                                    = 20;
    public static float                                  saleBalloonActorDelayBeforeAppearance               = 5;
    public static int                                    saleBalloonNotificationTimeBeforeSaleEnd            = 10 * 60; //In seconds
    public static int                                       saleBalloonAppearLimit                                              = 4;

    /**
     * Assigned by getBoleanValue(true), so a missing key restores true and any other non-empty
     * text gives false.
     */
    public static boolean                               enableGarbageCollection                                           = true;
    /**
     * Assigned by getLongValue(160), so a missing or unparsable value gives 160.
     */
    public static long                                    dpiTrhesoldStaticLocation                                         = 160;

    /**
     * Declared true, but initializeOnCreate assigns getBoleanValue(false), so after that runs a
     * missing key leaves it false.
     */
    public static boolean                               enableDebrisResourceDrop                                       = true;
    /**
     * The drop list, limit and time strings are read with getValue(""), so a missing row makes
     * them empty strings rather than null.
     */
    public static String                                debrisResouceDropList                                               = "";
    public static String                                debrisResourceDropLimit                                            = "";
    public static String                                debrisResourceDropTime                                            = "";

    /**
     * Pair names matched, ignoring case, against the part before the colon in a per-asset row by
     * the four getSilverSeed methods below.
     */
    public static String                            MAX_AXE_PAYOUT                                                   = "max_axe_payout";
    public static String                            MAX_CROPS_HARVESTED                                           = "max_crops_harvested";
    public static String                            MIN_LEVEL                                                                 = "min_level";
    public static String                            MAX_LEVEL                                                                 = "max_level";

    /**
     * Null until BOGO_CATEGORY is read; no default is given.
     */
    public static String                            bogocategory;

    /**
     * Window bounds parsed from NOTIFICATION_WINDOW_START_TIME and NOTIFICATION_WINDOW_CLOSE_TIME.
     * The defaults 10 and 22 fall within 0–23, the range of an hour of the day.
     */
    public static int                                     gameNotificationWindowStart                                   = 10;
    public static int                                     gameNotificationWindowClose                                   = 22;

    /**
     * Both become true only when their value parses as the integer 1, and are never cleared here.
     * A value such as "true" throws NumberFormatException and ends initializeOnCreate early.
     */
    public static boolean                           bogoFeatured;
    public static boolean                           showOnlyKiwiGames;
    /**
     * Caps and rates parsed as ints from MAX_TEAM_INVITES and CHALLENGE_REFRESH_RATE.
     */
    public static int                                     maxteaminvites                                                                = 10;
    public static int                                     challengeRefreshRate                                                      = 2500;
    /**
     * Follows the strict true/else-false pattern on TEAM_CHALLENGE_ENABLED.
     */
    public static boolean                           teamChallengeEnabled;

    /**
     * The ratio is parsed as an int. The start and end times are dates turned into epoch seconds,
     * like the other sale windows.
     */
    public static int                                     bogoratio;
    public static long                                    bogoEndTime;
    public static long                                    bogoStartTime;

    /**
     * The fixed reward strings stay null until their keys are read; positions and mode are ints,
     * and the game mode defaults to -1.
     */
    public static String                                crystalBallFirstFreeplayFixedReward;
    public static String                                crystalBallFirstPaidplayFixedReward;
    public static int                                       crystalBallXPos;
    public static int                                       crystalBallYPos;
    public static int                                       crystalBallGameMode                                                    = -1;

    /**
     * Default 3600 * 24 * 7 = 604800 and 3600 * 24 * 4 = 345600. The overrides go through
     * Integer.parseInt, so they are limited to the int range even though the fields are long.
     */
    public static long                                      activeFbDuration                                                           = 3600 * 24 * 7;
    public static long                                      hibernateFbDuration                                                        = 3600 * 24 * 4;
    /**
     * Default 1000, replaced by the ALL_ASSET_VISIBILITY_LEVEL integer.
     */
    public static int                                       all_asset_visibility_level                                                 = 1000;
    public static int                                       fbQuestActivateCount                                                       = 5;

    /**
     * Chat sizes parsed as ints from CHAT_WINDOW_SIZE and CHAT_SERVER_HISTORY_SIZE.
     */
    public static int                                       chatWindowSize                                                                  = 50;
    public static int                                       chatServerHistorySize                                                      = 10000;
    /**
     * Compiled default only; no key in this class overrides it.
     */
    public static int                                       maxlevel                                                                = 150;
    /**
     * Default 6, replaced by the MYSTERY_BOX_OPENING_TIME integer.
     */
    public static int                                       mysteryBoxOpeningTime                                                             = 6;
    /**
     * Message text copied unchanged from RAFFLE_NOTIFICATION.
     */
    public static String                                    raffleNotification                                                              = "A new raffle has started! Get your tickets now!";

    /**
     * Colon-separated names kept as one string; the resource name is copied as text from
     * DICE_GAME_RESOURCE.
     */
    public static String                                    dice_game_characters                                                              = "bear:mermaid:monkey:panda:pig:portia";
    public static String                                    dice_game_resource                                                              = "axe";

    /**
     * Filled from MAX_NOTIFICATION_DAILY; default 5.
     */
    public static int                                   maxNotificationDaily                           = 5;

    /**
     * Each notification group has a minimum time, a throttling volume and a throttling velocity,
     * each parsed as an int from its own key. The defaults are 60 * 60 = 3600, 30 * 60 = 1800 and
     * 4 * 60 * 60 = 14400.
     */
    public static int gamePreProgNotificationMinTime                 = 60 * 60;
    public static int gamePreProgNotificationThrottlingVolume        = 3;
    public static int gamePreProgNotificationThrottlingVelocity      = 4 * 60 * 60;
    public static int gameplayNotificationMinTime                    = 60 * 60;
    public static int gameplayNotificationThrottlingVolume           = 4;
    public static int gameplayNotificationThrottlingVelocity         = 4 * 60 * 60;
    public static int specialGameplayNotificationMinTime                        = 30 * 60;
    public static int specialGameplayNotificationThrottlingVolume           = 12;
    public static int specialGameplayNotificationThrottlingVelocity         = 4 * 60 * 60;
    public static int gameReminderNotificationMinTime                = 60 * 60;
    public static int gameReminderNotificationThrottlingVolume       = 2;
    public static int gameReminderNotificationThrottlingVelocity     = 4 * 60 * 60;
    /**
     * Default 50, replaced by the GAME_REMINDER_NOTIFICATION_MAX_COUNT integer.
     */
    public static int gameReminderNotificationMaxCount               = 50;

    /**
     * All default to 3 and come from the GOOGLE_PLUS_* keys as ints. The description is copied as
     * text.
     */
    public static int googlePlusDelay                                = 3;
    public static int googlePlusReward                               = 3;
    public static int googlePlusRewardAmount                         = 3;
    public static int googlePlusShowLevel                            = 3;
    public static int googlePlusShowLevelInterval                    = 3;
    public static String googlePlusDescription                       = "Take a second to tap the +1 button below and receive 3 gold!";

    /**
     * Looks up the row named by assetId, whose value holds "name:number" pairs separated by
     * semicolons, and returns the number of the first pair named max_axe_payout. With
     * "max_axe_payout:40;min_level:3" it returns 40. A missing row, a missing pair or any parse
     * failure returns 0.
     */
    public static int getSilverSeedMaxAxePayout(String assetId) {
        try {
            GameParameter property = AssetHelper.getGameParameter(assetId);
            if (property != null) {
                // split never returns null, so the emptiness of the result is the only case that
                // matters. An empty value splits to one empty string, which fails the length check
                // below.
                String[] overridePairs = property.value.split(";");
                if (overridePairs != null) {
                    for (String overridePair : overridePairs) {
                        String[] args = overridePair.split(":");
                        // A pair without a colon gives one part and is skipped. The name match
                        // ignores case, and "max_axe_payout:40:9" still yields "40" because only
                        // the second part is read.
                        if (args != null && args.length > 1 && args[0].equalsIgnoreCase(MAX_AXE_PAYOUT)) {
                            // Parts are not trimmed, so "max_axe_payout: 40" hands " 40" to
                            // parseInt. The resulting NumberFormatException leaves the loop, and
                            // later pairs are not tried.
                            return Integer.parseInt(args[1]);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // Every failure lands here, including a null value in the row, and is only printed;
            // execution continues to the fallback return.
            e.printStackTrace();
        }
        // The fallback 0 looks the same as a stored 0, so callers cannot tell "not configured"
        // from "zero".
        return 0;
    }
    
    /**
     * Same parsing as getSilverSeedMaxAxePayout, matching the max_crops_harvested pair instead.
     * With "max_axe_payout:40;max_crops_harvested:12", the second pair gives 12.
     */
    public static int getSilverSeedMaxCropsHarvested(String assetId) {
        try {
            GameParameter property = AssetHelper.getGameParameter(assetId);
            if (property != null) {
                String[] overridePairs = property.value.split(";");
                if (overridePairs != null) {
                    for (String overridePair : overridePairs) {
                        String[] args = overridePair.split(":");
                        if (args != null && args.length > 1 && args[0].equalsIgnoreCase(MAX_CROPS_HARVESTED)) {
                            return Integer.parseInt(args[1]);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Same pair parsing, keyed on min_level. With "min_level:3;max_level:9" it returns 3, and with
     * no min_level pair it returns 0.
     */
    public static int getSilverSeedMinCropLevel(String assetId) {
        try {
            GameParameter property = AssetHelper.getGameParameter(assetId);
            if (property != null) {
                String[] overridePairs = property.value.split(";");
                if (overridePairs != null) {
                    for (String overridePair : overridePairs) {
                        String[] args = overridePair.split(":");
                        if (args != null && args.length > 1 && args[0].equalsIgnoreCase(MIN_LEVEL)) {
                            return Integer.parseInt(args[1]);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Same pair parsing, keyed on max_level. With "min_level:3;max_level:9" the loop passes the
     * first pair and returns 9.
     */
    public static int getSilverSeedMaxCropLevel(String assetId) {
        try {
            GameParameter property = AssetHelper.getGameParameter(assetId);
            if (property != null) {
                String[] overridePairs = property.value.split(";");
                if (overridePairs != null) {
                    for (String overridePair : overridePairs) {
                        String[] args = overridePair.split(":");
                        if (args != null && args.length > 1 && args[0].equalsIgnoreCase(MAX_LEVEL)) {
                            return Integer.parseInt(args[1]);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Names the keys of game parameters. Each constant's lookup key comes from its name through
     * getKey. The getters read the matching row through AssetHelper and convert it, and each falls
     * back to the caller's default when the row is missing, empty or cannot be parsed.
     */
    public enum GameParam {
        AS_TRIGGER_VERSION,
        ENABLE_GARBAGE_COLLECTION,
        DPI_THRESOLD_STATIC_LOCATION,
        STATIC_LOCATIONS,
        PLAY_TO_PUNCH_RATIO,
        DB_DOWNlOAD_TIME_OUT,
        DB_DOWNlOAD_START_AFTER,
        CLEAR_DATA_DB_DOWNLOAD_START_AFTER,
        DB_DOWNLOAD_ROLLOUT_PERCENT,
        BACKGROUND_DIFF_START_AFTER,
        BACKGROUND_DIFF_REPEATE_INTERVAL,
        BACKGROUND_DIFF_ROLLOUT_PERCENT,
        PRE_PROGRAM_SALE_DURATION,
        PRE_PROGRAM_TRIGGER_PARAM,
        PRE_PROGRAM_DURATION_TIME_UNIT,
        QUEST_COMPLETE_MODULO,
        PAYER_PERIOD,
        PRE_PROGRAM_FEATURE_AND_SALE_DURATION_TIME_UNIT,
        SALE_START_TIME,
        SALE_END_TIME,
        MEMORY_MINI_GAME_START_TIME,
        MEMORY_MINI_GAME_END_TIME,
        MEMORY_MINI_GAME_PLAYING_COST,
        MEMORY_MINI_GAME_PLAYABLE_GRIDS,
        MEMORY_MINI_GAME_STARTING_GRID,
        THREE_DOOR_GAME_START_TIME,
        THREE_DOOR_GAME_END_TIME,
        THREE_DOOR_GAME_MIN_LEVEL,
        HOLIDAY_START_TIME,
        HOLIDAY_END_TIME,
        RESOURCE_SALE_START_TIME,
        RESOURCE_SALE_END_TIME,
        PROGRESSIVE_SALE_START_TIME,
        PROGRESSIVE_SALE_END_TIME,
        SALE_PROGRESSIVE_TIMER,
        GENERIC_POPUP_FREQUENCY,
        HOLIDAY_PROGRESSIVE_TIMER,
        MARKET_ITEM_VISIBLITY_LEVEL,
        PROMO_INITIAL_LEVEL,
        PROMO_INCREMENTAL_TIME,
        GLOBAL_LE_QUESTS_DELTA_END_TIME,
        SPEED_UP_PER_HOUR_COST,
        SPEED_UP_PER_MIN_COST,
        SPEED_UP_MINIMUM_COST,
        SOCIAL_REQUEST_EXPIRY_TIME,
        SOCIAL_INVITE_TIMEOUT,
        SOCIAL_INVITE_TIMEOUT_FOR_FB,
        TAPJOY_SALE_START_TIME,
        TAPJOY_SALE_END_TIME,
        TAPJOY_SALE_RESOURCE,
        TAPJOY_SALE_PERCENTAGE,
        INVENTORY_COLLECTABLE_ID,
        INITIAL_FREE_INVENTORY_SLOT,
        INITIAL_FREE_INVITE_SLOT,
        ACTIVE_AD_PLACEMENTS,
        GENERIC_CLOSE_EVENT_POPUPS,
        GENERIC_SHOWN_EVENT_POPUPS,
        GENERIC_CLOSE_EVENT_POPUPS_EXT,
        GENERIC_SHOWN_EVENT_POPUPS_EXT,
        LE_HELPER_SALE_HELPER_ID,
        INITIAL_DEBRIS_BATCH_COUNT,
        DEFAULT_TRADE_EXCHANGE_COUNT,
        THEMED_CONTENT_POPUP_MAX_COUNT,
        REQUEST_COUNT_TO_SEND_CDN_METRIC,
        ASSET_SERVER_URL,
        DEFAULT_NEIGHBOR_USERID,
        RESET_NEW_EXPANSION_THICKET,
        RESET_OLD_EXPANSION_THICKET,
        RESET_FINAL_BORDER_ISSUE,
        GOLDEN_SEED_SALE_START_TIME,
        GOLDEN_SEED_SALE_END_TIME,
        PIE_BAKER_X,
        PIE_BAKER_Y,
        ENERGY_AUTO_GENERATION_TIME,
        NOTIFICATION_MIN_TIME,
        NOTIFICATION_THROTTLING_VELOCITY,
        NOTIFICATION_THROTTLING_VOLUME,
        FEATURE_INTRO_POPUPS,
        MAX_LIMIT_ON_CROPS,
        MAX_LIMIT_ON_DECORATIONS,
        SHOW_DISCOUNT_IN_SALE_POPUP,
        SHOW_PREMIUM_ASSET,

        //Resoruce Upsell
        RESOURCE_UPSELL_RESET_TIMER,
        RESOURCE_UPSELL_PROBABILITY,
        LIMITED_EDITION_ASSETS,
        MAX_WALKING_HELPERS,
        LE_PREMIUM_ASSET_REWARD,
        LE_EXPANSION_REWARD,
        MOVIE_STUB_COLLECTABLE,
        MAX_RESOURCE_CONTRACT,
        RESET_CAN_PLACEON_THICKET,
        RESUME_SESSION_THRESHOLD,
        LOST_CARGO_SIZE,
        UNFINISHED_BUILDING_SELLING_COST,
        MOVE_TO_INVENTORY_PROGRESSIVE_TIMER,
        GAME_REMINDER_NOTIFICATION_MAX_COUNT,
        MAX_NOTIFICATION_DAILY,

        PRE_PROGRAM_NOTIFICATION_MIN_TIME,
        PRE_PROGRAM_NOTIFICATION_THROTTLING_VOLUME,
        PRE_PROGRAM_NOTIFICATION_THROTTLING_VELOCITY,
        GOOGLE_PLUS_SHOW_LEVEL,
        GOOGLE_PLUS_SHOW_LEVEL_INTERVAL,
        GOOGLE_PLUS_REWARD,
        GOOGLE_PLUS_DELAY,
        GOOGLE_PLUS_REWARD_AMOUNT,
        GOOGLE_PLUS_DESCRIPTION,
        GAME_PLAY_NOTIFICATION_MIN_TIME,
        GAME_PLAY_NOTIFICATION_THROTTLING_VOLUME,
        GAME_PLAY_NOTIFICATION_THROTTLING_VELOCITY,
        SPECIAL_GAME_PLAY_NOTIFICATION_MIN_TIME,
        SPECIAL_GAME_PLAY_NOTIFICATION_THROTTLING_VOLUME,
        SPECIAL_GAME_PLAY_NOTIFICATION_THROTTLING_VELOCITY,
        GAME_REMINDER_NOTIFICATION_MIN_TIME,
        GAME_REMINDER_NOTIFICATION_THROTTLING_VOLUME,
        GAME_REMINDER_NOTIFICATION_THROTTLING_VELOCITY,

        NOTIFICATION_WINDOW_START_TIME,
        NOTIFICATION_WINDOW_CLOSE_TIME,
        PUSH_NOTIFICATION_FLAG,
        FYBER_ENABLED,
        AD_USER_LEVEL,

        FAKE_ASSET_STATE_TIME_DIFF,
        REFRESH_USER_SOCIAL_DATA,
        MAX_SOCIAL_NOTIFICATION_DAILY,
        SEND_INSTALLED_APPS_FLAG,
        SEND_INSTALLED_APPS_INTERVAL,
        MAX_SOCIAL_INVITES,
        MAX_TEAM_INVITES,
        SHOW_HELPER_OUTFIT_ICON,
        SHOW_LOCATION_ICON,

        MANDATORY_FORCE_UPDATE_REQUIRED_VERSIONS,
        LE_SPECIAL_BANNER,
        INITIAL_POPUPS_INTERVAL,
        BOGO_SALE_END_TIME,
        BOGO_SALE_START_TIME,
        BOGO_FEATURED,
        BOGO_RATIO,
        BOGO_CATEGORY,
        ADCOLONY_PRIORITY,
        ADFLURRY_PRIORITY,
        VIDEO_TEST_ENABLED,

        VIDEO_AD_INTERVAL,
        MAX_VIDEO_AD_COUNT,
        VIDEO_AD_ACTOR_ASSET_ID,
        VIDEO_AD_REWARD,
        ZOOMED_ASSET,
        JACKPOT_STARTING_TIME,
        JACKPOT_EXPIRY_TIME,
        JACKPOT_INITIAL_REWARD,
        JACKPOT_ID,
        JACKPOT_REWARD,
        JACkPOT_DATA_INTERVAL,
        JACKPOT_USER_CONTRIBUTION,
        SHOW_JACKPOT_TO_PRE_PROG_USER,
        POKE_REACTIVATE_TIME,

        ACTIVE_DURATION,
        HIBERNATE_DURATION,
        FBQUEST_ACTIVATE_COUNT,

        STATIC_DIFF_SERVICE_DISABLED,
        ALL_ASSET_VISIBILITY_LEVEL,
        ENABLE_ACRA,
        CHAT_WINDOW_SIZE,
        CHAT_SERVER_HISTORY_SIZE,

        TEAM_CHALLENGE_ENABLED,
        CHALLENGE_REFRESH_RATE,
        MAX_FB_INVITES,
        SHOW_ONLY_KIWI_GAMES,
        DISABLE_TAPJOY,
        DISABLE_SHARE,
        LE_START_INDEX,
        PAGE_SIZE,
        SEASON_REFRESH_RATE,
        CONGRATULATION_POPUP_WAIT_TIME,
        PRS_WAIT_TIME,
        TEAM_CHALLENGE_DIFF_CALL_INTERVAL,
        CALL_TEAM_CHALLENGE_DIFF_ON_START,
        LEVELS_FOR_MAT_EVENTS,
        SPECIAL_DEBRIS_MAP,
        SPEED_UP_DISABLED_ASSETS,
        ENABLE_SOCIAL_CHECK_FOR_SPECIAL_DEBRIS,
        CHALLENGE_POINTS_COLLECTABLE,
        SPECIAL_DEBRIS_TEXT,

        SHOW_SNOW_ON_ISO_SPACE,
        MIN_FPS_FOR_SNOW,
        FOURTH_REWARD,
        GOOGLE_SIGN_IN_LEVEL,
        ENABLE_OLD_TEAM_CHALLENGES_FLOW,
        CRYSTAL_BALL_XPOS,
        CRYSTAL_BALL_YPOS,
        CRYSTAL_BALL_FIRST_FREEPLAY_FIXED_REWARD,
        CRYSTAL_BALL_FIRST_PAIDPLAY_FIXED_REWARD,
        TEST_CONSOLE_VERSION,
        CRYSTAL_BALL_GAME_MODE,
        FUE_BI_EVENT_BATCH_SIZE,

        LE_HELPER_SALE_END_TIME,
        LE_HELPER_SALE_START_TIME,
        STREAK_TIMER,
        PLUS_6_COST,
        FLICK_N_WIN_REWARD_INFO,
        AXE_DEBRIS_REWARD_CLASSES,
        AXE_DEBRIS_REWARD_PARAMS,
        MYSTERY_BOX_OPENING_TIME,
        NOTIFICATION_ICON_INDEX,
        START_HEARTBEAT_SERVICE,
        TAPJOY_DIRECT_PLAY_ENABLE,
        TAPJOY_DIRECT_PLAY_ENABLE_AT_LEVEL,
        TAPJOY_DIRECT_PLAY_ENABLE_FOR_INAPPPAYER,
        TAPJOY_DIRECT_PLAY_EVENTS_LIST,
        TAPJOY_DIRECT_PLAY_PARAMS,

        USE_CHRISTMAS_UI,

        RAID_FAILURE_PROBABILITY,
        RAID_NET_POINTS_RANGE,
        RAID_CAGE_POINTS_RANGE,
        KRAKEN_HAPPINESS_MILESTONES,
        RAID_NET_COST,
        RAID_CAGE_COST,
        RAID_FISHING_COST,
        RAID_THEME,
        RAID_KRAKEN_GENERATION_EXPIRY_MARGIN,
        RAID_DIFF_SHORT_INTERVAL,
        RAID_DIFF_WAIT_INTERVAL,
        MAX_USER_FOUND_KRAKENS,
        RAID_DIFF_LONG_INTERVAL,
        RAFFLE_NOTIFICATION,

        VERIFY_AND_PROCESS_INAPP_TRANSACTION_VALUE,
        DB_SECURITY_ENABLED,
        TRAIL_SWEEPER_ENABLED,
        TRAIL_SWEEPER_MIN_LEVEL,
        SWAYING_ENABLED,
        SWAYING_CATEGORIES,
        DICE_GAME_RESOURCE,
        DICE_GAME_CHARACTERS,
        SALE_BALLOON_ACTOR_WALK_SPEED,
        SALE_BALLOON_ACTOR_TIME_ON_STAGE,
        SALE_BALLOON_ACTOR_DELAY_BEFORE_APPEARANCE,
        SALE_BALLOON_NOTIFICATION_TIME_BEFORE_SALE_END,
        SALE_BALLOON_APPEAR_LIMIT,
        SHOW_TRAIL_SWEEPER_INTRO,

        ENABLE_DEBRIS_RESOURCE_DROP,
        DEBRIS_RESOURCE_DROP_LIST,
        DEBRIS_RESOURCE_DROP_LIMIT,
        DEBRIS_RESOURCE_DROP_TIME,
        DSI_QUESTS_ENABLED,

        SHUFFLE_LIMIT,
        MULTI_BUNDLE_COUNT,
        MULTI_BUNDLE_DELTA,

        SURVEY_POPUP_FREQUENCY,
        DUNGEON_POPUP_FREQUENCY,
        DUNGEON_TRAP_PROBABILITY,

        VISIT_ROLLOVER,
        VISIT_MAX,


        NEIGHBOR_BOOST_PERCENT,
        NEIGHBOR_BOOST_TIME,
        SNL_POPUP_FREQUENCY,

        SNL;
        /**
         * Each constant is a single shared instance, so this field holds whatever row the most
         * recent getValue call on that constant returned. Every call overwrites it.
         */
        private GameParameter param = null;
        /**
         * The key is the constant's name passed through Utility.toLowerCase. The mixed-case
         * constants, such as DB_DOWNlOAD_TIME_OUT and JACkPOT_DATA_INTERVAL, therefore reach the
         * same key form as the others.
         */
        public String getKey(){
            return Utility.toLowerCase(this.name());
        }

        /**
         * Returns the row's text, or null when the lookup gives no row. An existing row with an
         * empty value returns the empty string.
         */
        public String getValue(){
           param =  AssetHelper.getGameParameter(getKey());
           return (param != null)?param.value:null;
        }
        /**
         * Returns the caller's default only when the row is missing. A row whose value is empty or
         * null is returned as it is.
         */
        public String getValue(String defaultValue){
            param =  AssetHelper.getGameParameter(getKey());
            return (param != null)?param.value:defaultValue;
        }
        /**
         * Tries the test-specific row first, with the key built as lowered testId, then "_", then
         * getKey(). It falls back to the plain key, then to defaultValue. A test row always wins,
         * even when its value is empty.
         */
        public String getValue(String testId, String defaultValue){
            param =  AssetHelper.getGameParameter(Utility.toLowerCase(testId) + "_" + getKey());
            if (param == null) {
                param =  AssetHelper.getGameParameter(getKey());
                return (param != null)?param.value:defaultValue;
            } else {
                return param.value;
            }
        }

        /**
         * Null or empty text returns defaultValue without parsing. Text such as "12" returns 12,
         * and "12.5" or "abc" throws inside the try, is printed, and returns defaultValue.
         */
        public int getIntValue(int defaultValue){
            int intParam = defaultValue;
            try {
                String value = getValue();
                if (value != null && value.length() > 0){
                    intParam = Integer.parseInt(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return intParam;
        }

        /**
         * Same rules as getIntValue, using Long.parseLong, so values beyond the int range such as
         * "5000000000" are accepted.
         */
        public long getLongValue(long defaultValue){
            long longParam = defaultValue;
            try {
            String value = getValue();
            if (value != null && value.length() > 0){
                longParam = Long.parseLong(value);
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return longParam;
        }

        /**
         * Same rules as getIntValue with Float.parseFloat, so "2.5" gives 2.5f and "abc" gives
         * defaultValue.
         */
        public float getFloatValue(float defaultValue){
            float floatParam = defaultValue;
            try {
                String value = getValue();
                if (value != null && value.length() > 0){
                    floatParam = Float.parseFloat(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return floatParam;
        }

        /**
         * Reads the value as a "yyyy-MM-dd kk:mm:ss" date and returns epoch seconds, or
         * defaultValue when the value is missing, empty or cannot be parsed.
         */
        public long getEpochSecondsFromDate(long defaultValue){
            long longParam = defaultValue;
            try {
                String value = getValue();
                if (value != null && value.length() > 0){
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                    // Single quotes are stripped first, so a quoted date parses. The pattern has
                    // no zone, so SimpleDateFormat uses the default time zone. kk is the hour
                    // counted 1–24. Dividing milliseconds by 1000 truncates, so 1500 ms becomes 1
                    // second.
                    longParam = dateFormat.parse(getValue().replaceAll("'", "")).getTime() / 1000L;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return longParam;
        }

        /**
         * Empty or missing text returns defaultValue. Otherwise only "true" in any case gives
         * true, so "TRUE" gives true and "yes" or "1" gives false.
         */
        public boolean getBoleanValue(boolean defaultValue){
            boolean boolParam = defaultValue;
            try {
                String value = getValue();
            if (value != null && value.length() > 0){
                // A second lookup runs here rather than reusing value. This also overwrites the
                // constant's cached param field again.
                if (getValue().compareToIgnoreCase("true") == 0) {
                    boolParam = true;
                } else{
                    boolParam = false;
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return boolParam;
        }

    }

    /**
     * Default constructor
     */
    public GameParameter() {

    }

    /**
     * Overloaded constructor
     * 
     * @param id
     * @param value
     */
    public GameParameter(String id, String value) {
        // Only id and value are set; unit stays null and version stays 0.
        this.id = id;
        this.value = value;

    }

    @Override
    public String getMD5HashString() {
        // Returns the plain concatenation, not a digest. String concatenation turns a null part
        // into "null", so id "a", value "b" and unit null give "abnull".
        return id + value + unit;
    }

    /**
     * Initialize GameParams
     */
    public static void initializeOnCreate() {

        // Every read in this method shares one try, so the first parse failure skips all the reads
        // after it. Fields set before the failure keep their new values, and fields after it keep
        // whatever they held. The order of the blocks therefore decides which settings survive a
        // bad row.
        try {
            GameParameter timeParam = AssetHelper.getGameParameter(GameParam.SALE_START_TIME.getKey());
            // Computed here but used only near the end, to build the key of the build-specific
            // in-app verification row.
            String prefix = Utility.toLowerCase(Config.APPSTORE_BUILDTYPE.name()) + "_";
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                // Date rows go through the same steps as getEpochSecondsFromDate, but a parse
                // failure here is not caught locally and ends the whole method.
                saleStartTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            // Numeric rows are read with parseInt or parseLong and no local catch. A value such as
            // "5 " or "" throws and stops everything after it.
            timeParam = AssetHelper.getGameParameter(GameParam.VISIT_ROLLOVER.getKey());
            if (timeParam != null){
                visitRollover = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.VISIT_MAX.getKey());
            if (timeParam != null){
                visitMax = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.NEIGHBOR_BOOST_PERCENT.getKey());
            if (timeParam != null){
                neighborBoostPercent = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.NEIGHBOR_BOOST_TIME.getKey());
            if (timeParam != null){
                neighborBoostTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SALE_END_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                saleEndTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_TRIGGER_PARAM.getKey());
            if (timeParam != null) {
                preProgramTriggerParamValue = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_SALE_DURATION.getKey());
            if (timeParam != null) {
                preProgramDuration = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_DURATION_TIME_UNIT.getKey());
            if (timeParam != null) {
                preProgramDurationTimeUnit = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SHUFFLE_LIMIT.getKey());
            if (timeParam != null) {
                shuffleLimit = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MULTI_BUNDLE_COUNT.getKey());
            if (timeParam != null) {
                multiBundleCount = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MULTI_BUNDLE_DELTA.getKey());
            if (timeParam != null) {
                multiBundleDelta = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.QUEST_COMPLETE_MODULO.getKey());
            if (timeParam != null) {
                questCompleteModulo = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PAYER_PERIOD.getKey());
            if (timeParam != null) {
                payerPeriod = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_FEATURE_AND_SALE_DURATION_TIME_UNIT.getKey());
            if (timeParam != null) {
                preProgramFeatureAndSaleDurationTimeUnit = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DB_DOWNlOAD_TIME_OUT.getKey());
            if(timeParam != null){
                // Besides setting the static field, the parsed timeout is written to IUserPrefs as
                // a decimal string. This and the start-after, rollout and background-diff blocks
                // below all copy their values there.
                dbDownloadTimeOut = Long.parseLong(timeParam.value);
                IUserPrefs.DB_DOWNLOAD_TIME_OUT_KEY.setPrefsValue("", dbDownloadTimeOut + "");
            }
            
            timeParam = AssetHelper.getGameParameter(GameParam.DB_DOWNlOAD_START_AFTER.getKey());
            if(timeParam != null){
                // Days given as a float are converted to whole seconds, for example "2.5" * 24 *
                // 60 * 60 = 216000. Float precision can shift a large day count by a fraction
                // before the cast truncates it.
                dbDownloadStartAfter = (long)(Float.parseFloat(timeParam.value) * 24 * 60 * 60);
                IUserPrefs.DB_DOWNLOAD_START_AFTER_KEY.setPrefsValue("", dbDownloadStartAfter + "");
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CLEAR_DATA_DB_DOWNLOAD_START_AFTER.getKey());
            if(timeParam != null){
                clearDataDbDownloadStartAfter = (long)(Float.parseFloat(timeParam.value) * 24 * 60 * 60);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DB_DOWNLOAD_ROLLOUT_PERCENT.getKey());
            if(timeParam != null){
                // The cast drops the fraction, so "33.9" stores 33, both in the field and in
                // IUserPrefs.
                dbDownloadRollOutPercent = (long)Float.parseFloat(timeParam.value);
                IUserPrefs.DB_DOWNLOAD_ROLLOUT_PERCENT.setPrefsValue("", dbDownloadRollOutPercent + "");
            }

            timeParam = AssetHelper.getGameParameter(GameParam.BACKGROUND_DIFF_START_AFTER.getKey());
            if(timeParam != null){
                // Hours given as a float are converted to seconds: "6" becomes 21600, and "0.25"
                // becomes 900.
                staticBgsDiffStartAfter = (long)(Float.parseFloat(timeParam.value) * 60 * 60);
                IUserPrefs.BACKGROUND_DIFF_START_AFTER.setPrefsValue("", staticBgsDiffStartAfter + "");
            }

            timeParam = AssetHelper.getGameParameter(GameParam.BACKGROUND_DIFF_REPEATE_INTERVAL.getKey());
            if(timeParam != null){
                staticBgsDiffRepeatInterval = (long)(Float.parseFloat(timeParam.value) * 60 * 60);
                IUserPrefs.BACKGROUND_DIFF_REPEATE_INTERVAL.setPrefsValue("", staticBgsDiffRepeatInterval + "");
            }

            timeParam = AssetHelper.getGameParameter(GameParam.BACKGROUND_DIFF_ROLLOUT_PERCENT.getKey());
            if(timeParam != null){
                staticBgsDiffRolloutPercent = (long)Float.parseFloat(timeParam.value);
                IUserPrefs.BACKGROUND_DIFF_ROLLOUT_PERCENT.setPrefsValue("", staticBgsDiffRolloutPercent + "");
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PLAY_TO_PUNCH_RATIO.getKey());
            if(timeParam != null){
                punchToPlayRatio = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DB_SECURITY_ENABLED.getKey());
            if(timeParam != null){
                // "false_db_sec" is the only text that disables the flag; a plain "false" keeps it
                // on.
                if(timeParam.value.compareToIgnoreCase("false_db_sec") == 0){
                    dbSecurityEnabled = false;
                }else{
                    dbSecurityEnabled = true;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.FLICK_N_WIN_REWARD_INFO.getKey());
            if (timeParam != null){
                flickNWinRewardInfo = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.AXE_DEBRIS_REWARD_CLASSES.getKey());
            if (timeParam != null){
                axeDebrisRewardClasses = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SNL.getKey());
            if (timeParam != null){
                snl = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DUNGEON_TRAP_PROBABILITY.getKey());
            if (timeParam != null){
                // split keeps empty inner parts, so "10,,20" gives three entries with an empty
                // middle one. Trailing empty parts are dropped.
                trapProb = timeParam.value.split(",");
            }

            timeParam = AssetHelper.getGameParameter(GameParam.AXE_DEBRIS_REWARD_PARAMS.getKey());
            if (timeParam != null){
                axeDebrisRewardParams = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DICE_GAME_CHARACTERS.getKey());
            if (timeParam != null){
                dice_game_characters = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DICE_GAME_RESOURCE.getKey());
            if (timeParam != null){
                dice_game_resource = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.HOLIDAY_START_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                holidayStartTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.HOLIDAY_END_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                holidayEndTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYING_COST.getKey());
            if (timeParam != null) {
                memoryMiniGamePlayingCost = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_STARTING_GRID.getKey());
            if (timeParam != null) {
                memoryMiniGameStartingGrid = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYABLE_GRIDS.getKey());
            if (timeParam != null) {
                memoryMiniGamePlayableGrids = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESOURCE_SALE_START_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                resourceSaleStartTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESOURCE_SALE_END_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                resourceSaleEndTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYING_COST.getKey());
            if (timeParam != null) {
                memoryMiniGamePlayingCost = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_STARTING_GRID.getKey());
            if (timeParam != null) {
                memoryMiniGameStartingGrid = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYABLE_GRIDS.getKey());
            if (timeParam != null) {
                memoryMiniGamePlayableGrids = Integer.parseInt(timeParam.value);
            }


            timeParam = AssetHelper.getGameParameter(GameParam.SALE_PROGRESSIVE_TIMER.getKey());
            if (timeParam != null) {
                saleProgressiveTimer = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GENERIC_POPUP_FREQUENCY.getKey());
            if (timeParam != null) {
                genericPopupFrequency = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SURVEY_POPUP_FREQUENCY.getKey());
            if (timeParam != null) {
                surveyPopupFrequency = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DUNGEON_POPUP_FREQUENCY.getKey());
            if (timeParam != null) {
                dungeonPopupFrequency = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SNL_POPUP_FREQUENCY.getKey());
            if (timeParam != null) {
                snlPopupFrequency = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.HOLIDAY_PROGRESSIVE_TIMER.getKey());
            if (timeParam != null) {
                holidayProgressiveTimer = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESOURCE_UPSELL_RESET_TIMER.getKey());
            if (timeParam != null) {
                resourceUpsellResetTimer = Long.parseLong(timeParam.value);
            }

            // A new empty list replaces the old one before the lookup. A missing key therefore
            // leaves an empty list rather than null, and entries from an earlier run do not carry
            // over.
            activeAdPlacement = new ArrayList<String>();
            timeParam = AssetHelper.getGameParameter(GameParam.ACTIVE_AD_PLACEMENTS.getKey());
            if (timeParam !=null ){
                // An empty stored value splits into a single empty string, so the list then holds
                // one "" entry.
                activeAdPlacement.addAll(Arrays.asList(timeParam.value.split(",")));
            }
            // Built in a fixed order: the base key's names, then two names fixed in code, then the
            // _EXT key's names, then the widget names added below. ArrayList keeps duplicates, so
            // a name from both the config and the code appears twice.
            genericPopupCloseEvents = new ArrayList<String>();
            timeParam = AssetHelper.getGameParameter(GameParam.GENERIC_CLOSE_EVENT_POPUPS.getKey());
            if (timeParam !=null ){
                genericPopupCloseEvents.addAll(Arrays.asList(timeParam.value.split(",")));
            }
            genericPopupCloseEvents.add("ADAFDA");
            genericPopupCloseEvents.add("mg_flick_n_win_exit_popup");
            timeParam = AssetHelper.getGameParameter(GameParam.GENERIC_CLOSE_EVENT_POPUPS_EXT.getKey());
            if (timeParam !=null ){
                genericPopupCloseEvents.addAll(Arrays.asList(timeParam.value.split(",")));
            }
            // Built from the base and _EXT shown-event keys only, then the same widget names as
            // the close list; the two fixed names added to the close list are not added here.
            genericPopupActivatedEvents = new ArrayList<String>();
            timeParam = AssetHelper.getGameParameter(GameParam.GENERIC_SHOWN_EVENT_POPUPS.getKey());
            if (timeParam !=null ){
                genericPopupActivatedEvents.addAll(Arrays.asList(timeParam.value.split(",")));
            }
            timeParam = AssetHelper.getGameParameter(GameParam.GENERIC_SHOWN_EVENT_POPUPS_EXT.getKey());
            if (timeParam !=null ){
                genericPopupActivatedEvents.addAll(Arrays.asList(timeParam.value.split(",")));
            }

            //Adding built-in popups to both closed and activated lists
            genericPopupCloseEvents.add(WidgetId.MULTI_BUNDLE_SALE_POPUP.getName());
            // Each widget name goes into both lists, so these popups count as generic for both
            // closing and showing whatever the rows contain.
            genericPopupActivatedEvents.add(WidgetId.MULTI_BUNDLE_SALE_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.MULTI_BUNLDE_ASSET_REWARD.getName());
            genericPopupActivatedEvents.add(WidgetId.MULTI_BUNLDE_ASSET_REWARD.getName());
            genericPopupCloseEvents.add(WidgetId.GENERIC_POPUP_BOTH.getName());
            genericPopupActivatedEvents.add(WidgetId.GENERIC_POPUP_BOTH.getName());
            genericPopupCloseEvents.add(WidgetId.GENERIC_POPUP_BOTH2.getName());
            genericPopupActivatedEvents.add(WidgetId.GENERIC_POPUP_BOTH2.getName());
            genericPopupCloseEvents.add(WidgetId.GENERIC_POPUP_IMAGE.getName());
            genericPopupActivatedEvents.add(WidgetId.GENERIC_POPUP_IMAGE.getName());
            genericPopupCloseEvents.add(WidgetId.GENERIC_POPUP_IMAGE2.getName());
            genericPopupActivatedEvents.add(WidgetId.GENERIC_POPUP_IMAGE2.getName());
            genericPopupCloseEvents.add(WidgetId.GENERIC_POPUP_TEXT.getName());
            genericPopupActivatedEvents.add(WidgetId.GENERIC_POPUP_TEXT.getName());
            genericPopupCloseEvents.add(WidgetId.GENERIC_POPUP_TEXT2.getName());
            genericPopupActivatedEvents.add(WidgetId.GENERIC_POPUP_TEXT2.getName());
            genericPopupCloseEvents.add(WidgetId.AS_INTRO_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.AS_INTRO_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.AS_PLAY_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.AS_PLAY_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.AS_TASK_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.AS_TASK_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.AS_SKIP_CONFIRM_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.AS_SKIP_CONFIRM_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.COLLECT_BUILDING_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.COLLECT_BUILDING_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.CLAIM_BUILDING_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.CLAIM_BUILDING_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.PUZZLE_COMPLETE_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.PUZZLE_COMPLETE_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.PUZZLE_INCOMPLETE_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.PUZZLE_INCOMPLETE_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.DUNGON_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.DUNGON_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.NEIGHBOR_TASK_REWARD_RESOURCE.getName());
            genericPopupActivatedEvents.add(WidgetId.NEIGHBOR_TASK_REWARD_RESOURCE.getName());
            genericPopupCloseEvents.add(WidgetId.SNL_POPUP.getName());
            genericPopupActivatedEvents.add(WidgetId.SNL_POPUP.getName());
            genericPopupCloseEvents.add(WidgetId.SNL_REWARD_ASSET.getName());
            genericPopupActivatedEvents.add(WidgetId.SNL_REWARD_ASSET.getName());

            timeParam = AssetHelper.getGameParameter(GameParam.UNFINISHED_BUILDING_SELLING_COST.getKey());
            if (timeParam != null) {
                unfinishedBuidlingSellingCost = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LE_SPECIAL_BANNER.getKey());
            if (timeParam != null) {
                specialBannerLE = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LE_PREMIUM_ASSET_REWARD.getKey());
            if (timeParam != null) {
                lePermiumAssetReward = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LE_EXPANSION_REWARD.getKey());
            if (timeParam != null) {
                leExpansionReward = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LIMITED_EDITION_ASSETS.getKey());
            if (timeParam != null) {
                // Replaces the field only when the row exists. A later run without the row leaves
                // the earlier list in place.
                limitedEditionAssets = Arrays.asList(timeParam.value.split(","));
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MARKET_ITEM_VISIBLITY_LEVEL.getKey());
            if (timeParam != null) {
                // Fully qualified because the imported Config is com.draviria.util.Config. This line
                // writes the market visibility level into the other Config class.
                com.draviria.animaltown.Config.MARKET_ASSET_VISIBILITY_LEVEL = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.INITIAL_POPUPS_INTERVAL.getKey());
            if (timeParam != null) {
                initialPopupsInterval = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESET_NEW_EXPANSION_THICKET.getKey());
            // Absent, or any text other than "true", leaves the field as it is, so this flag never
            // turns off once set.
            if (timeParam != null && timeParam.value.compareToIgnoreCase("true") == 0){
                resetNewExpansionThicket = true;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SHOW_DISCOUNT_IN_SALE_POPUP.getKey());
            if (timeParam != null) {
                // Strict pattern: when the row exists, "true" in any case sets true and every
                // other text sets false.
                if (timeParam.value.compareToIgnoreCase("true") == 0){
                    showDiscountInSalePopup = true;
                } else{
                    showDiscountInSalePopup = false;
                }
            }
            
            timeParam = AssetHelper.getGameParameter(GameParam.SHOW_PREMIUM_ASSET.getKey());
            if (timeParam != null) {
                if (timeParam.value.compareToIgnoreCase("true") == 0){
                    showPremiumAsset = true;
                } else{
                    showPremiumAsset = false;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESET_OLD_EXPANSION_THICKET.getKey());
            if (timeParam != null && timeParam.value.compareToIgnoreCase("true") == 0){
                resetOldExpansionThicket = true;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESET_CAN_PLACEON_THICKET.getKey());
            if (timeParam != null && timeParam.value.compareToIgnoreCase("true") == 0){
                canPlaceonResetThicket = true;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESET_FINAL_BORDER_ISSUE.getKey());
            if (timeParam != null) {
                if (timeParam.value.compareToIgnoreCase("true") == 0){
                    resetFinalBorderActorIssue = true;
                } else{
                    resetFinalBorderActorIssue = false;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_START_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                goldenSeedSaleStartTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_END_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                goldenSeedSaleEndTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_START_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                goldenSeedSaleStartTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_END_TIME.getKey());
            if (timeParam != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                goldenSeedSaleEndTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LOST_CARGO_SIZE.getKey());
            if(timeParam != null){
                LostCargoSize = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PIE_BAKER_X.getKey());
            if(timeParam != null){
                pieBakerX = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PIE_BAKER_Y.getKey());
            if(timeParam != null){
                pieBakerY = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ENERGY_AUTO_GENERATION_TIME.getKey());
            if(timeParam != null){
                energyAutoGenTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.POKE_REACTIVATE_TIME.getKey());
            if(timeParam != null){
                pokeReactivateTime = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PAGE_SIZE.getKey());
            if(timeParam != null){
                pageSize = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SEASON_REFRESH_RATE.getKey());
            if(timeParam != null){
                seasonRefreshRate = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CONGRATULATION_POPUP_WAIT_TIME.getKey());
            if(timeParam != null){
                congratulationsPopupWaitTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PRS_WAIT_TIME.getKey());
            if(timeParam != null){
                prsWaitTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.TEAM_CHALLENGE_DIFF_CALL_INTERVAL.getKey());
            if(timeParam != null){
                teamChallengeDiffCallInterval = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CALL_TEAM_CHALLENGE_DIFF_ON_START.getKey());
            if(timeParam != null){
                if(timeParam.value.compareToIgnoreCase("true") == 0){
                    callTeamChallengeDiffAfterStart = true;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LEVELS_FOR_MAT_EVENTS.getKey());
            if(timeParam != null){
                levelsForMatEvents = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LEVELS_FOR_MAT_EVENTS.getKey());
            if(timeParam != null){
                levelsForMatEvents = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SPECIAL_DEBRIS_MAP.getKey());
            if (timeParam != null) {
                specialDebrisMap = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SPEED_UP_DISABLED_ASSETS.getKey());
            if(timeParam != null){
                speedUpDisabledAssets = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ENABLE_SOCIAL_CHECK_FOR_SPECIAL_DEBRIS.getKey());
            // Only a value equal to "false" ignoring case clears it; nothing here sets it back to
            // true.
            if (timeParam != null && timeParam.value.compareToIgnoreCase("false") == 0){
                enableGueSocialCheckForSpecialDebris = false;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CHALLENGE_POINTS_COLLECTABLE.getKey());
            if (timeParam != null) {
                challengePointsCollectable = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SPECIAL_DEBRIS_TEXT.getKey());
            if (timeParam != null) {
                specialDebrisText = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SHOW_SNOW_ON_ISO_SPACE.getKey());
            if (timeParam != null) {
                // parseBoolean never throws, so unlike the integer-based flags a bad value here
                // cannot end the method.
                showSnowOnIsoSpace = Boolean.parseBoolean(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MIN_FPS_FOR_SNOW.getKey());
            if (timeParam != null) {
                minFpsForSnow = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.FOURTH_REWARD.getKey());
            if (timeParam != null) {
                fourthReward = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ENABLE_OLD_TEAM_CHALLENGES_FLOW.getKey());
            if (timeParam != null && timeParam.value.compareToIgnoreCase("true") == 0) {
                enableOldTeamChallengesFlow = true;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.GOOGLE_SIGN_IN_LEVEL.getKey());
            if (timeParam != null) {
                googleSignInLevel = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_STARTING_TIME.getKey());
            if (timeParam != null) {
                // Copied as a plain long, without the date parsing used for the sale windows.
                jackpotStartTime = Long.parseLong(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_EXPIRY_TIME.getKey());
            if (timeParam != null) {
                jackpotEndTime = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_ID.getKey());
            if (timeParam != null) {
                // parseInt limits the id to the int range before it widens into the long field.
                jackpot_id = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_INITIAL_REWARD.getKey());
            if (timeParam != null) {
                jackpot_initial_reward = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_REWARD.getKey());
            if (timeParam != null) {
                jackpot_reward = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_USER_CONTRIBUTION.getKey());
            if (timeParam != null) {
                jackpot_user_contribution = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACkPOT_DATA_INTERVAL.getKey());
            if (timeParam != null) {
                jackpot_data_interval = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.SHOW_JACKPOT_TO_PRE_PROG_USER.getKey());
            if (timeParam != null && timeParam.value.compareToIgnoreCase("true") == 0){
                showJackpotToPreProgUser = true;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_ID.getKey());
            if(timeParam != null){
                jackpot_id = Integer.parseInt(timeParam.value);
            }
            
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_INITIAL_REWARD.getKey());
            if (timeParam !=null ){
                jackpot_initial_reward = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_REWARD.getKey());
            if (timeParam !=null ){
                jackpot_reward = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACKPOT_USER_CONTRIBUTION.getKey());
            if(timeParam!=null){
                jackpot_user_contribution = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.JACkPOT_DATA_INTERVAL.getKey());
            if(timeParam!=null){
                jackpot_data_interval = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RESUME_SESSION_THRESHOLD.getKey());
            if(timeParam != null){
                sessionResumeThreshold = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.LOST_CARGO_SIZE.getKey());
            if(timeParam != null){
                LostCargoSize = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.NOTIFICATION_WINDOW_START_TIME.getKey());
            if(timeParam != null){
                gameNotificationWindowStart = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_WALKING_HELPERS.getKey());
            if(timeParam != null){
                maxWalkingHelpers = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_RESOURCE_CONTRACT.getKey());
            if(timeParam != null){
                maxResourceContract = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.INITIAL_POPUPS_INTERVAL.getKey());
            if (timeParam != null) {
                initialPopupsInterval = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.NOTIFICATION_WINDOW_CLOSE_TIME.getKey());
            if(timeParam != null){
                gameNotificationWindowClose = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GAME_PLAY_NOTIFICATION_MIN_TIME.getKey());
            if(timeParam != null){
                gameplayNotificationMinTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GAME_PLAY_NOTIFICATION_THROTTLING_VELOCITY.getKey());
            if(timeParam != null){
                gameplayNotificationThrottlingVelocity = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GAME_PLAY_NOTIFICATION_THROTTLING_VOLUME.getKey());
            if(timeParam != null){
                gameplayNotificationThrottlingVolume = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SPECIAL_GAME_PLAY_NOTIFICATION_MIN_TIME.getKey());
            if(timeParam != null){
                specialGameplayNotificationMinTime = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.SPECIAL_GAME_PLAY_NOTIFICATION_THROTTLING_VELOCITY.getKey());
            if(timeParam != null){
                specialGameplayNotificationThrottlingVelocity = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SPECIAL_GAME_PLAY_NOTIFICATION_THROTTLING_VOLUME.getKey());
            if(timeParam != null){
                specialGameplayNotificationThrottlingVolume = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_MIN_TIME.getKey());
            if(timeParam != null){
                gameReminderNotificationMinTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_THROTTLING_VELOCITY.getKey());
            if(timeParam != null){
                gameReminderNotificationThrottlingVelocity = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_THROTTLING_VOLUME.getKey());
            if(timeParam != null){
                gameReminderNotificationThrottlingVolume = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_MAX_COUNT.getKey());
            if(timeParam != null){
                gameReminderNotificationMaxCount = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_NOTIFICATION_DAILY.getKey());
            if(timeParam != null){
                maxNotificationDaily = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_NOTIFICATION_DAILY.getKey());
            if(timeParam != null){
                maxNotificationDaily = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_NOTIFICATION_MIN_TIME.getKey());
            if(timeParam != null){
                gamePreProgNotificationMinTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_NOTIFICATION_THROTTLING_VOLUME.getKey());
            if(timeParam != null){
                gamePreProgNotificationThrottlingVolume = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_NOTIFICATION_THROTTLING_VELOCITY.getKey());
            if(timeParam != null){
                gamePreProgNotificationThrottlingVelocity = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_DELAY.getKey());
            if(timeParam != null){
                googlePlusDelay = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_REWARD.getKey());
            if(timeParam != null){
                googlePlusReward = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_REWARD_AMOUNT.getKey());
            if(timeParam != null){
                googlePlusRewardAmount = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_SHOW_LEVEL.getKey());
            if(timeParam != null){
                googlePlusShowLevel = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_SHOW_LEVEL_INTERVAL.getKey());
            if(timeParam != null){
                googlePlusShowLevelInterval = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_DESCRIPTION.getKey());
            if(timeParam != null){
                googlePlusDescription = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ADCOLONY_PRIORITY.getKey());
            if(timeParam != null){
                adColonyPriority = Integer.parseInt(timeParam.value);
                // The parsed priority is passed to the device app with the name of the matching
                // VideoAdProviders constant. The device app gets it only when the row exists, so a
                // missing key leaves the device app untouched.
                KiwiGame.deviceApp.setVideoAdProviderPrioriy(VideoAdManager.VideoAdProviders.ADCOLONY.getName(), adColonyPriority);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ADFLURRY_PRIORITY.getKey());
            if(timeParam != null){
                adFlurryPriority = Integer.parseInt(timeParam.value);
                KiwiGame.deviceApp.setVideoAdProviderPrioriy(VideoAdManager.VideoAdProviders.ADFLURRY.getName(), adFlurryPriority);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.VIDEO_TEST_ENABLED.getKey());
            if(timeParam != null){
                // Stored in the device app's preferences as the raw text under
                // "video_test_enabled", with no parsing here.
                KiwiGame.deviceApp.setPreferences("video_test_enabled", timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_NOTIFICATION_DAILY.getKey());
            if(timeParam != null){
                maxNotificationDaily = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.PUSH_NOTIFICATION_FLAG.getKey());
            // Only the text "false" ignoring case turns push notifications off; nothing in this
            // method turns them back on.
            if(timeParam != null && timeParam.value.compareToIgnoreCase("false") == 0){
                pushNotificationFlag = false;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.FYBER_ENABLED.getKey());
            if(timeParam != null && timeParam.value.compareToIgnoreCase("false") == 0){
                fyberEnabled = false;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.AD_USER_LEVEL.getKey());
            if(timeParam != null){
                adUserLevel = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.UNFINISHED_BUILDING_SELLING_COST.getKey());
            if (timeParam != null) {
                unfinishedBuidlingSellingCost = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.VIDEO_AD_INTERVAL.getKey());
            if (timeParam != null) {
                videoAdInterval = Long.parseLong(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.MAX_VIDEO_AD_COUNT.getKey());
            if (timeParam != null) {
                maxVideoAdCount = Long.parseLong(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.VIDEO_AD_ACTOR_ASSET_ID.getKey());
            if(timeParam != null){
                videoAdActorAssetId = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.ZOOMED_ASSET.getKey());
            if (timeParam != null) {
                zoomedAsset = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.VIDEO_AD_REWARD.getKey());
            if(timeParam != null){
                // Expects "collectable:count", for example "sw_movie_stub_collectable:3", which
                // sets both fields. "a:b:c" or a value without a colon leaves both unchanged,
                // while "a:x" throws at parseInt after the collectable has already been replaced.
                String[] parts = timeParam.value.split(":");
                if(parts.length == 2){
                    videoAdCollectable = parts[0];
                    videoAdRewardCount = Integer.parseInt(parts[1]);
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MOVE_TO_INVENTORY_PROGRESSIVE_TIMER.getKey());
            if (timeParam != null) {
                moveToInventoryProgressiveTimer = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.FAKE_ASSET_STATE_TIME_DIFF.getKey());
            if(timeParam != null && timeParam.value.compareToIgnoreCase("false") == 0){
                fakeStateTimeDiff = false;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.REFRESH_USER_SOCIAL_DATA.getKey());
            if( timeParam != null ){
                refreshSocialDataWindow = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ALL_ASSET_VISIBILITY_LEVEL.getKey());
            if( timeParam != null ){
                all_asset_visibility_level = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_SOCIAL_NOTIFICATION_DAILY.getKey());
            if( timeParam != null ){
                maxsocialnotifications = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SOCIAL_REQUEST_EXPIRY_TIME.getKey());
            if( timeParam != null ){
                social_request_expiry_time = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SOCIAL_INVITE_TIMEOUT.getKey());
            if( timeParam != null ){
                social_invite_timeout = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SOCIAL_INVITE_TIMEOUT_FOR_FB.getKey());
            if( timeParam != null ){
                social_invite_timeout_for_fb = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SEND_INSTALLED_APPS_FLAG.getKey());
            if( timeParam != null ){
                if(timeParam.value.compareToIgnoreCase("true") == 0){
                    sendInstalledAppsFlag = true;
                }
                else{
                    sendInstalledAppsFlag = false;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SHOW_LOCATION_ICON.getKey());
            if( timeParam != null ){
                if(timeParam.value.compareToIgnoreCase("true") == 0){
                    showLocationIcon = true;
                }
                else{
                    showLocationIcon = false;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SHOW_HELPER_OUTFIT_ICON.getKey());
            if( timeParam != null ){
                if(timeParam.value.compareToIgnoreCase("true") == 0){
                    showHelperOutfitIcon = true;
                }
                else{
                    showHelperOutfitIcon = false;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SEND_INSTALLED_APPS_INTERVAL.getKey());
            if( timeParam != null ){
                sendInstalledAppsInterval = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_SOCIAL_INVITES.getKey());
            if( timeParam != null ){
                maxsocialinvites = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.TEAM_CHALLENGE_ENABLED.getKey());
            if( timeParam != null ){
                if(timeParam.value.compareToIgnoreCase("true") == 0){
                    teamChallengeEnabled = true;
                }
                else{
                    teamChallengeEnabled = false;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CHALLENGE_REFRESH_RATE.getKey());
            if( timeParam != null ){
                challengeRefreshRate = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_TEAM_INVITES.getKey());
            if( timeParam != null ){
                maxteaminvites = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.BOGO_CATEGORY.getKey());
            if( timeParam != null ){
                bogocategory = timeParam.value.toString();
            }

            timeParam = AssetHelper.getGameParameter(GameParam.BOGO_RATIO.getKey());
            if( timeParam != null ){
                bogoratio = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.BOGO_SALE_END_TIME.getKey());
            if( timeParam != null ){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                bogoEndTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;

            }

            timeParam = AssetHelper.getGameParameter(GameParam.BOGO_SALE_START_TIME.getKey());
            if( timeParam != null ){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                bogoStartTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
                
            }

            timeParam = AssetHelper.getGameParameter(GameParam.BOGO_FEATURED.getKey());
            if( timeParam != null ){
                // The value must parse as an integer: "1" turns the flag on, other numbers leave
                // it, and "true" throws and aborts the remaining reads.
                if(Integer.parseInt(timeParam.value) == 1){
                    bogoFeatured = true;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SHOW_ONLY_KIWI_GAMES.getKey());
            if( timeParam != null ){
                if(Integer.parseInt(timeParam.value) == 1){
                    showOnlyKiwiGames = true;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DISABLE_TAPJOY.getKey());
            if( timeParam != null ){
                if(Integer.parseInt(timeParam.value) == 1){
                    disableTapJoy = true;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.DISABLE_SHARE.getKey());
            if( timeParam != null ){
                // Only a present value of "false" ignoring case clears the flag, and any other
                // present text sets it to true.
                if(timeParam.value.compareToIgnoreCase("false") == 0){
                    disableShare = false;
                }else{
                    disableShare = true;
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CRYSTAL_BALL_FIRST_FREEPLAY_FIXED_REWARD.getKey());
            if( timeParam != null ){
                crystalBallFirstFreeplayFixedReward = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CRYSTAL_BALL_FIRST_PAIDPLAY_FIXED_REWARD.getKey());
            if( timeParam != null ){
                crystalBallFirstPaidplayFixedReward = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CRYSTAL_BALL_XPOS.getKey());
            if( timeParam != null ){
                crystalBallXPos = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CRYSTAL_BALL_YPOS.getKey());
            if( timeParam != null ){
                crystalBallYPos = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CRYSTAL_BALL_GAME_MODE.getKey());
            if( timeParam != null ){
                crystalBallGameMode = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ENABLE_ACRA.getKey());
            if( timeParam != null ){
                if(timeParam.value.compareToIgnoreCase("true") == 0){
                    // A "true" value enables the setting only in production or QA builds and
                    // otherwise does nothing. Any other present value disables it, and a missing
                    // row leaves the device app's setting as it was.
                    if(ServerConfig.isProduction() || ServerConfig.isQA()){
                        KiwiGame.deviceApp.setAcraEnabled(true);
                    }
                }
                else {
                    KiwiGame.deviceApp.setAcraEnabled(false);
                }
            }

            timeParam = AssetHelper.getGameParameter(GameParam.ACTIVE_DURATION.getKey());
            if(timeParam != null){
                // Integer.parseInt here means the long field accepts only int-range overrides.
                activeFbDuration = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.HIBERNATE_DURATION.getKey());
            if(timeParam != null){
                hibernateFbDuration = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.FBQUEST_ACTIVATE_COUNT.getKey());
            if(timeParam != null){
                fbQuestActivateCount = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CHAT_WINDOW_SIZE.getKey());
            if(timeParam != null){
                chatWindowSize = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.CHAT_SERVER_HISTORY_SIZE.getKey());
            if(timeParam != null){
                chatServerHistorySize = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MAX_FB_INVITES.getKey());
            if(timeParam != null){
                maxfbinvites = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.MYSTERY_BOX_OPENING_TIME.getKey());
            if (timeParam != null){
                mysteryBoxOpeningTime = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RAFFLE_NOTIFICATION.getKey());
            if(timeParam != null){
                raffleNotification = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SALE_BALLOON_ACTOR_WALK_SPEED.getKey());
            if (timeParam != null){
                // Float parsing accepts decimals such as "72.5", and also forms like "1e2" that
                // Float.parseFloat understands.
                saleBalloonActorWalkSpeed = Float.parseFloat(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SALE_BALLOON_ACTOR_TIME_ON_STAGE.getKey());
            if (timeParam != null){
                saleBalloonActorTimeOnStage = Float.parseFloat(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SALE_BALLOON_ACTOR_DELAY_BEFORE_APPEARANCE.getKey());
            if (timeParam != null){
                saleBalloonActorDelayBeforeAppearance = Float.parseFloat(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SALE_BALLOON_NOTIFICATION_TIME_BEFORE_SALE_END.getKey());
            if (timeParam != null){
                saleBalloonNotificationTimeBeforeSaleEnd = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SALE_BALLOON_APPEAR_LIMIT.getKey());
            if (timeParam != null){
                saleBalloonAppearLimit = Integer.parseInt(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.TEST_CONSOLE_VERSION.getKey());
            if(timeParam != null){
                testConsoleVersion = Long.parseLong(timeParam.value);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.SWAYING_ENABLED.getKey());
            if(timeParam != null){
                if(timeParam.value.compareToIgnoreCase("true") == 0){
                    swayingEnabled = true;
                }
                else{
                    swayingEnabled = false;
                }
            }
            timeParam = AssetHelper.getGameParameter(GameParam.SWAYING_CATEGORIES.getKey());
            if(timeParam != null){
                String categories = timeParam.value;
                swayingCategories.clear();
                swayingCategories = null;
                // The regex also removes spaces around commas, so "crops , trees" gives "crops"
                // and "trees". Spaces at the very start or end stay attached to the first or last
                // name.
                swayingCategories = new ArrayList<String>(Arrays.asList(categories.split("\\s*,\\s*")));
            }

            // Releases the raw rows gathered by setGameParamsDBObjectInCache. Only runs when every
            // read above succeeded, so a run that threw earlier leaves that list in place.
            if(tempGameParams != null) {
                tempGameParams.clear();
                tempGameParams = null;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.NOTIFICATION_ICON_INDEX.getKey());
            if(timeParam != null){
                notificationIconIndex = Integer.parseInt(timeParam.value);
                // The icon index is stored and also pushed to the device app in the same step.
                KiwiGame.deviceApp.setNotificationIcon(notificationIconIndex);
            }

            timeParam = AssetHelper.getGameParameter(GameParam.AS_TRIGGER_VERSION.getKey());
            if(timeParam != null){
                asTriggerVersion = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.STATIC_LOCATIONS.getKey());
            if (timeParam != null) {
                staticLocations = timeParam.value;
            }

            // getBoleanValue catches its own errors, so these assignments cannot end the method,
            // and a missing key sets false even if the field was true before.
            startHeartBeatService = GameParam.START_HEARTBEAT_SERVICE.getBoleanValue(false);
            useChristmasUI = GameParam.USE_CHRISTMAS_UI.getBoleanValue(false);

            timeParam = AssetHelper.getGameParameter(GameParam.RAID_FAILURE_PROBABILITY.getKey());
            if(timeParam!=null){
                raidFailureProbability = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_CAGE_POINTS_RANGE.getKey());
            if(timeParam!=null){
                raidCagePointsRange = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_NET_POINTS_RANGE.getKey());
            if(timeParam!=null){
                raidNetPointsRange = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.KRAKEN_HAPPINESS_MILESTONES.getKey());
            if (timeParam!= null){
                krakenHappinessMileStones = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_NET_COST.getKey());
            if (timeParam!= null){
                netCostString = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_CAGE_COST.getKey());
            if (timeParam!= null){
                cageCostString = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_FISHING_COST.getKey());
            if (timeParam!= null){
                fishingCostString = timeParam.value;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_THEME.getKey());
            if (timeParam!= null){
                raidTheme = timeParam.value;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.RAID_DIFF_SHORT_INTERVAL.getKey());
            if(timeParam!=null){
                raidDiffShortInterval = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_DIFF_WAIT_INTERVAL.getKey());
            if(timeParam!=null){
                raidDiffWaitInterval = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.MAX_USER_FOUND_KRAKENS.getKey());
            if(timeParam!=null){
                maxUserFoundKrakens = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_DIFF_LONG_INTERVAL.getKey());
            if(timeParam!=null){
                raidDiffLongInterval = Integer.parseInt(timeParam.value);
            }
            timeParam = AssetHelper.getGameParameter(GameParam.RAID_KRAKEN_GENERATION_EXPIRY_MARGIN.getKey());
            if(timeParam!=null){
                krakenGenerationMinTimeMargin = Integer.parseInt(timeParam.value);
            }

            // The key is the lowered build-type name, "_", then the enum key. The value must be
            // "bool,bool,int,int", for example "true,false,30,12". With fewer parts, the earlier
            // fields are set before an ArrayIndexOutOfBoundsException ends the method.
            timeParam = AssetHelper.getGameParameter(prefix + GameParam.VERIFY_AND_PROCESS_INAPP_TRANSACTION_VALUE.getKey());
            if(timeParam != null){
                String params[] = timeParam.value.split(",");
                verifyAndProcessInappTransactionEnabled = Boolean.parseBoolean(params[0]);
                blockHacker = Boolean.parseBoolean(params[1]);
                inappValidationPoolingInverval = Integer.parseInt(params[2]);
                minHackerFlagValue = Integer.parseInt(params[3]);
            }
            else {
                // With no build-specific row, verification is forced off, while blockHacker and
                // the two numbers keep their previous values.
                verifyAndProcessInappTransactionEnabled = false;
            }

            timeParam = AssetHelper.getGameParameter(GameParam.TRAIL_SWEEPER_ENABLED.getKey());
            if (timeParam != null) {
                String value = timeParam.value;
                // Only exact "true" or "false" in any case changes the flag; other text such as
                // "1" leaves it alone.
                if(value.compareToIgnoreCase("true") == 0)
                    trailSweeperEnabled = true;
                else if(value.compareToIgnoreCase("false") == 0)
                    trailSweeperEnabled = false;
            }
            timeParam = AssetHelper.getGameParameter(GameParam.TRAIL_SWEEPER_MIN_LEVEL.getKey());
            if (timeParam != null) {
                trailSweeperMinLevel = Integer.parseInt(timeParam.value);
            }


            // The typed getters fall back to their defaults themselves, so a bad value here gives
            // true or 160 instead of ending the method.
            enableGarbageCollection = GameParam.ENABLE_GARBAGE_COLLECTION.getBoleanValue(true);
            dpiTrhesoldStaticLocation = GameParam.DPI_THRESOLD_STATIC_LOCATION.getLongValue(160);

            // Strict pattern: when the row exists, only "true" ignoring case enables it.
            timeParam = AssetHelper.getGameParameter(GameParam.DSI_QUESTS_ENABLED.getKey());
            if(timeParam!=null) {
                if(timeParam.value.compareToIgnoreCase("true") == 0) {
                    dsiEnabled = true;
                } else {
                    dsiEnabled = false;
                }
            }

            // The default given here is false, which replaces the field's declared true whenever
            // the key is missing or empty.
            enableDebrisResourceDrop = GameParam.ENABLE_DEBRIS_RESOURCE_DROP.getBoleanValue(false);
            // getValue("") gives an empty string for a missing row but passes through a row's null
            // value unchanged.
            debrisResouceDropList = GameParam.DEBRIS_RESOURCE_DROP_LIST.getValue("");
            debrisResourceDropLimit = GameParam.DEBRIS_RESOURCE_DROP_LIMIT.getValue("");
            debrisResourceDropTime = GameParam.DEBRIS_RESOURCE_DROP_TIME.getValue("");
        } catch (Exception e) {
            // Outside production, the first failure is rethrown as a RuntimeException so a bad row
            // stops startup. In production it is only printed, and the fields keep whatever the
            // reads before it left.
            if (!ServerConfig.isProduction()) throw new RuntimeException(e);
            else e.printStackTrace();
        }
    }

    /**
     * Builds a new list on every call and adds the raw result of each listed lookup, so a missing
     * key adds a null entry and a key listed twice appears twice. Nothing is parsed here. The list
     * lives until initializeOnCreate clears it.
     */
    public static void setGameParamsDBObjectInCache() {

        tempGameParams = new ArrayList<GameParameter>();
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SALE_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SALE_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_TRIGGER_PARAM.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_SALE_DURATION.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.TEST_CONSOLE_VERSION.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PLAY_TO_PUNCH_RATIO.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.HOLIDAY_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.HOLIDAY_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYING_COST.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_STARTING_GRID.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYABLE_GRIDS.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESOURCE_SALE_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESOURCE_SALE_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYING_COST.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_STARTING_GRID.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MEMORY_MINI_GAME_PLAYABLE_GRIDS.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SALE_PROGRESSIVE_TIMER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GENERIC_POPUP_FREQUENCY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.HOLIDAY_PROGRESSIVE_TIMER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESOURCE_UPSELL_RESET_TIMER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GENERIC_CLOSE_EVENT_POPUPS_EXT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.UNFINISHED_BUILDING_SELLING_COST.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.LE_SPECIAL_BANNER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.LE_PREMIUM_ASSET_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.LE_EXPANSION_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GENERIC_SHOWN_EVENT_POPUPS_EXT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.LIMITED_EDITION_ASSETS.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MARKET_ITEM_VISIBLITY_LEVEL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.INITIAL_POPUPS_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESET_NEW_EXPANSION_THICKET.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SHOW_DISCOUNT_IN_SALE_POPUP.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SHOW_PREMIUM_ASSET.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESET_OLD_EXPANSION_THICKET.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESET_CAN_PLACEON_THICKET.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SHOW_JACKPOT_TO_PRE_PROG_USER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESET_FINAL_BORDER_ISSUE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOLDEN_SEED_SALE_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.LOST_CARGO_SIZE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.POKE_REACTIVATE_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_ID.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_INITIAL_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_USER_CONTRIBUTION.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACkPOT_DATA_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_STARTING_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_EXPIRY_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_INITIAL_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACKPOT_USER_CONTRIBUTION.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.JACkPOT_DATA_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.RESUME_SESSION_THRESHOLD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.LOST_CARGO_SIZE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.NOTIFICATION_WINDOW_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_WALKING_HELPERS.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_RESOURCE_CONTRACT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.INITIAL_POPUPS_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.NOTIFICATION_WINDOW_CLOSE_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GAME_PLAY_NOTIFICATION_MIN_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GAME_PLAY_NOTIFICATION_THROTTLING_VELOCITY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GAME_PLAY_NOTIFICATION_THROTTLING_VOLUME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_MIN_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_THROTTLING_VELOCITY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_THROTTLING_VOLUME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GAME_REMINDER_NOTIFICATION_MAX_COUNT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_NOTIFICATION_DAILY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_NOTIFICATION_DAILY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_NOTIFICATION_MIN_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_NOTIFICATION_THROTTLING_VOLUME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PRE_PROGRAM_NOTIFICATION_THROTTLING_VELOCITY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ADCOLONY_PRIORITY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ADFLURRY_PRIORITY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.VIDEO_TEST_ENABLED.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_NOTIFICATION_DAILY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PUSH_NOTIFICATION_FLAG.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.UNFINISHED_BUILDING_SELLING_COST.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.VIDEO_AD_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_VIDEO_AD_COUNT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.VIDEO_AD_ACTOR_ASSET_ID.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ZOOMED_ASSET.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.VIDEO_AD_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MOVE_TO_INVENTORY_PROGRESSIVE_TIMER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.FAKE_ASSET_STATE_TIME_DIFF.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.REFRESH_USER_SOCIAL_DATA.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ALL_ASSET_VISIBILITY_LEVEL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_SOCIAL_NOTIFICATION_DAILY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SOCIAL_REQUEST_EXPIRY_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SOCIAL_INVITE_TIMEOUT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SOCIAL_INVITE_TIMEOUT_FOR_FB.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SEND_INSTALLED_APPS_FLAG.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SHOW_LOCATION_ICON.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SHOW_HELPER_OUTFIT_ICON.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SEND_INSTALLED_APPS_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_SOCIAL_INVITES.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.TEAM_CHALLENGE_ENABLED.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.CHALLENGE_REFRESH_RATE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_TEAM_INVITES.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BOGO_CATEGORY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BOGO_RATIO.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BOGO_SALE_END_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BOGO_SALE_START_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BOGO_FEATURED.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SHOW_ONLY_KIWI_GAMES.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.DISABLE_TAPJOY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.DISABLE_SHARE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ENABLE_ACRA.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ACTIVE_DURATION.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.HIBERNATE_DURATION.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.FBQUEST_ACTIVATE_COUNT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.CHAT_WINDOW_SIZE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.CHAT_SERVER_HISTORY_SIZE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MAX_FB_INVITES.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.INITIAL_FREE_INVENTORY_SLOT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.DEFAULT_NEIGHBOR_USERID.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.INITIAL_FREE_INVITE_SLOT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.DB_DOWNlOAD_TIME_OUT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.DB_DOWNlOAD_START_AFTER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.DB_DOWNLOAD_ROLLOUT_PERCENT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BACKGROUND_DIFF_START_AFTER.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BACKGROUND_DIFF_REPEATE_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.BACKGROUND_DIFF_ROLLOUT_PERCENT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PLAY_TO_PUNCH_RATIO.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PAGE_SIZE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SEASON_REFRESH_RATE.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.CONGRATULATION_POPUP_WAIT_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PRS_WAIT_TIME.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.TEAM_CHALLENGE_DIFF_CALL_INTERVAL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.CALL_TEAM_CHALLENGE_DIFF_ON_START.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.FOURTH_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ENABLE_OLD_TEAM_CHALLENGES_FLOW.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_DELAY.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_REWARD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.AS_TRIGGER_VERSION.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_REWARD_AMOUNT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.GOOGLE_PLUS_SHOW_LEVEL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.FYBER_ENABLED.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.PAYER_PERIOD.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.AD_USER_LEVEL.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.ACTIVE_AD_PLACEMENTS.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.SHUFFLE_LIMIT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.AXE_DEBRIS_REWARD_CLASSES.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.AXE_DEBRIS_REWARD_PARAMS.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MULTI_BUNDLE_COUNT.getKey()));
        tempGameParams.add(AssetHelper.getGameParameter(GameParam.MULTI_BUNDLE_DELTA.getKey()));

    }

    /**
     * Parses the TAPJOY_SALE_START_TIME date on every call and caches it. With no row, or a value
     * that fails to parse, it returns the last cached value, which starts at 0. Blank-date rules
     * are the same as in initializeOnCreate.
     */
    public static long getTapJoySaleStartTime() {
        GameParameter timeParam = AssetHelper.getGameParameter(GameParam.TAPJOY_SALE_START_TIME.getKey());
        if (timeParam != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            try {
                // Only ParseException is caught here, so a null value in the row throws a
                // NullPointerException out of this method to the caller.
                tapjoySaleStartTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return tapjoySaleStartTime;
    }

    /**
     * Same steps as getTapJoySaleStartTime for the end date, returning the last good parse or 0.
     */
    public static long getTapJoySaleEndTime() {
        GameParameter timeParam = AssetHelper.getGameParameter(GameParam.TAPJOY_SALE_END_TIME.getKey());
        if (timeParam != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            try {
                tapjoySaleEndTime = dateFormat.parse(timeParam.value.replaceAll("'", "")).getTime() / 1000L;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return tapjoySaleEndTime;
    }
}
