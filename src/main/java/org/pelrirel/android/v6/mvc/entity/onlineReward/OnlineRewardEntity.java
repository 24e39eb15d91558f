/*
 * Carries reward state: a claim flag, a reward id, a remaining time and an array of reward
 * entries, each entry pairing a type string with an amount. Setters store values as given and
 * getters hand them back, so the array is shared by reference with whoever set it.
 */
package org.pelrirel.android.v6.mvc.entity.onlineReward;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class OnlineRewardEntity extends BaseEntity {

	private static final long serialVersionUID = 1346665826801647916L;
	public final int getOnlineRewardId() {
		return onlineRewardId;
	}

	public final OnlineReward[] getOnlineReward() {
		return onlineReward;
	}

	public final long getTimeLeft() {
		return timeLeft;
	}

	private boolean canCalim;
	private int onlineRewardId;
	private OnlineReward[] onlineReward;
	private long timeLeft;

	public final void setCanCalim(boolean canCalim) {
		this.canCalim = canCalim;
	}

	public final void setOnlineRewardId(int onlineRewardId) {
		this.onlineRewardId = onlineRewardId;
	}

	public final void setOnlineReward(OnlineReward[] onlineReward) {
		this.onlineReward = onlineReward;
	}

	public final void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	/**
	 * Implements Serializable, which Java serialization requires of every object held in the
	 * onlineReward array.
	 */
	public static class OnlineReward implements Serializable {
		private static final long serialVersionUID = 9176030932796330723L;
		private long amount;
		private String type;

		public final long getAmount() {
			return amount;
		}

		public final void setAmount(long amount) {
			this.amount = amount;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final String getType() {
			return type;
		}

		/**
		 * Joins type and amount with one space. For example, type "gold" with amount 500 gives
		 * "gold 500", and a null type prints as "null 500".
		 */
		@Override
		public final String toString() {
			return type + " " + amount;
		}
	}

}
