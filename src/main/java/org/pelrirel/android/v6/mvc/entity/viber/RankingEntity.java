/*
 * BaseEntity subclass for a ranking page. It holds an array of RankingItem rows, an isLastPage
 * flag and the InviteProgressEntity also used by InviteFriendEntity. Each row keeps rank, name,
 * avatar, ioLevel and playerId. equals compares only playerId, and hashCode returns that int
 * unchanged. Rows for playerId 42 at ranks 3 and 5 are therefore equal, and a HashSet keeps just
 * one of them.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingEntity extends BaseEntity {

	public static class RankingItem implements Serializable {

		private static final long serialVersionUID = 1632073262922787366L;
		private int rank;
		private String avatarUrl;
		private int ioLevel;
		private String name;
		/**
		 * Sole identity key for equals and hashCode; it has a setter but no getter.
		 */
		private int playerId;

		public final String getAvatarUrl() {
			return avatarUrl;
		}

		public final int getIoLevel() {
			return ioLevel;
		}

		public final String getName() {
			return name;
		}

		public final int getRank() {
			return rank;
		}

		public final void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public final void setIoLevel(int ioLevel) {
			this.ioLevel = ioLevel;
		}

		public final void setName(String name) {
			this.name = name;
		}

		@Override
		public final boolean equals(Object o) {
			// Null yields false; rank, name, avatarUrl and ioLevel play no part in the result.
			if (o == null) {
				return false;
			}
			RankingItem other = (RankingItem) o;
			return playerId == other.playerId;
		}

		public final void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public final void setRank(int rank) {
			this.rank = rank;
		}

		@Override
		public final int hashCode() {
			// Hashes only by playerId, matching equals.
			return playerId;
		}
	}

	private static final long serialVersionUID = 7161387270678206902L;
	private RankingItem[] rankingItems;
	private boolean isLastPage;
	private InviteProgressEntity inviteProgress;

	public final InviteProgressEntity getInviteProgress() {
		return inviteProgress;
	}

	public final RankingItem[] getRankingItems() {
		return rankingItems;
	}

	public final boolean isLastPage() {
		return isLastPage;
	}

	public final void setInviteProgress(InviteProgressEntity inviteProgress) {
		this.inviteProgress = inviteProgress;
	}

	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public final void setRankingItems(RankingItem[] rankingItems) {
		this.rankingItems = rankingItems;
	}
}
