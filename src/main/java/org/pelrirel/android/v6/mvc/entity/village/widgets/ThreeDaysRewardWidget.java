/*
 * Three-day reward widget whose constructor sets the kind THREE_DAYS_REWARD and stores hasTimer as
 * true. Unlike HolidayEvent, a later setHasTimer(false) can still change that flag. It carries a
 * Reward of diamonds and ImperialItem items, three info texts, an integer status and a claimed
 * flag. markTimerElapsed works one way only, because no method sets timerElapsed back to false.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class ThreeDaysRewardWidget extends VillageWidget {
	private boolean timerElapsed;
	private Reward reward;
	private InfoTexts infoTexts;
	/**
	 * 0 until setRewardsStatus is called, and its values are not interpreted in this class.
	 */
	private int rewardsStatus;
	private boolean isClaimed;

	public ThreeDaysRewardWidget() {
		setWidgetType(VillageWidget.Type.THREE_DAYS_REWARD);
		setHasTimer(true);
	}

	public final InfoTexts getInfoTexts() {
		return infoTexts;
	}

	public final Reward getReward() {
		return reward;
	}

	public final int getRewardsStatus() {
		return rewardsStatus;
	}

	public final boolean isClaimed() {
		return isClaimed;
	}

	public final boolean isTimerElapsed() {
		return timerElapsed;
	}

	public final void setClaimed(boolean claimed) {
		isClaimed = claimed;
	}

	public final void setInfoTexts(InfoTexts texts) {
		infoTexts = texts;
	}

	public final void setReward(Reward reward) {
		this.reward = reward;
	}

	public final void setRewardsStatus(int status) {
		rewardsStatus = status;
	}

	/**
	 * Once called, isTimerElapsed returns true for the rest of the object's life.
	 */
	public final void markTimerElapsed() {
		timerElapsed = true;
	}

	/**
	 * Either member may be null when not set. getIoItems returns the array that was set, not a
	 * copy.
	 */
	public static class Reward implements Serializable {
		private Diamond diamondReward;
		private ImperialItem[] ioItems;

		public final Diamond getDiamondReward() {
			return diamondReward;
		}

		public final void setDiamondReward(Diamond diamondReward) {
			this.diamondReward = diamondReward;
		}

		public final void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		public final ImperialItem[] getIoItems() {
			return ioItems;
		}
	}

	/**
	 * Three fixed text slots, each null until set.
	 */
	public static class InfoTexts implements Serializable {
		private String infoText1;
		private String infoText2;
		private String infoText3;

		public final String getInfoText1() {
			return infoText1;
		}

		public final String getInfoText2() {
			return infoText2;
		}

		public final String getInfoText3() {
			return infoText3;
		}

		public final void setInfoText1(String infoText1) {
			this.infoText1 = infoText1;
		}

		public final void setInfoText2(String infoText2) {
			this.infoText2 = infoText2;
		}

		public final void setInfoText3(String infoText3) {
			this.infoText3 = infoText3;
		}
	}

	/**
	 * amount is an int and expirationTime is a long with no unit fixed here, and both default to
	 * 0.
	 */
	public static class Diamond implements Serializable {
		private int amount;
		private long expirationTime;

		public final int getAmount() {
			return amount;
		}

		public final long getExpirationTime() {
			return expirationTime;
		}

		public final void setAmount(int amount) {
			this.amount = amount;
		}

		public final void setExpirationTime(long expirationTime) {
			this.expirationTime = expirationTime;
		}
	}
}
