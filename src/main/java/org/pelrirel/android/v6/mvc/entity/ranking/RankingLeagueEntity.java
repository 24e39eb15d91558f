/*
 * Holds one page of a league ranking as plain values: the league shown with its page position and
 * descriptive texts, a current user and a target user with their league and page, and an array of
 * player rows. Every nested type is a mutable bean whose private fields change only through its
 * setters, so the object is filled by calling setters and then read through getters, with nothing
 * computed or checked in between. BattleOfTheDayItem also exposes its fields through the
 * LabelProvider methods, so a player's battles can be listed by code that only knows that
 * interface.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.info.LabelProvider;

/**
 * No constructor is declared, so every field starts as null, 0 or false until its setter runs, and
 * readers must cope with a page that was never filled.
 */
public class RankingLeagueEntity extends BaseEntity {

	/**
	 * If instances are serialized, changing this value makes forms written with the old value fail
	 * to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 3312743964751192650L;

	/**
	 * The league shown on this page, with its paging state and its descriptive Info.
	 */
	private League currentLeague;
	/**
	 * currentUser and targetUser share the User type, so each carries its own league id and page;
	 * nothing here ties either of them to currentLeague.
	 */
	private User currentUser;
	/**
	 * Rows of the page in the order they were set; the array is stored and returned as the same
	 * reference, so changes made through getRanking show up in this entity.
	 */
	private Player[] ranking;
	private User targetUser;

	/**
	 * Paging state of the league page: leagueId, page and isLastPage are stored exactly as given,
	 * with no range check, so a negative page or id is kept unchanged.
	 */
	public static class League implements Serializable {
		private static final long serialVersionUID = 1022479778572239811L;

		private Info info;
		/**
		 * The only end-of-list signal here, since the entity holds no page count; a caller paging
		 * forward has nothing else to stop on.
		 */
		private boolean isLastPage;
		private int leagueId;
		private int page;

		public final Info getInfo() {
			return info;
		}

		public final int getLeagueId() {
			return leagueId;
		}

		public final int getPage() {
			return page;
		}

		public final boolean isLastPage() {
			return isLastPage;
		}

		public final void setInfo(Info info) {
			this.info = info;
		}

		public final void setLastPage(boolean isLastPage) {
			this.isLastPage = isLastPage;
		}

		public final void setLeagueId(int leagueId) {
			this.leagueId = leagueId;
		}

		public final void setPage(int page) {
			this.page = page;
		}
	}

	/**
	 * Identifies a user by userId together with the league and page that user sits on; userId is
	 * long while leagueId and page are int.
	 */
	public static class User implements Serializable {
		private static final long serialVersionUID = -8872612714715788234L;

		private int leagueId;
		private int page;
		private long userId;

		public final int getLeagueId() {
			return leagueId;
		}

		public final int getPage() {
			return page;
		}

		public final long getUserId() {
			return userId;
		}

		public final void setLeagueId(int leagueId) {
			this.leagueId = leagueId;
		}

		public final void setPage(int page) {
			this.page = page;
		}

		public final void setUserId(long userId) {
			this.userId = userId;
		}
	}

	/**
	 * Four text fields describing a league, each returned exactly as set and null if never set.
	 */
	public static class Info implements Serializable {
		private static final long serialVersionUID = -2134832274371539235L;

		private String information;
		private String name;
		private String requirement;
		private String top;

		public final String getInformation() {
			return information;
		}

		public final String getRequirement() {
			return requirement;
		}

		public final String getTop() {
			return top;
		}

		public final void setInformation(String information) {
			this.information = information;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRequirement(String requirement) {
			this.requirement = requirement;
		}

		public final void setTop(String top) {
			this.top = top;
		}

		public final String getName() {
			return name;
		}
	}

	/**
	 * One ranking row. Most numeric scores are long, but honor, rank, status, militaryRank,
	 * greatPersonAge and battlesOfTheDayCount are int, so values above Integer.MAX_VALUE cannot be
	 * held in those six.
	 */
	public static class Player implements Serializable {
		private static final long serialVersionUID = -3245254408226445983L;

		private long allianceId;
		private String allianceName;
		/**
		 * Battles are kept both as an array and as a separate count with its own setter, so
		 * battlesOfTheDayCount need not equal the array length.
		 */
		private BattleOfTheDayItem[] battleOfTheDayItems;
		private long battleRating;
		private int battlesOfTheDayCount;
		private long buildPoints;
		private String coutryCode;
		private String coutryName;
		private int greatPersonAge;
		private String greatPersonName;
		private int honor;
		/**
		 * id is long here, while the RankingPlayerItem rows of RankingPlayersEntity use int ids.
		 */
		private long id;
		private long imperialRange;
		private String ioLevel;
		private long militaryPoints;
		private int militaryRank;
		private String name;
		private String playerDescription;
		private long points;
		private long prosperity;
		private int rank;
		private int status;
		private long techPoints;
		private String viewCoutryCode;
		private String viewCoutryName;

		public final void setBattleRating(long battleRating) {
			this.battleRating = battleRating;
		}

		public final void setBattlesOfTheDayCount(int battlesOfTheDayCount) {
			this.battlesOfTheDayCount = battlesOfTheDayCount;
		}

		public final void setBuildPoints(long buildPoints) {
			this.buildPoints = buildPoints;
		}

		public final void setCoutryCode(String coutryCode) {
			this.coutryCode = coutryCode;
		}

		public final void setCoutryName(String coutryName) {
			this.coutryName = coutryName;
		}

		public final void setGreatPersonAge(int greatPersonAge) {
			this.greatPersonAge = greatPersonAge;
		}

		public final void setGreatPersonName(String greatPersonName) {
			this.greatPersonName = greatPersonName;
		}

		public final void setHonor(int honor) {
			this.honor = honor;
		}

		public final void setId(long id) {
			this.id = id;
		}

		public final void setImperialRange(long imperialRange) {
			this.imperialRange = imperialRange;
		}

		public final void setIoLevel(String ioLevel) {
			this.ioLevel = ioLevel;
		}

		public final void setMilitaryPoints(long militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public final int getRank() {
			return rank;
		}

		public final void setMilitaryRank(int militaryRank) {
			this.militaryRank = militaryRank;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPlayerDescription(String playerDescription) {
			this.playerDescription = playerDescription;
		}

		public final long getAllianceId() {
			return allianceId;
		}

		public final void setPoints(long points) {
			this.points = points;
		}

		public final String getAllianceName() {
			return allianceName;
		}

		public final BattleOfTheDayItem[] getBattleOfTheDayItems() {
			return battleOfTheDayItems;
		}

		public final void setProsperity(long prosperity) {
			this.prosperity = prosperity;
		}

		public final long getBattleRating() {
			return battleRating;
		}

		public final int getBattlesOfTheDayCount() {
			return battlesOfTheDayCount;
		}

		public final long getBuildPoints() {
			return buildPoints;
		}

		public final void setRank(int rank) {
			this.rank = rank;
		}

		public final int getGreatPersonAge() {
			return greatPersonAge;
		}

		public final String getName() {
			return name;
		}

		public final String getGreatPersonName() {
			return greatPersonName;
		}

		public final void setStatus(int status) {
			this.status = status;
		}

		public final int getHonor() {
			return honor;
		}

		public final void setTechPoints(long techPoints) {
			this.techPoints = techPoints;
		}

		public final long getId() {
			return id;
		}

		public final void setViewCoutryName(String viewCoutryName) {
			this.viewCoutryName = viewCoutryName;
		}

		public final void setViewCoutryCode(String viewCoutryCode) {
			this.viewCoutryCode = viewCoutryCode;
		}

		public final long getImperialRange() {
			return imperialRange;
		}

		public final String getIoLevel() {
			return ioLevel;
		}

		public final long getMilitaryPoints() {
			return militaryPoints;
		}

		public final String getPlayerDescription() {
			return playerDescription;
		}

		public final long getPoints() {
			return points;
		}

		public final long getProsperity() {
			return prosperity;
		}

		public final int getStatus() {
			return status;
		}

		public final long getTechPoints() {
			return techPoints;
		}

		public final void setAllianceId(long allianceId) {
			this.allianceId = allianceId;
		}

		public final void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public final void setBattleOfTheDayItems(
				BattleOfTheDayItem[] battleOfTheDayItems) {
			this.battleOfTheDayItems = battleOfTheDayItems;
		}
	}

	/**
	 * Adapts a battle record to LabelProvider: getTitle returns enemy, getSubtitle returns date
	 * and getIndex returns points. For example, after setEnemy and setDate with two texts and
	 * setPoints(40), getIndex returns 40 and the two label methods return those texts unchanged.
	 */
	public static class BattleOfTheDayItem implements Serializable, LabelProvider {
		private static final long serialVersionUID = -3940401462819012989L;

		private String date;
		private String enemy;
		private int points;

		@Override
		public final String getTitle() {
			return enemy;
		}

		public final void setDate(String date) {
			this.date = date;
		}

		public final void setEnemy(String enemy) {
			this.enemy = enemy;
		}

		public final void setPoints(int points) {
			this.points = points;
		}

		/**
		 * The index handed to LabelProvider callers is the battle's points value, not a position
		 * in any list.
		 */
		@Override
		public final int getIndex() {
			return points;
		}

		@Override
		public final String getSubtitle() {
			return date;
		}
	}

	public final League getCurrentLeague() {
		return currentLeague;
	}

	public final User getCurrentUser() {
		return currentUser;
	}

	/**
	 * Returns the stored array itself, or null when setRanking was never called.
	 */
	public final Player[] getRanking() {
		return ranking;
	}

	public final User getTargetUser() {
		return targetUser;
	}

	public final void setCurrentLeague(League currentLeague) {
		this.currentLeague = currentLeague;
	}

	public final void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Stores the given array without copying; passing null makes getRanking return null.
	 */
	public final void setRanking(Player[] ranking) {
		this.ranking = ranking;
	}

	public final void setTargetUser(User targetUser) {
		this.targetUser = targetUser;
	}
}
