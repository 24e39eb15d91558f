/*
 * Describes the tavern home menu. The daily quest, game of luck, noble tokens and wheel of fortune
 * entries each record whether they are shown and whether they carry a notification. A nested
 * object holds video-viewing state. The wheel entry extends the basic menu item with a
 * remaining-spin count, so code that handles plain menu items can also take the wheel entry.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TavernHomeMenuEntity extends BaseEntity {

	private static final long serialVersionUID = 4759520260622659132L;

	/**
	 * Each getter returns the stored object itself, or null when that entry was never set.
	 */
	public final TavernMenuItem getDailyQuest() {
		return dailyQuest;
	}

	public final FyberInfo getFyberInfo() {
        return fyberInfo;
    }

	public final TavernMenuItem getGameOfLuck() {
		return gameOfLuck;
	}

	public final TavernMenuItem getNobleTokens() {
		return nobletokens;
	}

	public final WheelMenuItem getWheelOfFortune() {
		return wheelOfFortune;
	}

	public final void setDailyQuest(TavernMenuItem dailyQuest) {
		this.dailyQuest = dailyQuest;
	}

	public final void setFyberInfo(FyberInfo fyberInfo) {
        this.fyberInfo = fyberInfo;
    }

	public final void setGameOfLuck(TavernMenuItem gameOfLuck) {
		this.gameOfLuck = gameOfLuck;
	}

	public final void setNobleTokens(TavernMenuItem nobleTokens) {
		this.nobletokens = nobletokens;
	}

	public final void setWheelOfFortune(WheelMenuItem wheelOfFortune) {
		this.wheelOfFortune = wheelOfFortune;
	}

	/**
	 * These objects are reached only through the getters and setters above, and each field is
	 * independent of the others.
	 */
	private TavernMenuItem dailyQuest;
	private FyberInfo fyberInfo;
	private TavernMenuItem gameOfLuck;
	private TavernMenuItem nobletokens;
	private WheelMenuItem wheelOfFortune;

	public static class TavernMenuItem implements Serializable {

		private static final long serialVersionUID = 7774014405116212834L;

		public final boolean getHasNotification() {
			return hasNotification;
		}

		public final void setHasNotification(boolean hasNotification) {
			this.hasNotification = hasNotification;
		}

		public final void setShow(boolean show) {
			this.show = show;
		}

		public final boolean isShow() {
			return show;
		}

		/**
		 * Both flags default to false, so an item starts hidden and without a notification until
		 * its setters run.
		 */
		private boolean show;
		private boolean hasNotification;
	}

	/**
	 * Adds a remaining-spin count to the shown and notification flags; since it is a subclass, a
	 * wheel entry fits anywhere a plain menu item is expected.
	 */
	public static class WheelMenuItem extends TavernMenuItem {

		private static final long serialVersionUID = 2824032645693949880L;

		public final int getSpinLeft() {
			return spinLeft;
		}

		public final void setSpinLeft(int spinLeft) {
			this.spinLeft = spinLeft;
		}

		/**
		 * Defaults to 0 and is stored without a bounds check, so negative values are kept as
		 * given.
		 */
		private int spinLeft;
	}

	/**
	 * Holds video-viewing state: a flag for whether viewing is allowed and an integer video
	 * amount.
	 */
	public static class FyberInfo implements Serializable {

		public final boolean isCanView() {
            return canView;
        }

		public final int getVideoAmount() {
            return videoAmount;
        }

		public final void setCanView(boolean canView) {
            this.canView = canView;
        }

		public final void setVideoAmount(int videoAmount) {
            this.videoAmount = videoAmount;
        }

		/**
		 * canView defaults to false and videoAmount to 0 when the setters are not called.
		 */
		private boolean canView;
		private int videoAmount;
	}

}
