/*
 * BaseEntity subclass for inviting friends. It bundles a reward of four resource amounts, a page
 * of InviteEntity candidates, the shared InviteProgressEntity and an isLastPage flag.
 * InvitationReward and InviteEntity are static nested Serializable holders. InviteEntity identity
 * rests on viberId alone. Two entries with the same viberId but different names or avatars are
 * equal and collapse to one in a HashSet or as HashMap keys.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InviteFriendEntity extends BaseEntity {

	/**
	 * Amounts are long, so values past the int limit of 2147483647 still fit, and each unset
	 * amount reads as 0.
	 */
	public static class InvitationReward implements Serializable {

		private static final long serialVersionUID = -7275388601855597021L;
		private long wood;
		private long iron;
		private long gold;
		private long stone;

		public final long getGold() {
			return gold;
		}

		public final long getIron() {
			return iron;
		}

		public final long getStone() {
			return stone;
		}

		public final long getWood() {
			return wood;
		}

		public final void setGold(long gold) {
			this.gold = gold;
		}

		public final void setIron(long iron) {
			this.iron = iron;
		}

		public final void setStone(long stone) {
			this.stone = stone;
		}

		public final void setWood(long wood) {
			this.wood = wood;
		}
	}

	public static class InviteEntity implements Serializable {

		private static final long serialVersionUID = -5270936643981902416L;
		private String viberId;
		private String name;
		private String avatarUrl;

		public final String getAvatarUrl() {
			return avatarUrl;
		}

		public final String getViberId() {
			return viberId;
		}

		public final void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setViberId(String viberId) {
			this.viberId = viberId;
		}

		@Override
		public final boolean equals(Object o) {
			// A null argument returns false before any field is touched.
			if (o == null) {
				return false;
			}
			InviteEntity other = (InviteEntity) o;
			// Only viberId is compared, and name and avatarUrl are ignored: entries with viberId
			// "a" and names "x" and "y" are equal.
			return viberId.equals(other.viberId);
		}

		@Override
		public final int hashCode() {
			// Throws NullPointerException if viberId is null. The hash depends on viberId alone,
			// matching equals.
			return viberId.hashCode();
		}

		public final String getName() {
			return name;
		}
	}

	private static final long serialVersionUID = -2769420547207596044L;
	private InvitationReward invitationReward;
	private InviteEntity[] inviteEntities;
	/**
	 * Same InviteProgressEntity type that RankingEntity carries, so both responses expose progress
	 * in one shape.
	 */
	private InviteProgressEntity inviteProgress;
	private boolean isLastPage;

	public final InvitationReward getInvitationReward() {
		return invitationReward;
	}

	public final InviteEntity[] getInviteEntities() {
		return inviteEntities;
	}

	public final InviteProgressEntity getInviteProgress() {
		return inviteProgress;
	}

	public final boolean isLastPage() {
		return isLastPage;
	}

	public final void setInvitationReward(InvitationReward invitationReward) {
		this.invitationReward = invitationReward;
	}

	public final void setInviteEntities(InviteEntity[] inviteEntities) {
		this.inviteEntities = inviteEntities;
	}

	public final void setInviteProgress(InviteProgressEntity inviteProgress) {
		this.inviteProgress = inviteProgress;
	}

	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
}
