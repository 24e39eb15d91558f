/*
 * Holds the data of one village screen: player and city identifiers, building and animation
 * placements, resource stock, holdings, missions, side and corner widget panels, and many feature
 * flags and messages. The outer class and its static nested types are plain holders. Setters keep
 * the references they are given, and getters hand those same objects back, so nothing is copied or
 * validated on the way in or out. Beyond accessors, the logic is small. The mission types adapt
 * their fields to MissionInfo and IMissionItem. The holding items map fixed type codes and renamed
 * fields onto TypedVillageUnit and NamedVillageUnit. WidgetPanel and the two holding groups answer
 * presence checks over their arrays. Unset fields keep Java defaults (0, false, null), so readers
 * must expect null for any object or array field.
 */
package org.pelrirel.android.v6.mvc.entity.village;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import missions2.MissionInfo;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.login.StillfrontIdEntity;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WorldBoss;

/**
 * Extends MissionsAbstractEntity and overrides its getMissions, so whatever the parent does with
 * missions reads the Missions object stored here through the MissionInfo interface. Every other
 * member is a plain accessor over a field. Object and array fields stay null until their setter
 * runs.
 */
public class VillageEntity extends MissionsAbstractEntity {

	/**
	 * userId and playerId are separate ints, each with its own setter and getter; neither is
	 * derived from the other or checked here, and both read 0 until set.
	 */
	private int userId;
	private int playerId;
	/**
	 * The setter keeps the caller's array and getBuildings returns that same array, so changing an
	 * element after setting it changes what every later reader sees; null and empty arrays are
	 * both accepted.
	 */
	private BuildingsItem[] buildings;
	private AnimationsItem[] animations;
	/**
	 * cityY and cityX, declared further down, are stored independently; nothing here keeps them in
	 * range or ties them to building or animation coordinates.
	 */
	private int cityY;
	private int rulesId;
	/**
	 * serverDate and vacationModeEndDate are kept as raw strings; no parsing or format check
	 * happens in this class, so any date handling belongs to the reader.
	 */
	private String serverDate;
	private String updateAppMessage;
	private boolean canStopVacationMode;
	private String vacationModeEndDate;
	private ChatConfirmation chatConfirmation;
	/**
	 * Declared as Map<String, String> but filled through setAvailableChats, which takes a raw
	 * HashMap. The compiler cannot check the entry types there, so a map holding non-String keys
	 * or values is accepted and fails with ClassCastException only when a reader takes an entry as
	 * a String.
	 */
	private Map<String, String> availableChats;
	private ActsOfRulling actsOfRulling;
	private TabBar tabBar;
	private String background;
	private int cityX;
	/**
	 * The left and right panels are two independent WidgetPanel instances of the same type; a flag
	 * enabled on one is not reflected on the other.
	 */
	private WidgetPanel leftWidgets;
	private WidgetPanel rightWidgets;
	/**
	 * Each of these three SideWidget fields holds its own show and notification pair; a null field
	 * and a widget whose show is false are different states.
	 */
	private SideWidget tenHoursIncome;
	private SideWidget dailyMissions;
	private SideWidget wheelOfFortune;
	/**
	 * The presence checks for holdings live on the nested Personal and Alliance objects, so a
	 * reader must null-check holdings, then the group, before asking it anything.
	 */
	private Holdings holdings;
	private boolean hasAlliance;
	private int newRealmId;
	private Resources resources;
	private BottomMenuHint questHint;
	private OnlineRewardInfo onlineRewardInfo;
	private BarbarianSpecialOfferEntity barbarianSpecialOfferEntity;
	private Popup popup;
	private Relics newRelics;
	private int unreadMessagesCount;
	private GreatTempleInfo greatTempleInfo;
	private boolean hasItemShop;
	private boolean hasChangeRealm;
	/**
	 * A plain flag set by its setter; a false value does not clear other fields or block reads of
	 * them.
	 */
	private boolean success;
	private SimpleResourcesEntity rateAppReward;
	private boolean rateAppNoReward;
	private boolean rateAppShowGoogleRate;
	private boolean hasNewBank;
	private boolean hasNews;
	private boolean hasPoll;
	private boolean hasInvites;
	private String name;
	private boolean isNomadsStarted;
	private boolean isNomadsEnded;
	private boolean isNomadsInvasion;
	/**
	 * The threat level is text while nomadAttackCoef below is an int; neither is validated or
	 * derived from the other here.
	 */
	private String nomadThreatLevel;
	private int nomadAttackCoef;
	private RestartEraReward restartEraReward;
	private boolean hasSecondPurchaseBonus;
	private boolean hasReturningEmperor;
	private AnniversaryRewardEntity anniversaryReward;
	private boolean hasInviteLink;
	private boolean hasAlliancePremium;
	private int governmentId;
	private String governmentReminderMessage;
	private boolean hasAnyBarrackBuilt;
	private boolean hasNewRealmForPromotion;
	private String newRealmPromotionMessage;
	private SignWithPartnerData signWithPartnerData;
	private StfConnectEntity.ConnectMessage stfConnectRewardMessage;
	/**
	 * Boolean fields named with an is prefix, such as isLocked, isNewRealm, isBannedInChat,
	 * isPollSmallScreen and isInVacationMode, get setters without that prefix, such as setLocked,
	 * so searching for the full field name alone misses the setter.
	 */
	private boolean isLocked;
	private ChooseRealmEntity.ViewConfig viewConfig;
	private boolean isNewRealm;
	private DownloadItem[] downloads;
	private TimedDiamonds timedDiamonds;
	/**
	 * totalSize is a long, while each DownloadItem carries its size as a String; nothing here sums
	 * the download items into this total, so the two agree only if the values set agree.
	 */
	private long totalSize;
	private boolean isBannedInChat;
	private boolean showActivityLog;
	private String nomadsEndedMessage;
	private FyberInfo fyberInfo;
	private boolean hasPollGlow;
	private boolean popScreenInfluencerVideos;
	private TimelineNotificationData timelineNotificationData;
	private boolean isPollSmallScreen;
	private boolean hasTimelineNotification;
	private boolean forcePollsScreenLoad;
	private Tavern tavern;
	private Dungeon dungeon;
	private boolean isInVacationMode;
	private boolean blackMarketHealerActive;
	private int villageType;
	private boolean hasNewInfluencerVideos;
	private boolean showInfluencerVideos;
	private int villageId;
	/**
	 * The percent is a double and the level an int; both are stored as given with no rounding,
	 * scaling or range check.
	 */
	private double upkeepMultiplierPercent;
	private int upkeepMultiplierLevel;
	private StillfrontIdEntity stillfrontData;
	private String guestRegisterMessage;
	private String welcomeBackMessage;
	private boolean hasFirebaseChat;
	private String[] villagerHints;
	/**
	 * Typed as the MissionInfo interface, but setMissions accepts only the nested Missions class,
	 * so code that gets the object back through getMissions and needs its setters must cast it.
	 */
	private MissionInfo missions;
	private WorldBoss worldBoss;

	/**
	 * Each resource amount sits next to its own limit-reached flag. Setters never compare amounts
	 * with limits, so a flag and its amount can disagree if only one of them is set.
	 */
	public static class Resources implements Serializable {
		/**
		 * Keeping this explicit serialVersionUID fixed lets serialized Resources objects still
		 * load after compatible field changes; changing its value makes older streams fail with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 6377310048069856380L;

		/**
		 * Iron, wood, stone and gold are long while population and availableDiamonds are int, so
		 * amounts above Integer.MAX_VALUE fit only in the long group.
		 */
		private long iron;
		private boolean ironLimitReached;
		private long wood;
		private boolean woodLimitReached;
		private long stone;
		private boolean stoneLimitReached;
		private int population;
		/**
		 * This field keeps the is prefix, so setPopulationLimitReached can assign it without this.
		 * and the getter of the same name reads it; hasPopulation and maxPopulationEarlyWarning
		 * are separate flags and are not derived from it.
		 */
		private boolean isPopulationLimitReached;
		private boolean hasPopulation;
		private boolean maxPopulationEarlyWarning;
		/**
		 * happiness is a String, separate from the int happinessLevel and happinessTrend; no
		 * conversion ties the text to the numbers.
		 */
		private String happiness;
		private int availableDiamonds;
		private long gold;
		private boolean goldLimitReached;
		private boolean hasHappiness;
		private int happinessLevel;
		private int happinessTrend;

		public long getIron() {
			return iron;
		}

		public boolean isIronLimitReached() {
			return ironLimitReached;
		}

		public long getWood() {
			return wood;
		}

		public boolean isWoodLimitReached() {
			return woodLimitReached;
		}

		public long getStone() {
			return stone;
		}

		public boolean isStoneLimitReached() {
			return stoneLimitReached;
		}

		public int getPopulation() {
			return population;
		}

		public boolean isPopulationLimitReached() {
			return isPopulationLimitReached;
		}

		/**
		 * Reports the stored flag, not whether population is nonzero; for example population 0
		 * with setHasPopulation(true) still returns true.
		 */
		public boolean hasPopulation() {
			return hasPopulation;
		}

		public String getHappiness() {
			return happiness;
		}

		public int getAvailableDiamonds() {
			return availableDiamonds;
		}

		public long getGold() {
			return gold;
		}

		public boolean isGoldLimitReached() {
			return goldLimitReached;
		}

		/**
		 * Like hasPopulation, this returns its own flag and is not derived from the happiness text
		 * or level.
		 */
		public boolean hasHappiness() {
			return hasHappiness;
		}

		public int getHappinessLevel() {
			return happinessLevel;
		}

		public int getHappinessTrend() {
			return happinessTrend;
		}

		public boolean isMaxPopulationEarlyWarning() {
			return maxPopulationEarlyWarning;
		}

		public void setIron(long iron) {
			this.iron = iron;
		}

		public void setWood(long wood) {
			this.wood = wood;
		}

		public void setStone(long stone) {
			this.stone = stone;
		}

		public void setPopulation(int population) {
			this.population = population;
		}

		public void setIronLimitReached(boolean ironLimitReached) {
			this.ironLimitReached = ironLimitReached;
		}

		/**
		 * The parameter drops the is prefix, so it does not shadow the field and the bare
		 * assignment reaches the field.
		 */
		public void setPopulationLimitReached(boolean populationLimitReached) {
			isPopulationLimitReached = populationLimitReached;
		}

		public void setHasPopulation(boolean hasPopulation) {
			this.hasPopulation = hasPopulation;
		}

		public void setWoodLimitReached(boolean woodLimitReached) {
			this.woodLimitReached = woodLimitReached;
		}

		public void setStoneLimitReached(boolean stoneLimitReached) {
			this.stoneLimitReached = stoneLimitReached;
		}

		public void setAvailableDiamonds(int availableDiamonds) {
			this.availableDiamonds = availableDiamonds;
		}

		public void setGold(long gold) {
			this.gold = gold;
		}

		public void setGoldLimitReached(boolean goldLimitReached) {
			this.goldLimitReached = goldLimitReached;
		}

		public void setHasHappiness(boolean hasHappiness) {
			this.hasHappiness = hasHappiness;
		}

		public void setHappiness(String happiness) {
			this.happiness = happiness;
		}

		public void setHappinessLevel(int happinessLevel) {
			this.happinessLevel = happinessLevel;
		}

		public void setHappinessTrend(int happinessTrend) {
			this.happinessTrend = happinessTrend;
		}

		public void setMaxPopulationEarlyWarning(boolean maxPopulationEarlyWarning) {
			this.maxPopulationEarlyWarning = maxPopulationEarlyWarning;
		}

	}

	/**
	 * Adapts mission counts and countdowns to MissionInfo. Personal rows become getItems, alliance
	 * rows become getRewards, and three timer fields are exposed under interface names that differ
	 * from the field names. Readers that go through the interface see only this mapping.
	 */
	public static class Missions implements Serializable, MissionInfo {
		private static final long serialVersionUID = -1056869492888338716L;

		/**
		 * getDuration returns personalAttacksTimer, not a separate duration field; for example
		 * after setPersonalAttacksTimer(300) the interface reports a duration of 300.
		 */
		@Override
		public long getDuration() {
			return personalAttacksTimer;
		}

		/**
		 * Alliance mission row seen through IMissionItem; unlike PersonalItem it carries no
		 * holding fields, and its isHoldingDestroyed answer is fixed.
		 */
		public static class AllianceItem implements Serializable, IMissionItem {
			private static final long serialVersionUID = 1845421723756255393L;

			/**
			 * direction, subType and type are int codes that this class never interprets; tab,
			 * from and to are strings passed through unchanged.
			 */
			private int direction;
			private String from;
			private int id;
			private boolean isOwnMission;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private int type;

			@Override
			public String getTab() {
				return tab;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public String getFrom() {
				return from;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			@Override
			public String getTo() {
				return to;
			}

			public void setId(int id) {
				this.id = id;
			}

			/**
			 * The parameter has the same name as the field isOwnMission, so this. is required; a
			 * bare assignment would only set the parameter to itself and leave the field false.
			 */
			public void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			public void setTo(String to) {
				this.to = to;
			}

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public int getId() {
				return id;
			}

			@Override
			public int getSubType() {
				return subType;
			}

			@Override
			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			/**
			 * Returns false whatever data is set, so a reader branching on a destroyed holding
			 * never takes that branch for an alliance row.
			 */
			@Override
			public boolean isHoldingDestroyed() {
				return false;
			}

			/**
			 * setTimeLeft belongs to IMissionItem, so code holding only the interface can update
			 * this row's countdown in place; the value is an int, while the Missions timers are
			 * long.
			 */
			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}
		}

		/**
		 * Personal mission row; besides the fields AllianceItem has, it stores enemyHoldingType
		 * and a settable destroyed-holding flag that its isHoldingDestroyed returns.
		 */
		public static class PersonalItem implements Serializable, IMissionItem {
			private static final long serialVersionUID = 2775584190151430224L;

			private int direction;
			private int enemyHoldingType;
			private String from;
			private int id;
			private boolean isHoldingDestroyed;
			private boolean isOwnMission;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private int type;

			@Override
			public String getTab() {
				return tab;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public String getFrom() {
				return from;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setEnemyHoldingType(int enemyHoldingType) {
				this.enemyHoldingType = enemyHoldingType;
			}

			@Override
			public String getTo() {
				return to;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			public void setId(int id) {
				this.id = id;
			}

			/**
			 * As with setOwnMission, the parameter shares the field's name, so without this. the
			 * field would never change.
			 */
			public void setHoldingDestroyed(boolean isHoldingDestroyed) {
				this.isHoldingDestroyed = isHoldingDestroyed;
			}

			public void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public int getId() {
				return id;
			}

			@Override
			public int getSubType() {
				return subType;
			}

			@Override
			public int getType() {
				return type;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			public void setTo(String to) {
				this.to = to;
			}

			public void setType(int type) {
				this.type = type;
			}

			/**
			 * Unlike AllianceItem, this returns the stored flag, so readers see true only after
			 * setHoldingDestroyed(true).
			 */
			@Override
			public boolean isHoldingDestroyed() {
				return isHoldingDestroyed;
			}

			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}
		}

		/**
		 * The alliance and personal arrays back getRewards and getItems and are returned as
		 * stored, so a null array reaches interface readers as null, not as an empty array.
		 */
		private AllianceItem[] alliance;
		private long allianceAttacksTimer;
		private long incomingAttacksTimer;
		/**
		 * The counters keep the spelling incomming; incommingAttacks backs getItemCount, while
		 * incommingAllianceAttacks is stored through its own setter.
		 */
		private int incommingAllianceAttacks;
		private int incommingAttacks;
		private PersonalItem[] personal;
		private long personalAttacksTimer;

		/**
		 * getFinishTime returns incomingAttacksTimer as given; no clock arithmetic happens here,
		 * so the value means whatever the setter was given.
		 */
		@Override
		public long getFinishTime() {
			return incomingAttacksTimer;
		}

		/**
		 * Java arrays are covariant, so the PersonalItem array is handed out as IMissionItem[]
		 * with no copy; storing any other IMissionItem type into the returned array throws
		 * ArrayStoreException.
		 */
		@Override
		public IMissionItem[] getItems() {
			return personal;
		}

		/**
		 * Returns the alliance array under the interface name getRewards; the covariance rule from
		 * getItems applies, so only AllianceItem elements can be stored into it.
		 */
		@Override
		public IMissionItem[] getRewards() {
			return alliance;
		}

		/**
		 * Returns the incommingAttacks counter as set, not personal.length; for example three
		 * personal rows with a counter of 5 report 5.
		 */
		@Override
		public int getItemCount() {
			return incommingAttacks;
		}

		public void setAlliance(AllianceItem[] alliance) {
			this.alliance = alliance;
		}

		public void setAllianceAttacksTimer(long allianceAttacksTimer) {
			this.allianceAttacksTimer = allianceAttacksTimer;
		}

		public void setIncomingAttacksTimer(long incomingAttacksTimer) {
			this.incomingAttacksTimer = incomingAttacksTimer;
		}

		public void setIncommingAllianceAttacks(int incommingAllianceAttacks) {
			this.incommingAllianceAttacks = incommingAllianceAttacks;
		}

		public void setIncommingAttacks(int incommingAttacks) {
			this.incommingAttacks = incommingAttacks;
		}

		public void setPersonal(PersonalItem[] personal) {
			this.personal = personal;
		}

		public void setPersonalAttacksTimer(long personalAttacksTimer) {
			this.personalAttacksTimer = personalAttacksTimer;
		}

		/**
		 * With getDuration and getFinishTime, this completes a one-to-one mapping of the three
		 * long timers onto the three timing methods of MissionInfo.
		 */
		@Override
		public long getRemainingTime() {
			return allianceAttacksTimer;
		}

	}

	/**
	 * Declares no serialVersionUID, so Java serialization computes one from the class shape;
	 * adding, removing or renaming a member changes it, and forms serialized earlier then fail to
	 * load. The same holds for every nested class here without an explicit value. amountCanClaim
	 * is not bounded by canView; both are read as set.
	 */
	public static class FyberInfo implements Serializable {
		private boolean canView;
		private int amountCanClaim;

		public boolean isCanView() {
			return canView;
		}

		public int getAmountCanClaim() {
			return amountCanClaim;
		}

		public void setAmountCanClaim(int amountCanClaim) {
			this.amountCanClaim = amountCanClaim;
		}

		public void setCanView(boolean canView) {
			this.canView = canView;
		}
	}

	/**
	 * Popup texts, header image and action links, and a nested ButtonInfo; no link or text is
	 * validated here, and a null buttonInfo stays null.
	 */
	public static class Popup implements Serializable {
		private String title;
		private String text;
		private String headerImageUrl;
		private String headerActionUrl;
		private ButtonInfo buttonInfo;
		private String footerText;

		public ButtonInfo getButtonInfo() {
			return buttonInfo;
		}

		public String getFooterText() {
			return footerText;
		}

		public String getHeaderActionUrl() {
			return headerActionUrl;
		}

		public String getHeaderImageUrl() {
			return headerImageUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setButtonInfo(ButtonInfo buttonInfo) {
			this.buttonInfo = buttonInfo;
		}

		public void setFooterText(String footerText) {
			this.footerText = footerText;
		}

		public String getText() {
			return text;
		}

		public void setHeaderActionUrl(String headerActionUrl) {
			this.headerActionUrl = headerActionUrl;
		}

		public void setHeaderImageUrl(String headerImageUrl) {
			this.headerImageUrl = headerImageUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	public static class ButtonInfo implements Serializable {

		/**
		 * type is a String, not an enum, so any value is accepted and getType returns it
		 * unchanged.
		 */
		private String type;
		private String imageUrl;
		private String title;
		private String actionUrl;

		public String getActionUrl() {
			return actionUrl;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setActionUrl(String actionUrl) {
			this.actionUrl = actionUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

	}

	/**
	 * showAfter and offlinePush are ints with no unit stated in this class, and id is stored
	 * through its own setter and getter.
	 */
	public static class BottomMenuHint implements Serializable {
		private int id;
		private String goal;
		private int showAfter;
		private int offlinePush;
		/**
		 * A byte field, so callers holding an int must cast before setTab, and values outside -128
		 * to 127 wrap during that cast.
		 */
		private byte tab;

		public String getGoal() {
			return goal;
		}

		public int getOfflinePush() {
			return offlinePush;
		}

		public int getShowAfter() {
			return showAfter;
		}

		public byte getTab() {
			return tab;
		}

		public void setGoal(String goal) {
			this.goal = goal;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setOfflinePush(int offlinePush) {
			this.offlinePush = offlinePush;
		}

		public int getId() {
			return id;
		}

		public void setShowAfter(int showAfter) {
			this.showAfter = showAfter;
		}

		public void setTab(byte tab) {
			this.tab = tab;
		}
	}

	/**
	 * One downloadable pack, described by id, module, path and version strings plus an update
	 * flag.
	 */
	public static class DownloadItem implements Serializable {
		private static final long serialVersionUID = -4664237842338361077L;

		private String imagePackId;
		private String module;
		private String path;
		private boolean update;
		private String version;

		/**
		 * The size is text, so any arithmetic on it needs parsing by the reader.
		 */
		private String fileSize;

		public String getImagePackId() {
			return imagePackId;
		}

		public String getModule() {
			return module;
		}

		public String getPath() {
			return path;
		}

		public String getVersion() {
			return version;
		}

		public void setFileSize(String fileSize) {
			this.fileSize = fileSize;
		}

		public void setImagePackId(String imagePackId) {
			this.imagePackId = imagePackId;
		}

		public void setModule(String module) {
			this.module = module;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setUpdate(boolean update) {
			this.update = update;
		}

		public void setVersion(String version) {
			this.version = version;
		}
	}

	/**
	 * show and showNotification are independent; the notification flag can be true while show is
	 * false, and nothing here reconciles them.
	 */
	public static class Tavern implements Serializable {
		private static final long serialVersionUID = -3786851392451847404L;

		private boolean show;

		private boolean showNotification;

		public void setShow(boolean show) {
			this.show = show;
		}

		public void setShowNotification(boolean showNotification) {
			this.showNotification = showNotification;
		}

		public boolean isShow() {
			return show;
		}

		public boolean isShowNotification() {
			return showNotification;
		}
	}

	/**
	 * Five independent int counters; negative values are not rejected, and each reads 0 until set.
	 */
	public static class TabBar implements Serializable {
		private static final long serialVersionUID = -6385345837767714160L;

		private int babysitterVisitCount;
		private int chestCount;
		private int messageCount;
		private int questCount;
		private int sessionLogsCount;

		public int getBabysitterVisitCount() {
			return babysitterVisitCount;
		}

		public int getChestCount() {
			return chestCount;
		}

		public int getMessageCount() {
			return messageCount;
		}

		public int getQuestCount() {
			return questCount;
		}

		public int getSessionLogsCount() {
			return sessionLogsCount;
		}

		public void setBabysitterVisitCount(int babysitterVisitCount) {
			this.babysitterVisitCount = babysitterVisitCount;
		}

		public void setChestCount(int chestCount) {
			this.chestCount = chestCount;
		}

		public void setMessageCount(int messageCount) {
			this.messageCount = messageCount;
		}

		public void setQuestCount(int questCount) {
			this.questCount = questCount;
		}

		public void setSessionLogsCount(int sessionLogsCount) {
			this.sessionLogsCount = sessionLogsCount;
		}
	}

	public static class AnimationsItem implements Serializable {

		private static final long serialVersionUID = 8035246379532810782L;

		/**
		 * src is a plain String. The position fields are the upper-case X and Y, which the
		 * lower-case setter parameters assign without this.
		 */
		private String src;
		private int X;
		private int Y;

		public String getSrc() {
			return src;
		}

		public void setSrc(String src) {
			this.src = src;
		}

		public void setX(int x) {
			X = x;
		}

		public void setY(int y) {
			Y = y;
		}

		public int getY() {
			return Y;
		}

		public int getX() {
			return X;
		}

	}

	/**
	 * badgeX and badgeY are stored apart from x and y, with no offset computed between them;
	 * researchTimeLeft and timeLeft are longs set independently.
	 */
	public static class BuildingsItem implements Serializable {

		private static final long serialVersionUID = 2592240037079139491L;

		private int badgeX;
		private int badgeY;
		private int buildingTypeId;
		private String img;
		private boolean isNotClickable;
		/**
		 * level and stage are Strings, so comparing or ordering levels needs parsing by the
		 * reader.
		 */
		private String level;
		private long researchTimeLeft;
		private String stage;
		private long timeLeft;
		private String view;
		private int x;
		private int y;

		public int getBadgeX() {
			return badgeX;
		}

		public int getBadgeY() {
			return badgeY;
		}

		public int getBuildingTypeId() {
			return buildingTypeId;
		}

		public String getImg() {
			return img;
		}

		/**
		 * The flag is negative, so a new item reads as clickable until setNotClickable(true) is
		 * called.
		 */
		public boolean isNotClickable() {
			return isNotClickable;
		}

		public String getLevel() {
			return level;
		}

		public long getResearchTimeLeft() {
			return researchTimeLeft;
		}

		public String getStage() {
			return stage;
		}

		public int getY() {
			return y;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setBadgeX(int badgeX) {
			this.badgeX = badgeX;
		}

		public void setBadgeY(int badgeY) {
			this.badgeY = badgeY;
		}

		public void setBuildingTypeId(int buildingTypeId) {
			this.buildingTypeId = buildingTypeId;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setNotClickable(boolean isNotClickable) {
			this.isNotClickable = isNotClickable;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setResearchTimeLeft(long researchTimeLeft) {
			this.researchTimeLeft = researchTimeLeft;
		}

		public void setStage(String stage) {
			this.stage = stage;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setView(String view) {
			this.view = view;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getX() {
			return x;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	/**
	 * Holds a widget array, its switching config and a set of feature flags. Every flag except
	 * hasTutorialFirstOfferForceLoad has only an enable method that sets it true, so once enabled
	 * on an instance it stays on. Serializing a panel that holds widgets also requires
	 * VillageWidget to be serializable, or writeObject throws NotSerializableException.
	 */
	public static class WidgetPanel implements Serializable {
		private WidgetConfig config;
		/**
		 * The stored array is returned by getWidgets as is, and hasWidgets inspects only its
		 * length.
		 */
		private VillageWidget[] widgets;
		private boolean hasThreeDaysReward;
		private boolean hasTutorialFirstOffer;
		private boolean hasTutorialFirstOfferForceLoad;
		private boolean hasLimitStartOffer;
		private boolean hasLimitStartOfferNew;
		private boolean hasWarChildPromo;
		private boolean hasEraPass;
		private boolean hasTravellingMerchant;
		private boolean hasAlliancePremiumRewards;
		private boolean hasTournament;
		private boolean hasWorldBoss;

		public void setWidgets(VillageWidget[] widgets) {
			this.widgets = widgets;
		}

		/**
		 * Calling any enable method more than once has the same effect as calling it once, and no
		 * method here turns these flags back off.
		 */
		public void enableAlliancePremiumRewards() {
			hasAlliancePremiumRewards = true;
		}

		public void enableWarChildPromo() {
			hasWarChildPromo = true;
		}

		public void enableEraPass() {
			hasEraPass = true;
		}

		public void enableTravellingMerchant() {
			hasTravellingMerchant = true;
		}

		public void enableTournament() {
			hasTournament = true;
		}

		public void enableWorldBoss() {
			hasWorldBoss = true;
		}

		public WidgetConfig getConfig() {
			return config;
		}

		public VillageWidget[] getWidgets() {
			return widgets;
		}

		/**
		 * Treats null and empty alike: null gives false, a zero-length array gives false, and one
		 * widget gives true; it checks only the length, so an array holding null elements still
		 * counts.
		 */
		public boolean hasWidgets() {
			return widgets != null && widgets.length > 0;
		}

		public boolean hasLimitStartOffer() {
			return hasLimitStartOffer;
		}

		public boolean hasLimitStartOfferNew(){
			return hasLimitStartOfferNew;
		}

		public boolean hasThreeDaysReward() {
			return hasThreeDaysReward;
		}

		public boolean hasWarChildPromo() {
			return hasWarChildPromo;
		}

		public boolean hasTutorialFirstOffer() {
			return hasTutorialFirstOffer;
		}

		public boolean hasTutorialFirstOfferForceLoad(){
			return hasTutorialFirstOfferForceLoad;
		}

		public boolean hasTournament() {
			return hasTournament;
		}

		public boolean hasWorldBoss() {
			return hasWorldBoss;
		}

		public void setConfig(WidgetConfig config) {
			this.config = config;
		}

		public void enableLimitStartOffer() {
			hasLimitStartOffer = true;
		}

		public void enableLimitStartOfferNew(){
			hasLimitStartOfferNew = true;
		}

		public void enableThreeDaysReward() {
			hasThreeDaysReward = true;
		}

		public void enableTutorialFirstOffer() {
			hasTutorialFirstOffer = true;
		}

		/**
		 * Unlike the enable methods, this setter can also turn its flag off.
		 */
		public void setHasTutorialFirstOfferForceLoad(boolean hasTutorialFirstOfferForceLoad) {
			this.hasTutorialFirstOfferForceLoad = hasTutorialFirstOfferForceLoad;
		}
	}

	/**
	 * Three ints for widget switching, each stored as given; nothing checks that widgetStartIndex
	 * lies within a panel's widget array, so a reader indexing with it must bound it first.
	 */
	public static class WidgetConfig implements Serializable {
		private int switchSeconds;
		private int initialSwitchSecondsOffset;
		private int widgetStartIndex;

		public int getInitialSwitchSecondsOffset() {
			return initialSwitchSecondsOffset;
		}

		public int getSwitchSeconds() {
			return switchSeconds;
		}

		public int getWidgetStartIndex() {
			return widgetStartIndex;
		}

		public void setInitialSwitchSecondsOffset(int initialSwitchSecondsOffset) {
			this.initialSwitchSecondsOffset = initialSwitchSecondsOffset;
		}

		public void setSwitchSeconds(int switchSeconds) {
			this.switchSeconds = switchSeconds;
		}

		public void setWidgetStartIndex(int widgetStartIndex) {
			this.widgetStartIndex = widgetStartIndex;
		}
	}

	public static class SideWidget implements Serializable {
		private boolean show;
		private boolean hasNotification;

		public void setShow(boolean show) {
			this.show = show;
		}

		public void setHasNotification(boolean hasNotification) {
			this.hasNotification = hasNotification;
		}

		public boolean isShow() {
			return show;
		}

		/**
		 * The notification getter uses the has form while the show getter uses is; both read
		 * independent flags.
		 */
		public boolean hasNotification() {
			return hasNotification;
		}
	}

	/**
	 * Personal and alliance holdings; each nested item class maps its own fields onto a shared
	 * unit interface, and each group class adds a presence check over its arrays.
	 */
	public static class Holdings implements Serializable {
		/**
		 * Five arrays of holding items; each item class reports its own fixed type code, and
		 * hasHoldings combines the array lengths.
		 */
		public static class Personal implements Serializable {
			private static final long serialVersionUID = -2690160548580919561L;

			/**
			 * Maps number to getLevel and isUnderConstruction to isActive and reports type 3;
			 * MilitaryPostsItem, TradePostsItem and VassalsItem repeat this pattern with other
			 * codes.
			 */
			public static class ColoniesItem implements Serializable, TypedVillageUnit {
				private static final long serialVersionUID = 4031910922978513819L;

				private int id;
				private boolean isUnderConstruction;
				private int number;

				/**
				 * Returns the under-construction flag, so a colony being built reports active and
				 * a finished one reports false.
				 */
				@Override
				public boolean isActive() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getLevel() {
					return number;
				}

				/**
				 * The code ignores id and number; the personal classes return 3, 5, 1 or 2, 4 and
				 * 6, so readers holding only TypedVillageUnit can tell the kinds apart.
				 */
				@Override
				public int getType() {
					return 3;
				}
			}

			/**
			 * Same mapping as ColoniesItem, with type code 5.
			 */
			public static class MilitaryPostsItem implements Serializable, TypedVillageUnit {
				private static final long serialVersionUID = 5735667734800352571L;

				private int id;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isActive() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getLevel() {
					return number;
				}

				@Override
				public int getType() {
					return 5;
				}
			}

			/**
			 * Same mapping as ColoniesItem, plus an isCapital flag that chooses between two type
			 * codes in getType.
			 */
			public static class ProvincesItem implements Serializable, TypedVillageUnit {
				private static final long serialVersionUID = -4429719453373104993L;

				private int id;
				/**
				 * The only personal item field whose value changes getType.
				 */
				private boolean isCapital;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isActive() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setCapital(boolean isCapital) {
					this.isCapital = isCapital;
				}

				public void setUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				/**
				 * setCapital(true) makes this return 1 and the default false returns 2, so
				 * changing isCapital later changes the reported type.
				 */
				@Override
				public int getType() {
					if (isCapital) {
						return 1;
					}

					return 2;
				}

				@Override
				public int getLevel() {
					return number;
				}
			}

			/**
			 * Same mapping as ColoniesItem, with type code 4.
			 */
			public static class TradePostsItem implements Serializable, TypedVillageUnit {
				private static final long serialVersionUID = 494901601576993119L;

				private int id;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isActive() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getLevel() {
					return number;
				}

				@Override
				public int getType() {
					return 4;
				}
			}

			/**
			 * Same mapping as ColoniesItem, with type code 6.
			 */
			public static class VassalsItem implements Serializable, TypedVillageUnit {
				private static final long serialVersionUID = 3243606603496726403L;

				private int id;
				private boolean isUnderConstruction;
				private int number;

				@Override
				public boolean isActive() {
					return isUnderConstruction;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setUnderConstruction(boolean isUnderConstruction) {
					this.isUnderConstruction = isUnderConstruction;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public int getLevel() {
					return number;
				}

				@Override
				public int getType() {
					return 6;
				}
			}

			/**
			 * Each array stays null until set, and its getter returns the stored array, so readers
			 * must handle null as well as empty.
			 */
			private ColoniesItem[] colonies;
			private MilitaryPostsItem[] militaryPosts;
			private ProvincesItem[] provinces;
			private TradePostsItem[] tradePosts;
			private VassalsItem[] vassals;

			public ColoniesItem[] getColonies() {
				return colonies;
			}

			public MilitaryPostsItem[] getMilitaryPosts() {
				return militaryPosts;
			}

			public ProvincesItem[] getProvinces() {
				return provinces;
			}

			public TradePostsItem[] getTradePosts() {
				return tradePosts;
			}

			public VassalsItem[] getVassals() {
				return vassals;
			}

			// A single province is not enough; any other holding type counts from one.
			public boolean hasHoldings() {
				// Since && binds tighter than ||, each null test guards its own length test.
				// Provinces of length 1 with every other array null gives false, provinces of
				// length 2 gives true, and provinces null with one colony gives true.
				return provinces != null && provinces.length > 1
						|| colonies != null && colonies.length > 0 || militaryPosts != null
						&& militaryPosts.length > 0 || tradePosts != null
						&& tradePosts.length > 0 || vassals != null && vassals.length > 0;

			}

			public void setColonies(ColoniesItem[] colonies) {
				this.colonies = colonies;
			}

			public void setMilitaryPosts(MilitaryPostsItem[] militaryPosts) {
				this.militaryPosts = militaryPosts;
			}

			public void setProvinces(ProvincesItem[] provinces) {
				this.provinces = provinces;
			}

			public void setTradePosts(TradePostsItem[] tradePosts) {
				this.tradePosts = tradePosts;
			}

			public void setVassals(VassalsItem[] vassals) {
				this.vassals = vassals;
			}
		}

		/**
		 * Castles and rally points, each mapped onto NamedVillageUnit, which adds a name and a
		 * priority to id, level and type.
		 */
		public static class Alliance implements Serializable {
			private static final long serialVersionUID = -7719629879305921521L;

			/**
			 * The interface names differ from the fields: getPriority returns distance, getLevel
			 * returns number, getMaxLevel returns army and isUnlocked returns hasFortress. For
			 * example distance 7 and army 120 give a priority of 7 and a max level of 120.
			 */
			public static class CastlesItem implements Serializable, NamedVillageUnit {
				private static final long serialVersionUID = 3331384375808438604L;

				private int army;
				private int distance;
				private boolean hasFortress;
				private int id;
				private String name;
				private int number;

				/**
				 * Returns false whatever the data, so castles never report active through the unit
				 * interface.
				 */
				@Override
				public boolean isActive() {
					return false;
				}

				public void setArmy(int army) {
					this.army = army;
				}

				public void setDistance(int distance) {
					this.distance = distance;
				}

				public void setHasFortress(boolean hasFortress) {
					this.hasFortress = hasFortress;
				}

				@Override
				public int getPriority() {
					return distance;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public String getName() {
					return name;
				}

				@Override
				public int getLevel() {
					return number;
				}

				@Override
				public int getMaxLevel() {
					return army;
				}

				@Override
				public boolean isUnlocked() {
					return hasFortress;
				}

				/**
				 * Fixed code 22, distinct from RallyPointsItem's 21 and from the personal codes 1
				 * to 6.
				 */
				@Override
				public int getType() {
					return 22;
				}
			}

			/**
			 * Same field-to-interface mapping as CastlesItem; only the type code differs.
			 */
			public static class RallyPointsItem implements Serializable, NamedVillageUnit {
				private static final long serialVersionUID = -3537170833620507324L;

				private int army;
				private int distance;
				private boolean hasFortress;
				private int id;
				private String name;
				private int number;

				@Override
				public boolean isActive() {
					return false;
				}

				public void setArmy(int army) {
					this.army = army;
				}

				public void setDistance(int distance) {
					this.distance = distance;
				}

				public void setHasFortress(boolean hasFortress) {
					this.hasFortress = hasFortress;
				}

				@Override
				public int getPriority() {
					return distance;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setNumber(int number) {
					this.number = number;
				}

				@Override
				public int getId() {
					return id;
				}

				@Override
				public String getName() {
					return name;
				}

				@Override
				public int getLevel() {
					return number;
				}

				@Override
				public int getMaxLevel() {
					return army;
				}

				@Override
				public boolean isUnlocked() {
					return hasFortress;
				}

				@Override
				public int getType() {
					return 21;
				}
			}

			private CastlesItem[] castles;
			private RallyPointsItem[] rallyPoints;

			public CastlesItem[] getCastles() {
				return castles;
			}

			public RallyPointsItem[] getRallyPoints() {
				return rallyPoints;
			}

			/**
			 * One element in either array is enough: castles null with one rally point gives true,
			 * and both null or both empty gives false.
			 */
			public boolean hasCastlesOrRallyPoints() {
				return castles != null && castles.length > 0 || rallyPoints != null
						&& rallyPoints.length > 0;
			}

			public void setCastles(CastlesItem[] castles) {
				this.castles = castles;
			}

			public void setRallyPoints(RallyPointsItem[] rallyPoints) {
				this.rallyPoints = rallyPoints;
			}
		}

		/**
		 * This static field is declared after the nested classes, and its position has no effect;
		 * keeping its value lets existing serialized Holdings load.
		 */
		private static final long serialVersionUID = -5139715384052125481L;

		private Alliance alliance;
		private Personal personal;
		/**
		 * A separate flag with its own setter, not derived from the Alliance arrays, so it can be
		 * true while alliance is null.
		 */
		private boolean hasHiddenAllianceHoldings;

		public Alliance getAlliance() {
			return alliance;
		}

		public Personal getPersonal() {
			return personal;
		}

		public boolean hasHiddenAllianceHoldings() {
			return hasHiddenAllianceHoldings;
		}

		public void setAlliance(Alliance alliance) {
			this.alliance = alliance;
		}

		public void setHasHiddenAllianceHoldings(boolean hasHiddenAllianceHoldings) {
			this.hasHiddenAllianceHoldings = hasHiddenAllianceHoldings;
		}

		public void setPersonal(Personal personal) {
			this.personal = personal;
		}
	}

	/**
	 * canClaim is not derived from timeLeft reaching zero; both are read exactly as set, and
	 * currentStep is stored through its setter.
	 */
	public static class OnlineRewardInfo implements Serializable {
		private static final long serialVersionUID = 8169277933970996459L;

		private boolean canClaim;
		private int currentStep;
		private long timeLeft;

		public boolean isCanClaim() {
			return canClaim;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setCanClaim(boolean canClaim) {
			this.canClaim = canClaim;
		}

		public void setCurrentStep(int currentStep) {
			this.currentStep = currentStep;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}
	}

	public static class BarbarianSpecialOfferEntity implements Serializable {

		private long timeLeft;
		/**
		 * A long here, while Resources keeps its availableDiamonds as an int, so copying from this
		 * field into Resources needs a narrowing cast.
		 */
		private long availableDiamonds;
		private int maxMultiplier;
		private int chestId;

		private int price;

		public long getAvailableDiamonds() {
			return availableDiamonds;
		}

		public int getChestId() {
			return chestId;
		}

		public int getMaxMultiplier() {
			return maxMultiplier;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setAvailableDiamonds(long availableDiamonds) {
			this.availableDiamonds = availableDiamonds;
		}

		public void setChestId(int chestId) {
			this.chestId = chestId;
		}

		public void setMaxMultiplier(int maxMultiplier) {
			this.maxMultiplier = maxMultiplier;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

	}

	/**
	 * A single hit counter that reads 0 until set.
	 */
	public static class Dungeon implements Serializable {
		private int hits;

		public int getHits() {
			return hits;
		}

		public void setHits(int hits) {
			this.hits = hits;
		}
	}

	/**
	 * A relic list, relic info keyed by String, and a totem. Serializing it needs the Relic,
	 * RelicInfo and Totem instances and the concrete map to be serializable; any that is not makes
	 * writeObject throw NotSerializableException.
	 */
	public static class Relics implements Serializable {
		private static final long serialVersionUID = -581009385161991922L;
		/**
		 * Typed as ArrayList rather than List, so setList accepts only that class, and getList
		 * hands back the stored instance for in-place changes.
		 */
		private ArrayList<Relic> list;
		private Map<String, RelicInfo> relicsInfo;

		public Totem getTotem() {
			return totem;
		}

		public void setTotem(Totem totem) {
			this.totem = totem;
		}

		/**
		 * Declared after its accessors; field order in the source does not affect behaviour, and
		 * it stays null until setTotem runs.
		 */
		private Totem totem;

		/**
		 * Does nothing beyond what the implicit constructor would; all three fields start null.
		 */
		public Relics() {

		}

		public ArrayList<Relic> getList() {
			return list;
		}

		public void setList(ArrayList<Relic> list) {
			this.list = list;
		}

		public Map<String, RelicInfo> getRelicsInfo() {
			return relicsInfo;
		}

		public void setRelicsInfo(Map<String, RelicInfo> relicsInfo) {
			this.relicsInfo = relicsInfo;
		}
	}

	/**
	 * timeLeft is a long and actsToStart an int; showNotification is set separately and not
	 * derived from either.
	 */
	public static class ActsOfRulling implements Serializable {
		private long timeLeft;
		private int actsToStart;
		private boolean showNotification;

		public int getActsToStart() {
			return actsToStart;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public boolean isShowNotification() {
			return showNotification;
		}

		public void setActsToStart(int actsToStart) {
			this.actsToStart = actsToStart;
		}

		public void setShowNotification(boolean showNotification) {
			this.showNotification = showNotification;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		/**
		 * Placed at the end of the class with no effect on behaviour; keeping its value lets
		 * existing serialized forms load.
		 */
		private static final long serialVersionUID = -4335995661104850984L;
	}

	/**
	 * Amounts here are ints, narrower than the long amounts in Resources; hasRights is an
	 * independent flag with a has-style getter.
	 */
	public static class GreatTempleInfo implements Serializable {
		private static final long serialVersionUID = 4506374858054873471L;

		private String description;
		private int gold;
		private boolean hasRights;
		private int iron;
		private int stone;
		private String title;
		private int wood;

		public int getGold() {
			return gold;
		}

		public boolean hasRights() {
			return hasRights;
		}

		public int getIron() {
			return iron;
		}

		public int getStone() {
			return stone;
		}

		public int getWood() {
			return wood;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setHasRights(boolean hasRights) {
			this.hasRights = hasRights;
		}

		public void setIron(int iron) {
			this.iron = iron;
		}

		public void setStone(int stone) {
			this.stone = stone;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setWood(int wood) {
			this.wood = wood;
		}
	}

	/**
	 * Texts plus diamonds and items counts, all returned as set with nothing computed.
	 */
	public static class RestartEraReward implements Serializable {
		private static final long serialVersionUID = -1030219146084897349L;

		private String description;
		private int diamonds;
		private String header;
		private int items;
		private String title;

		public String getDescription() {
			return description;
		}

		public int getDiamonds() {
			return diamonds;
		}

		public String getHeader() {
			return header;
		}

		public int getItems() {
			return items;
		}

		public String getTitle() {
			return title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public void setItems(int items) {
			this.items = items;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Joins popup and widget configuration objects with a text value and an availability flag; the
	 * nested configs are null until set, so readers must check each level.
	 */
	public static class SignWithPartnerData implements Serializable {
		private static final long serialVersionUID = 1718424404054921354L;

		private PopupsConfigs popupsConfigs;
		private WidgetsConfigs widgetsConfigs;
		private String signWithPartner;
		private boolean isAvailable;

		public PopupsConfigs getPopupsConfigs() {
			return popupsConfigs;
		}

		public String getSignWithPartner() {
			return signWithPartner;
		}

		public WidgetsConfigs getWidgetsConfigs() {
			return widgetsConfigs;
		}

		public void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public void setPopupsConfigs(PopupsConfigs popupsConfigs) {
			this.popupsConfigs = popupsConfigs;
		}

		public void setSignWithPartner(String signWithPartner) {
			this.signWithPartner = signWithPartner;
		}

		public void setWidgetsConfigs(WidgetsConfigs widgetsConfigs) {
			this.widgetsConfigs = widgetsConfigs;
		}
	}

	/**
	 * Two popup configurations, each null until its setter runs.
	 */
	public static class PopupsConfigs implements Serializable {

		private static final long serialVersionUID = 7292736310669300817L;

		private ChangeUsername changeUsername;

		private ViberConnect viberConnect;

		public ChangeUsername getChangeUsername() {
			return changeUsername;
		}

		public ViberConnect getViberConnect() {
			return viberConnect;
		}

		public void setChangeUsername(ChangeUsername changeUsername) {
			this.changeUsername = changeUsername;
		}

		public void setViberConnect(ViberConnect viberConnect) {
			this.viberConnect = viberConnect;
		}
	}

	/**
	 * Two flags, each set through its own setter.
	 */
	public static class ViberConnect implements Serializable {
		private static final long serialVersionUID = 3992336904574409319L;

		private boolean canBeClosed;

		private boolean hasFields;

		public void setCanBeClosed(boolean canBeClosed) {
			this.canBeClosed = canBeClosed;
		}

		public void setHasFields(boolean hasFields) {
			this.hasFields = hasFields;
		}
	}

	public static class ChangeUsername implements Serializable {
		private static final long serialVersionUID = 3881625727766007075L;

		private boolean hasFields;
		private PrefilledFields prefilledFields;
		/**
		 * Returned as stored, so changes to the array are visible to every holder; prefilledFields
		 * may be null.
		 */
		private String[] requiredFields;
		private boolean canBeClosed;

		public PrefilledFields getPrefilledFields() {
			return prefilledFields;
		}

		public String[] getRequiredFields() {
			return requiredFields;
		}

		public boolean isCanBeClosed() {
			return canBeClosed;
		}

		public void setCanBeClosed(boolean canBeClosed) {
			this.canBeClosed = canBeClosed;
		}

		public void setHasFields(boolean hasFields) {
			this.hasFields = hasFields;
		}

		public void setPrefilledFields(PrefilledFields prefilledFields) {
			this.prefilledFields = prefilledFields;
		}

		public void setRequiredFields(String[] requiredFields) {
			this.requiredFields = requiredFields;
		}
	}

	/**
	 * Wraps a single username string.
	 */
	public static class PrefilledFields implements Serializable {
		private static final long serialVersionUID = 6531039794565965695L;

		private String username;

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}

	/**
	 * Wraps a single Invite object that is null until set.
	 */
	public static class WidgetsConfigs implements Serializable {
		private static final long serialVersionUID = -2137799615605851837L;

		private Invite invite;

		public Invite getInvite() {
			return invite;
		}

		public void setInvite(Invite invite) {
			this.invite = invite;
		}
	}

	public static class Invite implements Serializable {
		private static final long serialVersionUID = 9015967283955543906L;

		private int version;
		private boolean isActive;

		public int getVersion() {
			return version;
		}

		public boolean isActive() {
			return isActive;
		}

		/**
		 * The parameter shares the field name isActive, so this. is needed for the field to
		 * change.
		 */
		public void setActive(boolean isActive) {
			this.isActive = isActive;
		}

		public void setVersion(int version) {
			this.version = version;
		}
	}

	/**
	 * type is an int code that this class does not interpret.
	 */
	public static class TimelineNotificationData implements Serializable {
		private static final long serialVersionUID = -5042942397369315157L;

		private String title;
		private String description;
		private int type;

		public void setDescription(String description) {
			this.description = description;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * timeLeft is an int, unlike the long timeLeft of OnlineRewardInfo and BuildingsItem, so
	 * values above Integer.MAX_VALUE cannot be held here.
	 */
	public static class TimedDiamonds implements Serializable {
		private static final long serialVersionUID = -1803884951755733105L;

		private int diamonds;
		private int timeLeft;

		public int getTimeLeft() {
			return timeLeft;
		}

		public int getDiamonds() {
			return diamonds;
		}

		public void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}
	}

	public static class ChatConfirmation implements Serializable {

		private String banner;
		private String buttonText;
		private String checkBoxText;
		private String disclaimer;

		/**
		 * A mutable flag with a setter, so it can change after the texts are set; the texts are
		 * returned as set.
		 */
		private boolean accepted;

		public String getBanner() {
			return banner;
		}

		public String getButtonText() {
			return buttonText;
		}

		public String getCheckBoxText() {
			return checkBoxText;
		}

		public String getDisclaimer() {
			return disclaimer;
		}

		public boolean isAccepted() {
			return accepted;
		}

		public void setAccepted(boolean accepted) {
			this.accepted = accepted;
		}

		public void setBanner(String banner) {
			this.banner = banner;
		}

		public void setButtonText(String buttonText) {
			this.buttonText = buttonText;
		}

		public void setCheckBoxText(String checkBoxText) {
			this.checkBoxText = checkBoxText;
		}

		public void setDisclaimer(String disclaimer) {
			this.disclaimer = disclaimer;
		}
	}

	/**
	 * Returns the stored array itself, or null until setVillagerHints runs.
	 */
	public String[] getVillagerHints() {
		return villagerHints;
	}

	public String getWelcomeBackMessage() {
		return welcomeBackMessage;
	}

	public int getVillageId() {
		return villageId;
	}

	public StillfrontIdEntity getStillfrontData() {
		return stillfrontData;
	}

	public boolean isSuccess() {
		return success;
	}

	public FyberInfo getFyberInfo() {
		return fyberInfo;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBuildings(BuildingsItem[] buildings) {
		this.buildings = buildings;
	}

	public void setCityY(int cityY) {
		this.cityY = cityY;
	}

	public void setRulesId(int rulesId) {
		this.rulesId = rulesId;
	}

	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}

	public void setUpdateAppMessage(String updateAppMessage) {
		this.updateAppMessage = updateAppMessage;
	}

	public void setCanStopVacationMode(boolean canStopVacationMode) {
		this.canStopVacationMode = canStopVacationMode;
	}

	public void setVacationModeEndDate(String vacationModeEndDate) {
		this.vacationModeEndDate = vacationModeEndDate;
	}

	/**
	 * Accepts only HashMap instances, though the getter returns the wider Map type.
	 */
	public void setAvailableChats(HashMap availableChats) {
		this.availableChats = availableChats;
	}

	public void setTabBar(TabBar tabBar) {
		this.tabBar = tabBar;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setCityX(int cityX) {
		this.cityX = cityX;
	}

	public void setLeftWidgets(WidgetPanel leftWidgets) {
		this.leftWidgets = leftWidgets;
	}

	public void setRightWidgets(WidgetPanel rightWidgets) {
		this.rightWidgets = rightWidgets;
	}

	public void setDailyMissions(SideWidget dailyMissions) {
		this.dailyMissions = dailyMissions;
	}

	public void setTenHoursIncome(SideWidget tenHoursIncome) {
		this.tenHoursIncome = tenHoursIncome;
	}

	public void setWheelOfFortune(SideWidget wheelOfFortune) {
		this.wheelOfFortune = wheelOfFortune;
	}

	public void setHoldings(Holdings holdings) {
		this.holdings = holdings;
	}

	public void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public void setNewRealmId(int newRealmId) {
		this.newRealmId = newRealmId;
	}

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public void setQuestHint(BottomMenuHint questHint) {
		this.questHint = questHint;
	}

	public void setOnlineRewardInfo(OnlineRewardInfo onlineRewardInfo) {
		this.onlineRewardInfo = onlineRewardInfo;
	}

	public void setPopup(Popup popup) {
		this.popup = popup;
	}

	public void setNewRelics(Relics newRelics) {
		this.newRelics = newRelics;
	}

	public void setUnreadMessagesCount(int unreadMessagesCount) {
		this.unreadMessagesCount = unreadMessagesCount;
	}

	public void setGreatTempleInfo(GreatTempleInfo greatTempleInfo) {
		this.greatTempleInfo = greatTempleInfo;
	}

	public void setHasItemShop(boolean hasItemShop) {
		this.hasItemShop = hasItemShop;
	}

	public void setHasChangeRealm(boolean hasChangeRealm) {
		this.hasChangeRealm = hasChangeRealm;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setRateAppReward(SimpleResourcesEntity rateAppReward) {
		this.rateAppReward = rateAppReward;
	}

	public void setRateAppNoReward(boolean rateAppNoReward) {
		this.rateAppNoReward = rateAppNoReward;
	}

	public void setRateAppShowGoogleRate(boolean rateAppShowGoogleRate) {
		this.rateAppShowGoogleRate = rateAppShowGoogleRate;
	}

	public void setHasNewBank(boolean hasNewBank) {
		this.hasNewBank = hasNewBank;
	}

	public void setHasNews(boolean hasNews) {
		this.hasNews = hasNews;
	}

	public void setHasPoll(boolean hasPoll) {
		this.hasPoll = hasPoll;
	}

	public void setHasInvites(boolean hasInvites) {
		this.hasInvites = hasInvites;
	}

	public void setNomadsStarted(boolean isNomadsStarted) {
		this.isNomadsStarted = isNomadsStarted;
	}

	public void setNomadsEnded(boolean isNomadsEnded) {
		this.isNomadsEnded = isNomadsEnded;
	}

	public void setNomadsInvasion(boolean isNomadsInvasion) {
		this.isNomadsInvasion = isNomadsInvasion;
	}

	public void setNomadThreatLevel(String nomadThreatLevel) {
		this.nomadThreatLevel = nomadThreatLevel;
	}

	public void setNomadAttackCoef(int nomadAttackCoef) {
		this.nomadAttackCoef = nomadAttackCoef;
	}

	public void setRestartEraReward(RestartEraReward restartEraReward) {
		this.restartEraReward = restartEraReward;
	}

	public void setAnimations(AnimationsItem[] animations) {
		this.animations = animations;
	}

	public void setHasSecondPurchaseBonus(boolean hasSecondPurchaseBonus) {
		this.hasSecondPurchaseBonus = hasSecondPurchaseBonus;
	}

	public void setHasReturningEmperor(boolean hasReturningEmperor) {
		this.hasReturningEmperor = hasReturningEmperor;
	}

	public void setAnniversaryReward(AnniversaryRewardEntity anniversaryReward) {
		this.anniversaryReward = anniversaryReward;
	}

	public void setHasInviteLink(boolean hasInviteLink) {
		this.hasInviteLink = hasInviteLink;
	}

	public void setHasAlliancePremium(boolean hasAlliancePremium) {
		this.hasAlliancePremium = hasAlliancePremium;
	}

	public void setGovernmentId(int governmentId) {
		this.governmentId = governmentId;
	}

	public void setGovernmentReminderMessage(String governmentReminderMessage) {
		this.governmentReminderMessage = governmentReminderMessage;
	}

	public void setHasAnyBarrackBuilt(boolean hasAnyBarrackBuilt) {
		this.hasAnyBarrackBuilt = hasAnyBarrackBuilt;
	}

	public void setHasNewRealmForPromotion(boolean hasNewRealmForPromotion) {
		this.hasNewRealmForPromotion = hasNewRealmForPromotion;
	}

	public void setNewRealmPromotionMessage(String newRealmPromotionMessage) {
		this.newRealmPromotionMessage = newRealmPromotionMessage;
	}

	public void setSignWithPartnerData(SignWithPartnerData signWithPartnerData) {
		this.signWithPartnerData = signWithPartnerData;
	}

	public void setStfConnectRewardMessage(StfConnectEntity.ConnectMessage stfConnectRewardMessage) {
		this.stfConnectRewardMessage = stfConnectRewardMessage;
	}

	public void setBarbarianSpecialOfferEntity(
			BarbarianSpecialOfferEntity barbarianSpecialOfferEntity) {
		this.barbarianSpecialOfferEntity = barbarianSpecialOfferEntity;
	}

	public void setLocked(boolean locked) {
		isLocked = locked;
	}

	public void setViewConfig(ChooseRealmEntity.ViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}

	public void setNewRealm(boolean isNewRealm) {
		this.isNewRealm = isNewRealm;
	}

	public void setDownloads(DownloadItem[] downloads) {
		this.downloads = downloads;
	}

	public void setTimedDiamonds(TimedDiamonds timedDiamonds) {
		this.timedDiamonds = timedDiamonds;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setBannedInChat(boolean bannedInChat) {
		isBannedInChat = bannedInChat;
	}

	public void setNomadsEndedMessage(String nomadsEndedMessage) {
		this.nomadsEndedMessage = nomadsEndedMessage;
	}

	public void setFyberInfo(FyberInfo fyberInfo) {
		this.fyberInfo = fyberInfo;
	}

	public void setHasPollGlow(boolean hasPollGlow) {
		this.hasPollGlow = hasPollGlow;
	}

	public void setPopScreenInfluencerVideos(boolean popScreenInfluencerVideos) {
		this.popScreenInfluencerVideos = popScreenInfluencerVideos;
	}

	public void setShowActivityLog(boolean showActivityLog) {
		this.showActivityLog = showActivityLog;
	}

	public void setTimelineNotificationData(TimelineNotificationData timelineNotificationData) {
		this.timelineNotificationData = timelineNotificationData;
	}

	public void setPollSmallScreen(boolean pollSmallScreen) {
		isPollSmallScreen = pollSmallScreen;
	}

	public void setHasTimelineNotification(boolean hasTimelineNotification) {
		this.hasTimelineNotification = hasTimelineNotification;
	}

	public void setForcePollsScreenLoad(boolean forcePollsScreenLoad) {
		this.forcePollsScreenLoad = forcePollsScreenLoad;
	}

	public void setChatConfirmation(ChatConfirmation chatConfirmation) {
		this.chatConfirmation = chatConfirmation;
	}

	public void setTavern(Tavern tavern) {
		this.tavern = tavern;
	}

	public void setDungeon(Dungeon dungeon) {
		this.dungeon = dungeon;
	}

	public void setInVacationMode(boolean inVacationMode) {
		isInVacationMode = inVacationMode;
	}

	public void setActsOfRulling(ActsOfRulling actsOfRulling) {
		this.actsOfRulling = actsOfRulling;
	}

	public void setBlackMarketHealerActive(boolean blackMarketHealerActive) {
		this.blackMarketHealerActive = blackMarketHealerActive;
	}

	public void setVillageType(int villageType) {
		this.villageType = villageType;
	}

	public void setHasNewInfluencerVideos(boolean hasNewInfluencerVideos) {
		this.hasNewInfluencerVideos = hasNewInfluencerVideos;
	}

	public void setShowInfluencerVideos(boolean showInfluencerVideos) {
		this.showInfluencerVideos = showInfluencerVideos;
	}

	public void setUpkeepMultiplierPercent(double upkeepMultiplierPercent) {
		this.upkeepMultiplierPercent = upkeepMultiplierPercent;
	}

	public void setUpkeepMultiplierLevel(int upkeepMultiplierLevel) {
		this.upkeepMultiplierLevel = upkeepMultiplierLevel;
	}

	public void setStillfrontData(StillfrontIdEntity stillfrontData) {
		this.stillfrontData = stillfrontData;
	}

	public void setGuestRegisterMessage(String guestRegisterMessage) {
		this.guestRegisterMessage = guestRegisterMessage;
	}

	public void setWelcomeBackMessage(String welcomeBackMessage) {
		this.welcomeBackMessage = welcomeBackMessage;
	}

	public void setVillageId(int villageId) {
		this.villageId = villageId;
	}

	public void setHasFirebaseChat(boolean hasFirebaseChat) {
		this.hasFirebaseChat = hasFirebaseChat;
	}

	public void setVillagerHints(String[] villagerHints) {
		this.villagerHints = villagerHints;
	}

	/**
	 * Stores the Missions object in the MissionInfo-typed field; this setter admits no other
	 * MissionInfo implementation.
	 */
	public void setMissions(Missions missions) {
		this.missions = missions;
	}

	/**
	 * Overrides MissionsAbstractEntity, so parent logic reads the same Missions object; null until
	 * setMissions runs.
	 */
	@Override
	public MissionInfo getMissions() {
		return missions;
	}

	public int getUserId() {
		return userId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public BuildingsItem[] getBuildings() {
		return buildings;
	}

	public String getServerDate() {
		return serverDate;
	}

	public String getUpdateAppMessage() {
		return updateAppMessage;
	}

	public boolean isCanStopVacationMode() {
		return canStopVacationMode;
	}

	public String getVacationModeEndDate() {
		return vacationModeEndDate;
	}

	/**
	 * Returns the map that was set, not a copy, so changes made through it alter this entity's
	 * state.
	 */
	public Map<String, String> getAvailableChats() {
		return availableChats;
	}

	public String getBackground() {
		return background;
	}

	public int getCityX() {
		return cityX;
	}

	public WidgetPanel getLeftWidgets() {
		return leftWidgets;
	}

	public WidgetPanel getRightWidgets() {
		return rightWidgets;
	}

	public SideWidget getDailyMissions() {
		return dailyMissions;
	}

	public SideWidget getTenHoursIncome() {
		return tenHoursIncome;
	}

	public SideWidget getWheelOfFortune() {
		return wheelOfFortune;
	}

	public boolean hasAlliance() {
		return hasAlliance;
	}

	public Holdings getHoldings() {
		return holdings;
	}

	public int getNewRealmId() {
		return newRealmId;
	}

	public Resources getResources() {
		return resources;
	}

	public BottomMenuHint getQuestHint() {
		return questHint;
	}

	public OnlineRewardInfo getOnlineRewardInfo() {
		return onlineRewardInfo;
	}

	public Popup getPopup() {
		return popup;
	}

	public Relics getNewRelics() {
		return newRelics;
	}

	public int getGovernmentId() {
		return governmentId;
	}

	public int getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	public GreatTempleInfo getGreatTempleInfo() {
		return greatTempleInfo;
	}

	public boolean hasItemShop() {
		return hasItemShop;
	}

	public boolean hasChangeRealm() {
		return hasChangeRealm;
	}

	public SimpleResourcesEntity getRateAppReward() {
		return rateAppReward;
	}

	public boolean isRateAppNoReward() {
		return rateAppNoReward;
	}

	public boolean isRateAppShowGoogleRate() {
		return rateAppShowGoogleRate;
	}

	public boolean hasNewBank() {
		return hasNewBank;
	}

	public boolean hasNews() {
		return hasNews;
	}

	public boolean hasPoll() {
		return hasPoll;
	}

	public boolean hasInvites() {
		return hasInvites;
	}

	public String getName() {
		return name;
	}

	public boolean isNomadsStarted() {
		return isNomadsStarted;
	}

	public boolean isNomadsEnded() {
		return isNomadsEnded;
	}

	public boolean isNomadsInvasion() {
		return isNomadsInvasion;
	}

	public String getNomadThreatLevel() {
		return nomadThreatLevel;
	}

	public int getNomadAttackCoef() {
		return nomadAttackCoef;
	}

	public RestartEraReward getRestartEraReward() {
		return restartEraReward;
	}

	public boolean hasSecondPurchaseBonus() {
		return hasSecondPurchaseBonus;
	}

	public boolean hasReturningEmperor() {
		return hasReturningEmperor;
	}

	public AnniversaryRewardEntity getAnniversaryReward() {
		return anniversaryReward;
	}

	public boolean hasInviteLink() {
		return hasInviteLink;
	}

	public boolean hasAlliancePremium() {
		return hasAlliancePremium;
	}

	public String getGovernmentReminderMessage() {
		return governmentReminderMessage;
	}

	public boolean hasNewRealmForPromotion() {
		return hasNewRealmForPromotion;
	}

	public String getNewRealmPromotionMessage() {
		return newRealmPromotionMessage;
	}

	public SignWithPartnerData getSignWithPartnerData() {
		return signWithPartnerData;
	}

	public StfConnectEntity.ConnectMessage getStfConnectRewardMessage() {
		return stfConnectRewardMessage;
	}

	public BarbarianSpecialOfferEntity getBarbarianSpecialOfferEntity() {
		return barbarianSpecialOfferEntity;
	}

	public ChooseRealmEntity.ViewConfig getViewConfig() {
		return viewConfig;
	}

	public boolean isNewRealm() {
		return isNewRealm;
	}

	/**
	 * Returns the stored array, so null means nothing was set and an empty array means the setter
	 * received one.
	 */
	public DownloadItem[] getDownloads() {
		return downloads;
	}

	public TimedDiamonds getTimedDiamonds() {
		return timedDiamonds;
	}

	public boolean isBannedInChat() {
		return isBannedInChat;
	}

	public String getNomadsEndedMessage() {
		return nomadsEndedMessage;
	}

	/**
	 * The getter name joins is and has because the field is hasPollGlow; it returns that field
	 * unchanged.
	 */
	public boolean isHasPollGlow() {
		return hasPollGlow;
	}

	public boolean isPopScreenInfluencerVideos() {
		return popScreenInfluencerVideos;
	}

	public boolean isPollSmallScreen() {
		return isPollSmallScreen;
	}

	public boolean isShowActivityLog() {
		return showActivityLog;
	}

	public boolean isForcePollsScreenLoad() {
		return forcePollsScreenLoad;
	}

	public ChatConfirmation getChatConfirmation() {
		return chatConfirmation;
	}

	public Tavern getTavern() {
		return tavern;
	}

	public Dungeon getDungeon() {
		return dungeon;
	}

	public ActsOfRulling getActsOfRulling() {
		return actsOfRulling;
	}

	public TabBar getTabBar() {
		return tabBar;
	}

	public boolean isBlackMarketHealerActive() {
		return blackMarketHealerActive;
	}

	public int getVillageType() {
		return villageType;
	}

	public boolean isShowInfluencerVideos() {
		return showInfluencerVideos;
	}

	public int getRulesId() {
		return rulesId;
	}

	/**
	 * Returns the double exactly as stored, with no scaling applied.
	 */
	public double getUpkeepMultiplierPercent() {
		return upkeepMultiplierPercent;
	}

	public int getUpkeepMultiplierLevel() {
		return upkeepMultiplierLevel;
	}

	public int getCityY() {
		return cityY;
	}

	public String getGuestRegisterMessage() {
		return guestRegisterMessage;
	}

}
