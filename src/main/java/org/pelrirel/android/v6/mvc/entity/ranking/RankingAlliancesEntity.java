/*
 * Holds one page of alliance rankings behind the RankingModel interface. getPlayers returns the
 * alliances array as RankingPlayerItem entries, and the page number, last-page flag and
 * own-alliance rank feed the interface's generic player-ranking methods. Each AlliancesItem adapts
 * one alliance row to the same player-item contract, so alliance rankings can go through the
 * player-ranking path.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingAlliancesEntity extends BaseEntity implements RankingModel {

	private static final long serialVersionUID = 6126849952211165825L;

	private AlliancesItem[] alliances;
	private int currentPage;
	private boolean isLastPage;
	private boolean isMyAllianceRankAvailable;
	private int myAllianceRank;

	/**
	 * Lets an alliance row stand in wherever a RankingPlayerItem is expected, so the player-list
	 * interface is reused for alliances.
	 */
	public static class AlliancesItem implements Serializable, RankingModel.RankingPlayerItem {

		private static final long serialVersionUID = -4533545926428918351L;
		private int id;
		private int memberCount;
		private int militaryPoints;
		private String name;
		private long points;
		private int rank;
		private int value;

		@Override
		public final int getRank() {
			return rank;
		}

		public final int getMemberCount() {
			return memberCount;
		}

		public final int getMilitaryPoints() {
			return militaryPoints;
		}

		public final long getPoints() {
			return points;
		}

		public final int getValue() {
			return value;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		@Override
		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPoints(long points) {
			this.points = points;
		}

		public final void setRank(int rank) {
			this.rank = rank;
		}

		public final void setValue(int value) {
			this.value = value;
		}

		/**
		 * Returns 0 for every row whatever its id; no field backs this value.
		 */
		@Override
		public final int getAllianceId() {
			return 0;
		}

	}

	/**
	 * Returns the AlliancesItem array itself through Java array covariance, so storing any other
	 * RankingPlayerItem type into the returned array throws ArrayStoreException.
	 */
	@Override
	public final RankingModel.RankingPlayerItem[] getPlayers() {
		return alliances;
	}

	@Override
	public final int getCurrentPage() {
		return currentPage;
	}

	@Override
	public final boolean isLastPage() {
		return isLastPage;
	}

	/**
	 * The interface names speak of the user, but these methods return the alliance fields
	 * isMyAllianceRankAvailable and myAllianceRank. The rank stays 0 until setMyAllianceRank runs.
	 */
	@Override
	public final boolean isMyRankAvailable() {
		return isMyAllianceRankAvailable;
	}

	@Override
	public final int getUserRank() {
		return myAllianceRank;
	}

	public final void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public final void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public final void setMyAllianceRankAvailable(boolean isMyAllianceRankAvailable) {
		this.isMyAllianceRankAvailable = isMyAllianceRankAvailable;
	}

	public final void setMyAllianceRank(int myAllianceRank) {
		this.myAllianceRank = myAllianceRank;
	}
}
