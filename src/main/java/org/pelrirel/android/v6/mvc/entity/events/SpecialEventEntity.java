/*
 * Holds the state of a special event screen: name, goal, description lines, state, participant
 * count, a timer, a ranked list of users, the current user's rank, reward tiers and a JollyInfo
 * block with a kill count and a time to the next spawn. Nested classes carry each part, and the
 * rewards reuse WorldBossEntity.Item for their item lists. Values pass through setters and getters
 * unchanged. None of these classes declares serialVersionUID, so each class's stream version is
 * derived from its shape.
 */
package org.pelrirel.android.v6.mvc.entity.events;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class SpecialEventEntity extends BaseEntity {

	/**
	 * Each array element is one description entry, and the getter returns the same array reference
	 * that was set.
	 */
	private String[] description;
    private int eventId;
	private String eventName;
	private String goal;
	private boolean hasNext;

	/**
	 * This is null unless setJollyInfo is called, so readers of getJollyInfo have to handle null.
	 */
	private JollyInfo jollyInfo;
	private int participants;
	private SpecialEventRewardItem[] rewards;

	/**
	 * state is a bare int with no constants here, so its meaning depends on the code that sets it.
	 */
	private int state;
	private TimerInfo timerInfo;
	private UserItem[] userItems;
	private UserRankInfo userRankInfo;

	public final void setParticipants(int participants) {
		this.participants = participants;
	}

	public final void setRewards(SpecialEventRewardItem[] rewards) {
		this.rewards = rewards;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setTimerInfo(TimerInfo timerInfo) {
		this.timerInfo = timerInfo;
	}

	public final void setUserItems(UserItem[] userItems) {
		this.userItems = userItems;
	}

	public final void setUserRankInfo(UserRankInfo userRankInfo) {
		this.userRankInfo = userRankInfo;
	}

	public final String[] getDescription() {
		return description;
	}

	public final String getGoal() {
		return goal;
	}

	public final JollyInfo getJollyInfo() {
		return jollyInfo;
	}

	public final int getParticipants() {
		return participants;
	}

	public final SpecialEventRewardItem[] getRewards() {
		return rewards;
	}

	public final TimerInfo getTimerInfo() {
		return timerInfo;
	}

	public final UserItem[] getUserItems() {
		return userItems;
	}

	public final UserRankInfo getUserRankInfo() {
		return userRankInfo;
	}

	public final boolean isHasNext() {
		return hasNext;
	}

	public final void setDescription(String[] description) {
		this.description = description;
	}

    public final void setEventId(int eventId) {
        this.eventId = eventId;
    }

	public final void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public final void setGoal(String goal) {
		this.goal = goal;
	}

	public final void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public final void setJollyInfo(JollyInfo jollyInfo) {
		this.jollyInfo = jollyInfo;
	}

	public static class SpecialEventRewardItem implements Serializable {

		/**
		 * fromRank and toRank are stored independently, and their order is whatever the caller
		 * set.
		 */
		private int fromRank;
		private WorldBossEntity.Item[] items;

		/**
		 * This flag is set only by the constructor and has no setter, so an item's header status
		 * is fixed for its whole lifetime.
		 */
		private boolean isHeader;

		private String text;

		private int toRank;

		private int type;

		/**
		 * This is the only constructor, so no no-argument form exists and any code that builds an
		 * item must pass the header flag.
		 */
		public SpecialEventRewardItem(boolean isHeader) {
			this.isHeader = isHeader;
		}

		public final int getFromRank() {
			return fromRank;
		}

		public final WorldBossEntity.Item[] getItems() {
			return items;
		}

		public final int getToRank() {
			return toRank;
		}

		public final boolean isHeader() {
			return isHeader;
		}

		public final void setFromRank(int fromRank) {
			this.fromRank = fromRank;
		}

		public final void setItems(WorldBossEntity.Item[] items) {
			this.items = items;
		}

		public final void setText(String text) {
			this.text = text;
		}

		public final int getType() {
			return type;
		}

		public final void setToRank(int toRank) {
			this.toRank = toRank;
		}

		public final void setType(int type) {
			this.type = type;
		}
	}

	public static class UserItem implements Serializable {

		/**
		 * Rank, points and ids are strings here, so any numeric comparison or sort needs parsing
		 * first. UserRankInfo keeps userId as an int, so matching a UserItem to it means
		 * converting one side.
		 */
		private String nextRank;
		private String points;
		private String rank;
		private String userId;
		private String userName;

		public final String getPoints() {
			return points;
		}

		public final String getRank() {
			return rank;
		}

		public final String getUserId() {
			return userId;
		}

		public final String getUserName() {
			return userName;
		}

		public final void setNextRank(String nextRank) {
			this.nextRank = nextRank;
		}

		public final void setPoints(String points) {
			this.points = points;
		}

		public final void setRank(String rank) {
			this.rank = rank;
		}

		public final void setUserId(String userId) {
			this.userId = userId;
		}

		public final void setUserName(String userName) {
			this.userName = userName;
		}
	}

	public static class UserRankInfo implements Serializable {

		private int page;
		private String points;
		private String rank;
		private int userId;
		private String userName;

		public final String getPoints() {
			return points;
		}

		public final String getRank() {
			return rank;
		}

		public final int getUserId() {
			return userId;
		}

		public final String getUserName() {
			return userName;
		}

		public final void setPage(int page) {
			this.page = page;
		}

		public final void setPoints(String points) {
			this.points = points;
		}

		public final void setRank(String rank) {
			this.rank = rank;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}

		public final void setUserName(String userName) {
			this.userName = userName;
		}
	}

	public static class TimerInfo implements Serializable {

		private String text;
		/**
		 * timeLeft is a long with no unit fixed in this class, and text is kept beside it exactly
		 * as set.
		 */
		private long timeLeft;

		public final long getTimeLeft() {
			return timeLeft;
		}

		public final void setText(String text) {
			this.text = text;
		}

		public final void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public final String getText() {
			return text;
		}
	}

	public static class JollyInfo implements Serializable {

		private int killed;
		/**
		 * nextSpawnIn is a long and killed is an int, and both stay 0 until they are set.
		 */
		private long nextSpawnIn;

		public final int getKilled() {
			return killed;
		}

		public final long getNextSpawnIn() {
			return nextSpawnIn;
		}

		public final void setKilled(int killed) {
			this.killed = killed;
		}

		public final void setNextSpawnIn(long nextSpawnIn) {
			this.nextSpawnIn = nextSpawnIn;
		}
	}
}
