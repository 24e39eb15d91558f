package org.pelrirel.android.v6.mvc.entity.worldboss;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The entity for World Boss
 * 
 */
public class WorldBossEntity extends BaseEntity {
	/**
	 * Bump this value whenever the serialized fields change, or instances saved under the old
	 * layout will fail to deserialize.
	 */
	private static final long serialVersionUID = -2795998526975732211L;
	/** Used in allianceRankings tab */
	private AllianceRanking allianceRanking;
	/**
	 * Filled in for the alliance ranking tab, next to the allianceRanking page shown above it.
	 */
	private AllianceRankingInfo allianceRankingInfo;
	/** "3/5" */
	private String allianceRankingCount;
	/**
	 * Held as text, not as a number, so it cannot be used in arithmetic without parsing.
	 */
	private String allianceTimeReduce;
	/** information about accumulated progress from alliances */
	private String allianceBossFragmentsInfo;
	/**
	 * The boss height and width have setters only; nothing shown here reads them back.
	 */
	private int bossHeight;
	/** used to display the localized name as a title */
	private String bossName;
	private int bossWidth;
	/** custom attributes depending on type */
	private CustomInfo customInfo;
	/** info message lines for the info button */
	private String[] description;
	private String finishReason;
	/**
	 * The boxed Long can be null, unlike the long fields, so unboxing a missing value throws a
	 * NullPointerException.
	 */
	private Long initialPoints;
	private int mapX;
	private int mapY;
	/** amount of points user or alliances has gathered */
	private Long points;
	private Reward reward;
	/** unclaimed, notReached or claimed */
	private String rewardsState;
	/** time left in seconds */
	private long timeLeft;
	/** 1-Active, 2-ended */
	private int timeStatus;
	/** Type of world boss */
	private int type;
	/**
	 * The type name has a setter but no getter, so only the numeric type can be read back.
	 */
	private String typeName;
	/** used for user ranking exclusively */
	private UserRankInfo userRankInfo;
	/** used for user ranking exclusively */
	private UserRanking userRanking;
	/** 3/5 */
	private int userRankingCount;

	// ### START - Static Inner classes ###

	/**
	 * Contains the alliance and user <BossRewardItem> entities for the reward
	 * tab
	 */
	public static class Reward implements Serializable {
		private static final long serialVersionUID = -1182176251153020715L;
		private BossRewardItem[] allianceRewards;
		private BossRewardItem[] userRewards;

		/**
		 * @return the allianceRewards
		 */
		public final BossRewardItem[] getAllianceRewards() {
			return allianceRewards;
		}

		/**
		 * @return the userRewards
		 */
		public final BossRewardItem[] getUserRewards() {
			return userRewards;
		}

		/**
		 * @param allianceRewards
		 *            the allianceRewards to set
		 */
		public final void setAllianceRewards(BossRewardItem[] allianceRewards) {
			this.allianceRewards = allianceRewards;
		}

		/**
		 * @param userRewards
		 *            the userRewards to set
		 */
		public final void setUserRewards(BossRewardItem[] userRewards) {
			this.userRewards = userRewards;
		}
	}

	/**
	 * UserRanking entity - stores the user ranking of one page
	 */
	public static class UserRanking implements Serializable {
		/**
		 * Bump this value whenever the serialized fields change, or instances saved under the old
		 * layout will fail to deserialize.
		 */
		private static final long serialVersionUID = -6196003173938235458L;
		private int page;
		/**
		 * The page size and type have setters but no getters, so only the page, the total pages
		 * and the items can be read back.
		 */
		private int pageSize;
		private int totalPages;
		private String type;
		private UserItem[] userItems;

		/**
		 * @return the page
		 */
		public final int getPage() {
			return page;
		}

		/**
		 * @return the totalPages
		 */
		public final int getTotalPages() {
			return totalPages;
		}
		
		/**
		 * @return the userItems
		 */
		public final UserItem[] getUserItems() {
			return userItems;
		}
		
		/**
		 * @param page
		 *            the page to set
		 */
		public final void setPage(int page) {
			this.page = page;
		}

		/**
		 * @param pageSize
		 *            the pageSize to set
		 */
		public final void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/**
		 * @param totalPages
		 *            the totalPages to set
		 */
		public final void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		/**
		 * @param type
		 *            the type to set
		 */
		public final void setType(String type) {
			this.type = type;
		}

		/**
		 * @param userItems
		 *            the userItems to set
		 */
		public final void setUserItems(UserItem[] userItems) {
			this.userItems = userItems;
		}
	}

	/**
	 * AllianceRanking entity - stores the alliance ranking of one page
	 */
	public static class AllianceRanking implements Serializable {
		/**
		 * Bump this value whenever the serialized fields change, or instances saved under the old
		 * layout will fail to deserialize.
		 */
		private static final long serialVersionUID = -9145096596071165508L;
		private AllianceItem[] allianceItems;
		private int page;
		/**
		 * The page size and type have setters but no getters, so only the page, the total pages
		 * and the items can be read back.
		 */
		private int pageSize;
		private int totalPages;
		private String type;

		/**
		 * @return the allianceItems
		 */
		public final AllianceItem[] getAllianceItems() {
			return allianceItems;
		}

		/**
		 * @return the page
		 */
		public final int getPage() {
			return page;
		}

		/**
		 * @param allianceItems
		 *            the allianceItems to set
		 */
		public final void setAllianceItems(AllianceItem[] allianceItems) {
			this.allianceItems = allianceItems;
		}

		/**
		 * @param page
		 *            the page to set
		 */
		public final void setPage(int page) {
			this.page = page;
		}

		/**
		 * @param pageSize
		 *            the pageSize to set
		 */
		public final void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/**
		 * @param totalPages
		 *            the totalPages to set
		 */
		public final void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		/**
		 * @param type
		 *            the type to set
		 */
		public final void setType(String type) {
			this.type = type;
		}

		/**
		 * @return the totalPages
		 */
		public final int getTotalPages() {
			return totalPages;
		}
	}

	/** Describes the rank of the user's alliance */
	public static class AllianceRankingInfo implements Serializable {
		private static final long serialVersionUID = 9152631592462827491L;
		private int allianceId;
		/**
		 * The alliance name has a setter but no getter in this class.
		 */
		private String allianceName;
		private long points;
		private int rank;
		private int totalHits;

		public final int getRank() {
			return rank;
		}

		public final int getAllianceId() {
			return allianceId;
		}

		public final long getPoints() {
			return points;
		}

		public final int getTotalHits() {
			return totalHits;
		}

		/**
		 * @param allianceId
		 *            the allianceId to set
		 */
		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		/**
		 * @param allianceName
		 *            the allianceName to set
		 */
		public final void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		/**
		 * @param points
		 *            the points to set
		 */
		public final void setPoints(long points) {
			this.points = points;
		}

		/**
		 * @param rank
		 *            the rank to set
		 */
		public final void setRank(int rank) {
			this.rank = rank;
		}

		/**
		 * @param totalHits
		 *            the totalHits to set
		 */
		public final void setTotalHits(int totalHits) {
			this.totalHits = totalHits;
		}
	}

	/**
	 * Describes the user's rank
	 * 
	 */
	public static class UserRankInfo implements Serializable {
		private static final long serialVersionUID = 4725908273389241692L;
		/**
		 * The last hitter flag and the user name have setters but no getters in this class.
		 */
		private boolean isLastHitter;
		private long points;
		private int rank;
		private int totalHits;
		private int userId;
		private String userName;

		/**
		 * @return the rank
		 */
		public final int getRank() {
			return rank;
		}

		/**
		 * @return the points
		 */
		public final long getPoints() {
			return points;
		}
		
		/**
		 * @return the totalHits
		 */
		public final int getTotalHits() {
			return totalHits;
		}
		
		/**
		 * @return the userId
		 */
		public final int getUserId() {
			return userId;
		}

		/**
		 * @param isLastHitter
		 *            to set the isLastHitter
		 */
		public final void setLastHitter(boolean isLastHitter) {
			this.isLastHitter = isLastHitter;
		}

		/**
		 * @param points
		 *            the points to set
		 */
		public final void setPoints(long points) {
			this.points = points;
		}

		/**
		 * @param rank
		 *            the rank to set
		 */
		public final void setRank(int rank) {
			this.rank = rank;
		}

		/**
		 * @param totalHits
		 *            the totalHits to set
		 */
		public final void setTotalHits(int totalHits) {
			this.totalHits = totalHits;
		}

		/**
		 * @param userId
		 *            the userId to set
		 */
		public final void setUserId(int userId) {
			this.userId = userId;
		}

		/**
		 * @param userName
		 *            the userName to set
		 */
		public final void setUserName(String userName) {
			this.userName = userName;
		}

	}

	/** custom attributes depending on type */
	public static class CustomInfo implements Serializable {
		private static final long serialVersionUID = 1404462303088277217L;
		/** whether the player can use the special action */
		private boolean canUseSpecialAction;
		/**
		 * Both the amount held and the action cost are ints, so comparing them needs no
		 * conversion.
		 */
		private int currentSpecialResourceAmount;
		private String specialActionName;
		private int specialActionResourceCost;

		/**
		 * @return the canUseSpecialAction
		 */
		public final boolean getCanUseSpecialAction() {
			return canUseSpecialAction;
		}

		/**
		 * @return the currentSpecialResourceAmount
		 */
		public final int getCurrentSpecialResourceAmount() {
			return currentSpecialResourceAmount;
		}

		/**
		 * @return the specialActionName
		 */
		public final String getSpecialActionName() {
			return specialActionName;
		}

		/**
		 * @return the specialActionResourceCost
		 */
		public final int getSpecialActionResourceCost() {
			return specialActionResourceCost;
		}

		/**
		 * @param canUseSpecialAction
		 *            the canUseSpecialAction to set
		 */
		public final void setCanUseSpecialAction(boolean canUseSpecialAction) {
			this.canUseSpecialAction = canUseSpecialAction;
		}

		/**
		 * @param currentSpecialResourceAmount
		 *            the currentSpecialResourceAmount to set
		 */
		public final void setCurrentSpecialResourceAmount(int currentSpecialResourceAmount) {
			this.currentSpecialResourceAmount = currentSpecialResourceAmount;
		}

		/**
		 * @param specialActionName
		 *            the specialActionName to set
		 */
		public final void setSpecialActionName(String specialActionName) {
			this.specialActionName = specialActionName;
		}

		/**
		 * @param specialActionResourceCost
		 *            the specialActionResourceCost to set
		 */
		public final void setSpecialActionResourceCost(int specialActionResourceCost) {
			this.specialActionResourceCost = specialActionResourceCost;
		}
	}

	/**
	 * BossRewardItem entity - personal and alliance rewards are represented by
	 * the same type. Either isPlayerTitle or isAllianceTitle is true at a time.
	 */
	public static class BossRewardItem implements Serializable {
		private static final long serialVersionUID = -8707225339420863362L;
		private int fromRank;
		private boolean isAllianceTitle;
		private boolean isPlayerTitle;
		private boolean isSpecial;
		private Item[] items;
		private String text;
		private int toRank;
		private int type;

		/**
		 * This is the only constructor, so both title flags have to be given when the item is
		 * created, and there is no no-argument constructor for tools that need one.
		 */
		public BossRewardItem(boolean isPlayerTitle, boolean isAllianceTitle) {
			// Nothing here checks that only one of the two flags is true; a caller can pass true
			// for both.
			this.isPlayerTitle = isPlayerTitle;
			this.isAllianceTitle = isAllianceTitle;
		}

		/**
		 * @return the fromRank
		 */
		public final int getFromRank() {
			return fromRank;
		}

		/**
		 * Contains <Item> entities related to awards
		 * 
		 * @return the items
		 */
		public final Item[] getItems() {
			return items;
		}

		/**
		 * @return the toRank
		 */
		public final int getToRank() {
			return toRank;
		}

		/**
		 * @return the isAllianceTitle
		 */
		public final boolean isAllianceTitle() {
			return isAllianceTitle;
		}

		/**
		 * @return the isPlayerTitle
		 */
		public final boolean isPlayerTitle() {
			return isPlayerTitle;
		}

		public final boolean isSpecial() {
			return isSpecial;
		}

		/**
		 * @param fromRank
		 *            the fromRank to set
		 */
		public final void setFromRank(int fromRank) {
			this.fromRank = fromRank;
		}

		/**
		 * @return the type
		 */
		public final int getType() {
			return type;
		}

		/**
		 * The special flag can only be switched on; no method shown here clears it again.
		 */
		public final void makeSpecial() {
			this.isSpecial = true;
		}

		/**
		 * @param items
		 *            the items to set
		 */
		public final void setItems(Item[] items) {
			this.items = items;
		}

		/**
		 * @param text
		 *            the text to set
		 */
		public final void setText(String text) {
			this.text = text;
		}

		/**
		 * @param toRank
		 *            the toRank to set
		 */
		public final void setToRank(int toRank) {
			this.toRank = toRank;
		}

		/**
		 * @param type
		 *            the type to set
		 */
		public final void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * A single item of a reward
	 */
	public static class Item implements Serializable {
		private static final long serialVersionUID = -6499877121803945072L;
		/**
		 * The amount and quantity are strings, so they may hold text that is already formatted and
		 * must be parsed before doing arithmetic.
		 */
		private String amount;
		private int chestCategoryId;
		private String image;
		private String quantity;
		private String text;
		private int type;

		public final String getAmount() {
			return amount;
		}

		public final int getChestCategoryId() {
			return chestCategoryId;
		}

		public final String getImage() {
			return image;
		}

		public final String getQuantity() {
			return quantity;
		}

		/**
		 * @param amount
		 *            the amount to set
		 */
		public final void setAmount(String amount) {
			this.amount = amount;
		}

		/**
		 * @param chestCategoryId
		 *            the chestCategoryId to set
		 */
		public final void setChestCategoryId(int chestCategoryId) {
			this.chestCategoryId = chestCategoryId;
		}

		/**
		 * @param image
		 *            the image to set that will be displayed
		 */
		public final void setImage(String image) {
			this.image = image;
		}

		public final String getText() {
			return text;
		}

		public final int getType() {
			return type;
		}
		
		/**
		 * @param quantity
		 *            the quantity to set
		 */
		public final void setQuantity(String quantity) {
			this.quantity = quantity;
		}

		/**
		 * @param text
		 *            the text to set
		 */
		public final void setText(String text) {
			this.text = text;
		}

		/**
		 * @param type
		 *            the type to set
		 */
		public final void setType(int type) {
			this.type = type;
		}

	}

	public static class UserItem implements Serializable {
		private static final long serialVersionUID = 8193834237563135581L;
		/**
		 * Named lastHitter with no "is" prefix, unlike isLastHitter in UserRankInfo; it has a
		 * setter but no getter.
		 */
		private boolean lastHitter;
		private long points;
		private int rank;
		private int totalHits;
		private int userId;
		private String userName;

		/**
		 * @return the rank
		 */
		public final int getRank() {
			return rank;
		}

		/**
		 * @return the points
		 */
		public final long getPoints() {
			return points;
		}

		public final int getUserId() {
			return userId;
		}

		public final String getUserName() {
			return userName;
		}

		/**
		 * @param lastHitter
		 *            the lastHitter flag to set
		 */
		public final void setLastHitter(boolean lastHitter) {
			this.lastHitter = lastHitter;
		}

		/**
		 * @param points
		 *            the points to set
		 */
		public final void setPoints(long points) {
			this.points = points;
		}

		/**
		 * @param rank
		 *            the rank to set
		 */
		public final void setRank(int rank) {
			this.rank = rank;
		}

		/**
		 * @param totalHits
		 *            the totalHits to set
		 */
		public final void setTotalHits(int totalHits) {
			this.totalHits = totalHits;
		}

		/**
		 * @param userId
		 *            the userId to set
		 */
		public final void setUserId(int userId) {
			this.userId = userId;
		}

		/**
		 * @param userName
		 *            the userName to set
		 */
		public final void setUserName(String userName) {
			this.userName = userName;
		}
	}

	/**
	 * A single row of the alliance ranking page; unlike AllianceRankingInfo it has no total hits
	 * field.
	 */
	public static class AllianceItem implements Serializable {
		private static final long serialVersionUID = -97727825480844441L;
		private int allianceId;
		private String allianceName;
		private long points;
		private int rank;

		public final int getRank() {
			return rank;
		}

		public final int getAllianceId() {
			return allianceId;
		}

		public final String getAllianceName() {
			return allianceName;
		}

		public final long getPoints() {
			return points;
		}

		/**
		 * @param allianceId
		 *            the allianceId to set
		 */
		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		/**
		 * @param allianceName
		 *            the allianceName to set
		 */
		public final void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		/**
		 * @param points
		 *            the points to set
		 */
		public final void setPoints(long points) {
			this.points = points;
		}

		/**
		 * @param rank
		 *            the rank to set
		 */
		public final void setRank(int rank) {
			this.rank = rank;
		}
	}

	// ### END - Static Inner classes ###

	// ### START - Getters ###
	/**
	 * @return the timeStatus
	 */
	public final int getTimeStatus() {
		return timeStatus;
	}

	/**
	 * @return the userRankInfo
	 */
	public final UserRankInfo getUserRankInfo() {
		return userRankInfo;
	}
	
	/**
	 * @return the userRanking
	 */
	public final UserRanking getUserRanking() {
		return userRanking;
	}
	
	/**
	 * @return the userRankingCount
	 */
	public final int getUserRankingCount() {
		return userRankingCount;
	}

	/**
	 * @return the allianceBossFragmentsInfo
	 */
	public final String getAllianceBossFragmentsInfo() {
		return allianceBossFragmentsInfo;
	}

	/**
	 * @return the allianceRanking
	 */
	public final AllianceRanking getAllianceRanking() {
		return allianceRanking;
	}

	/**
	 * @return the allianceRankingInfo
	 */
	public final AllianceRankingInfo getAllianceRankingInfo() {
		return allianceRankingInfo;
	}

	/**
	 * @return the allianceTimeReduce
	 */
	public final String getAllianceTimeReduce() {
		return allianceTimeReduce;
	}

	/**
	 * @return the reward
	 */
	public final Reward getReward() {
		return reward;
	}

	/**
	 * @return the rewardsState
	 */
	public final String getRewardsState() {
		return rewardsState;
	}

	/**
	 * @return the bossName
	 */
	public final String getBossName() {
		return bossName;
	}

	/**
	 * @return the timeLeft
	 */
	public final long getTimeLeft() {
		return timeLeft;
	}

	/**
	 * @return the type
	 */
	public final int getType() {
		return type;
	}

	/**
	 * @return the customInfo
	 */
	public final CustomInfo getCustomInfo() {
		return customInfo;
	}

	/**
	 * @return the description
	 */
	public final String[] getDescription() {
		return description;
	}

	/**
	 * @return the finishReason
	 */
	public final String getFinishReason() {
		return finishReason;
	}

	/**
	 * @return the initialPoints
	 */
	public final Long getInitialPoints() {
		return initialPoints;
	}

	/**
	 * @return the mapX coordinate
	 */
	public final int getMapX() {
		return mapX;
	}

	/**
	 * @return the mapY coordinate
	 */
	public final int getMapY() {
		return mapY;
	}
	
	/**
	 * @return the points
	 */
	public final Long getPoints() {
		return points;
	}

	// ### END - Getters ###

	// ### START - Setters ###

	/**
	 * @param allianceBossFragmentsInfo
	 *            the allianceBossFragmentsInfo to set
	 */
	public final void setAllianceBossFragmentsInfo(String allianceBossFragmentsInfo) {
		this.allianceBossFragmentsInfo = allianceBossFragmentsInfo;
	}

	/**
	 * @param allianceRanking
	 *            the allianceRanking to set
	 */
	public final void setAllianceRanking(AllianceRanking allianceRanking) {
		this.allianceRanking = allianceRanking;
	}

	/**
	 * @param allianceRankingCount
	 *            the allianceRankingCount(number to display to user) to set
	 */
	public final void setAllianceRankingCount(String allianceRankingCount) {
		this.allianceRankingCount = allianceRankingCount;
	}

	/**
	 * @param allianceRankingInfo
	 *            the allianceRankingInfo to set
	 */
	public final void setAllianceRankingInfo(AllianceRankingInfo allianceRankingInfo) {
		this.allianceRankingInfo = allianceRankingInfo;
	}

	/**
	 * @param allianceTimeReduce
	 *            the allianceTimeReduce to set
	 */
	public final void setAllianceTimeReduce(String allianceTimeReduce) {
		this.allianceTimeReduce = allianceTimeReduce;
	}

	/**
	 * @param bossHeight
	 *            the bossHeight to set
	 */
	public final void setBossHeight(int bossHeight) {
		this.bossHeight = bossHeight;
	}

	/**
	 * @param bossName
	 *            the bossName to set
	 */
	public final void setBossName(String bossName) {
		this.bossName = bossName;
	}

	/**
	 * @param bossWidth
	 *            the bossWidth to set
	 */
	public final void setBossWidth(int bossWidth) {
		this.bossWidth = bossWidth;
	}

	/**
	 * @param customInfo
	 *            the customInfo to set
	 */
	public final void setCustomInfo(CustomInfo customInfo) {
		this.customInfo = customInfo;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public final void setDescription(String[] description) {
		this.description = description;
	}

	/**
	 * @param finishReason
	 *            the finishReason to set
	 */
	public final void setFinishReason(String finishReason) {
		this.finishReason = finishReason;
	}

	/**
	 * @param initialPoints
	 *            the initialPoints to set
	 */
	public final void setInitialPoints(Long initialPoints) {
		this.initialPoints = initialPoints;
	}

	/**
	 * @param mapX
	 *            the mapX to set
	 */
	public final void setMapX(int mapX) {
		this.mapX = mapX;
	}

	/**
	 * @param mapY
	 *            the mapY to set
	 */
	public final void setMapY(int mapY) {
		this.mapY = mapY;
	}

	/**
	 * @param points
	 *            the points to set
	 */
	public final void setPoints(Long points) {
		this.points = points;
	}

	/**
	 * @param reward
	 *            the reward to set
	 */
	public final void setReward(Reward reward) {
		this.reward = reward;
	}

	/**
	 * @param rewardsState
	 *            the rewardsState to set (unclaimed, claimed or notReached)
	 */
	public final void setRewardsState(String rewardsState) {
		this.rewardsState = rewardsState;
	}

	/**
	 * @param timeLeft
	 *            the timeLeft to set
	 */
	public final void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	/**
	 * @param timeStatus
	 *            the timeStatus to set
	 */
	public final void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * @param typeName
	 *            the typeName to set
	 */
	public final void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @param userRankInfo
	 *            the userRankInfo to set
	 */
	public final void setUserRankInfo(UserRankInfo userRankInfo) {
		this.userRankInfo = userRankInfo;
	}

	/**
	 * @param userRanking
	 *            the userRanking to set
	 */
	public final void setUserRanking(UserRanking userRanking) {
		this.userRanking = userRanking;
	}
	
	/**
	 * @param userRankingCount
	 *            the userRankingCount to set
	 */
	public final void setUserRankingCount(int userRankingCount) {
		this.userRankingCount = userRankingCount;
	}

	// ### END - Setters ###
}
