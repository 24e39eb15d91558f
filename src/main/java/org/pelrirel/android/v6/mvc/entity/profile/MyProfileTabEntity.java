/*
 * Gathers a profile's data: identity and alliance fields, battle counters, position, ranking and
 * points, badges and medals, an embedded MyProfileDescriptionEntity, level data, a newborn bonus
 * and several flags. Nested static classes model digital rewards, level history and level bonuses.
 * LevelBonusInfoItem extends LevelInfoItem, so each bonus entry also carries a description, id and
 * title. No method computes anything: each getter returns its field and each setter overwrites it,
 * so arrays and nested objects are shared by reference. Unset object fields stay null and unset
 * numbers stay zero.
 */
package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.util.SerializablePair;

/**
 * No serialVersionUID is declared, so Java serialization computes one from this class's members;
 * adding, removing or renaming any member changes it, and instances serialized before the change
 * no longer load.
 */
public class MyProfileTabEntity extends BaseEntity {

	private int betterThan;
	private String militaryRank;
	private int ranking;
	private int status;
	private int userId;
	private String userName;
	private int allianceId;
	private int defensiveDefeats;
	private int defensiveVictories;
	private int militaryPoints;
	private int offensiveDefeats;
	private int offensiveVictories;
	/**
	 * Kept as a String rather than a number, so any formatting is whatever was set, and arithmetic
	 * on it needs parsing first.
	 */
	private String pillagedPopulation;
	/**
	 * Two independent ints with no bounds enforced; negative values are stored and returned
	 * unchanged.
	 */
	private int posX;
	private int posY;
	private String realm;
	private int soldiersKilled;
	private int soldiersLost;
	/**
	 * Badges and Medals are nested types of ProfileBadgesMedalsEntity, so this field relies on
	 * them staying accessible static members there.
	 */
	private ProfileBadgesMedalsEntity.Badges badges;
	/**
	 * Embeds a full MyProfileDescriptionEntity, which has no setters of its own; the instance
	 * passed to setDescription is kept as is.
	 */
	private MyProfileDescriptionEntity description;
	private int honor;
	private ProfileBadgesMedalsEntity.Medals medals;
	/**
	 * Each element pairs two DigitalReward objects. Java forbids creating a generic array
	 * directly, so filling this field from code takes a raw or cast array and draws an unchecked
	 * warning.
	 */
	private SerializablePair<DigitalReward, DigitalReward>[] digitalRewards;
	private LevelHistoryItem[] levelHistoryItems;
	private LevelBonusInfoItem[] levelBonuses;
	/**
	 * The only long among the score fields, so a value beyond the int range, for example
	 * 3,000,000,000, is held without overflow.
	 */
	private long points;
	private boolean isMyAlly;
	private boolean isOwnProfile;
	/**
	 * Held by reference and null until setLevelInfo is called; it is separate from the
	 * levelHistoryItems and levelBonuses arrays.
	 */
	private LevelInfo levelInfo;
	private boolean hasPalace;
	private boolean canInvite;
	private String allianceName;
	/**
	 * Null unless setNewbornBonus is called, so readers of getNewbornBonus must treat null as no
	 * bonus data.
	 */
	private NewbornBonus newbornBonus;
	private boolean isNomadsInvasion;

	public int getAllianceId() {
		return allianceId;
	}

	public String getAllianceName() {
		return allianceName;
	}

	public ProfileBadgesMedalsEntity.Badges getBadges() {
		return badges;
	}

	public int getBetterThan() {
		return betterThan;
	}

	public boolean isCanInvite() {
		return canInvite;
	}

	public int getDefensiveDefeats() {
		return defensiveDefeats;
	}

	public int getDefensiveVictories() {
		return defensiveVictories;
	}

	public MyProfileDescriptionEntity getDescription() {
		return description;
	}

	public SerializablePair<DigitalReward, DigitalReward>[] getDigitalRewards() {
		return digitalRewards;
	}

	/**
	 * Read through hasPalace but written through setPalace; the two are tied only by the hasPalace
	 * field, so renaming one does not rename the other.
	 */
	public boolean hasPalace() {
		return hasPalace;
	}

	public int getHonor() {
		return honor;
	}

	public LevelBonusInfoItem[] getLevelBonuses() {
		return levelBonuses;
	}

	public LevelHistoryItem[] getLevelHistoryItems() {
		return levelHistoryItems;
	}

	public LevelInfo getLevelInfo() {
		return levelInfo;
	}

	public ProfileBadgesMedalsEntity.Medals getMedals() {
		return medals;
	}

	public String getMilitaryRank() {
		return militaryRank;
	}

	public int getMilitaryPoints() {
		return militaryPoints;
	}

	public NewbornBonus getNewbornBonus() {
		return newbornBonus;
	}

	public int getOffensiveDefeats() {
		return offensiveDefeats;
	}

	public int getOffensiveVictories() {
		return offensiveVictories;
	}

	public String getPillagedPopulation() {
		return pillagedPopulation;
	}

	public long getPoints() {
		return points;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getRanking() {
		return ranking;
	}

	public String getRealm() {
		return realm;
	}

	public int getSoldiersKilled() {
		return soldiersKilled;
	}

	public int getSoldiersLost() {
		return soldiersLost;
	}

	public int getStatus() {
		return status;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserId() {
		return userId;
	}

	public boolean isOwnProfile() {
		return isOwnProfile;
	}

	public boolean isNomadsInvasion() {
		return isNomadsInvasion;
	}

	public void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public void setBadges(ProfileBadgesMedalsEntity.Badges badges) {
		this.badges = badges;
	}

	public void setBetterThan(int betterThan) {
		this.betterThan = betterThan;
	}

	public void setCanInvite(boolean canInvite) {
		this.canInvite = canInvite;
	}

	public void setDefensiveDefeats(int defensiveDefeats) {
		this.defensiveDefeats = defensiveDefeats;
	}

	public void setDefensiveVictories(int defensiveVictories) {
		this.defensiveVictories = defensiveVictories;
	}

	public void setDescription(MyProfileDescriptionEntity description) {
		this.description = description;
	}

	public void setDigitalRewards(SerializablePair<DigitalReward, DigitalReward>[] digitalRewards) {
		this.digitalRewards = digitalRewards;
	}

	public void setPalace(boolean hasPalace) {
		this.hasPalace = hasPalace;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

	public void setLevelBonuses(LevelBonusInfoItem[] levelBonuses) {
		this.levelBonuses = levelBonuses;
	}

	public void setLevelHistoryItems(LevelHistoryItem[] levelHistoryItems) {
		this.levelHistoryItems = levelHistoryItems;
	}

	public void setLevelInfo(LevelInfo levelInfo) {
		this.levelInfo = levelInfo;
	}

	public void setMedals(ProfileBadgesMedalsEntity.Medals medals) {
		this.medals = medals;
	}

	public void setMilitaryRank(String militaryRank) {
		this.militaryRank = militaryRank;
	}

	public void setMilitaryPoints(int militaryPoints) {
		this.militaryPoints = militaryPoints;
	}

	public void setNewbornBonus(NewbornBonus newbornBonus) {
		this.newbornBonus = newbornBonus;
	}

	public void setOffensiveDefeats(int offensiveDefeats) {
		this.offensiveDefeats = offensiveDefeats;
	}

	public void setOffensiveVictories(int offensiveVictories) {
		this.offensiveVictories = offensiveVictories;
	}

	public void setPillagedPopulation(String pillagedPopulation) {
		this.pillagedPopulation = pillagedPopulation;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setSoldiersKilled(int soldiersKilled) {
		this.soldiersKilled = soldiersKilled;
	}

	public void setSoldiersLost(int soldiersLost) {
		this.soldiersLost = soldiersLost;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setMyAlly(boolean isMyAlly) {
		this.isMyAlly = isMyAlly;
	}

	public void setNomadsInvasion(boolean isNomadsInvasion) {
		this.isNomadsInvasion = isNomadsInvasion;
	}

	public void setOwnProfile(boolean isOwnProfile) {
		this.isOwnProfile = isOwnProfile;
	}

	/**
	 * No field is validated; url, sampleUrl and fullHdUrl are independent strings, and any of them
	 * may be null.
	 */
	public static class DigitalReward implements Serializable {

		private String name;
		private String notAvailable;
		private String sampleUrl;
		private String url;
		private String fullHdUrl;

		public void setFullHdUrl(String fullHdUrl) {
			this.fullHdUrl = fullHdUrl;
		}

		public String getNotAvailable() {
			return notAvailable;
		}

		public String getSampleUrl() {
			return sampleUrl;
		}

		public String getUrl() {
			return url;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNotAvailable(String notAvailable) {
			this.notAvailable = notAvailable;
		}

		public void setSampleUrl(String sampleUrl) {
			this.sampleUrl = sampleUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Inherits description, id, title and Serializable from LevelInfoItem and adds a current level
	 * and a per-level table, so an instance fits anywhere a LevelInfoItem is expected.
	 */
	public static class LevelBonusInfoItem extends LevelInfoItem {

		private int currentLevel;
		/**
		 * Nothing here sorts these entries or checks that currentLevel matches the level of any of
		 * them.
		 */
		private LevelBonusInfoItem.LevelItem[] levelItems;

		/**
		 * Nested inside LevelBonusInfoItem, so from outside it is named
		 * MyProfileTabEntity.LevelBonusInfoItem.LevelItem; its level is an int while its text and
		 * value are strings.
		 */
		public static class LevelItem implements Serializable {

			private int level;
			private String text;
			private String value;

			public void setLevel(int level) {
				this.level = level;
			}

			public void setText(String text) {
				this.text = text;
			}

			public void setValue(String value) {
				this.value = value;
			}

			public int getLevel() {
				return level;
			}

			public String getText() {
				return text;
			}

			public String getValue() {
				return value;
			}
		}

		public int getCurrentLevel() {
			return currentLevel;
		}

		public LevelItem[] getLevelItems() {
			return levelItems;
		}

		public void setCurrentLevel(int currentLevel) {
			this.currentLevel = currentLevel;
		}

		public void setLevelItems(LevelItem[] levelItems) {
			this.levelItems = levelItems;
		}
	}

	// Level History Section Begin
	public static class LevelHistoryItem implements Serializable {

		/**
		 * Experience is a long and level an int, both stored as given; nothing checks that
		 * experience rises with level across the history array.
		 */
		private long experience;
		private int level;
		/**
		 * Typed as the base LevelInfoItem, so the array may also hold LevelBonusInfoItem
		 * instances; code that needs the bonus fields must test with instanceof before casting.
		 */
		private LevelInfoItem[] infoItems;
		/**
		 * Read through isLocked and written through setLocked; it defaults to false until set.
		 */
		private boolean isLocked;

		public long getExperience() {
			return experience;
		}

		public int getLevel() {
			return level;
		}

		public LevelInfoItem[] getInfoItems() {
			return infoItems;
		}

		public boolean isLocked() {
			return isLocked;
		}

		public void setExperience(long experience) {
			this.experience = experience;
		}

		public void setInfoItems(LevelInfoItem[] infoItems) {
			this.infoItems = infoItems;
		}

		public void setLocked(boolean isLocked) {
			this.isLocked = isLocked;
		}

		public void setLevel(int level) {
			this.level = level;
		}
	}

	// Level History Section End
	public static class LevelInfoItem implements Serializable {

		/**
		 * The id is a String, not a number, so comparing ids needs equals rather than ==.
		 */
		private String description;
		private String id;
		private String title;

		public String getDescription() {
			return description;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	public static class NewbornBonus implements Serializable {

		private String description;
		/**
		 * A long with no unit conversion here; the value set is the value returned, and the
		 * description beside it is null until set.
		 */
		private long timeLeft;

		public String getDescription() {
			return description;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}
	}
}
