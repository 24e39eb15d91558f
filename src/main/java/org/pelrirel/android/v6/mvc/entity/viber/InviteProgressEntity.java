/*
 * BaseEntity subclass describing invite progress. It holds the accepted invitation count, a
 * current step number and an array of Step milestones. Each Step has a step number, an int reward,
 * a claimed flag and a chest type id. currentStep has only a setter, so callers read progress
 * through getSteps and getAcceptedInvitationCount. InviteFriendEntity and RankingEntity both embed
 * this type.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InviteProgressEntity extends BaseEntity {

	public static class Step implements Serializable {

		private static final long serialVersionUID = -8985095978845741237L;
		private int step;
		private int reward;
		/**
		 * False until setRewardClaimed(true); the accessors drop the field's is prefix.
		 */
		private boolean isRewardClaimed;
		private int chestTypeId;

		public final int getChestTypeId() {
			return chestTypeId;
		}

		public final int getReward() {
			return reward;
		}

		public final int getStep() {
			return step;
		}

		public final boolean isRewardClaimed() {
			return isRewardClaimed;
		}

		public final void setChestTypeId(int chestTypeId) {
			this.chestTypeId = chestTypeId;
		}

		public final void setReward(int reward) {
			this.reward = reward;
		}

		public final void setRewardClaimed(boolean isRewardClaimed) {
			this.isRewardClaimed = isRewardClaimed;
		}

		public final void setStep(int step) {
			this.step = step;
		}
	}
	private static final long serialVersionUID = -8380575016444582893L;
	private int acceptedInvitationCount;
	private int currentStep;
	/**
	 * Stored by reference, and null until setSteps is called.
	 */
	private Step[] steps;

	public final int getAcceptedInvitationCount() {
		return acceptedInvitationCount;
	}

	public final Step[] getSteps() {
		return steps;
	}

	public final void setAcceptedInvitationCount(int acceptedInvitationCount) {
		this.acceptedInvitationCount = acceptedInvitationCount;
	}

	public final void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public final void setSteps(Step[] steps) {
		this.steps = steps;
	}
}
