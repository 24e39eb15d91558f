/*
 * Extends the shared nomads fields with reward content: a main title and text, a special title,
 * and a Rewards holder that splits rewards into main and special arrays. Both arrays are typed by
 * the marker interface Reward, implemented here by MainRewardItem, a rank span with items from
 * WorldBossEntity, and SpecialRewardItem, a title, description and image string. Section bundles a
 * title, a Reward array and a RewardType tag, so a main group and a special group can be handled
 * in one shape.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class NomadsRewardsEntity extends NomadsAbstractEntity {

	private static final long serialVersionUID = 6120059639191540391L;

	private String mainTitle;
	private String mainText;
	private Rewards rewards;
	private String specialTitle;

	public final String getMainText() {
		return mainText;
	}

	public final String getMainTitle() {
		return mainTitle;
	}

	public final Rewards getRewards() {
		return rewards;
	}

	public final String getSpecialTitle() {
		return specialTitle;
	}

	public final void setMainText(String mainText) {
		this.mainText = mainText;
	}

	public final void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public final void setRewards(Rewards rewards) {
		this.rewards = rewards;
	}

	public final void setSpecialTitle(String specialTitle) {
		this.specialTitle = specialTitle;
	}

	/**
	 * Both arrays are typed Reward[], so which concrete item class each one holds is up to whoever
	 * fills them.
	 */
	public static class Rewards implements Serializable {

		private Reward[] mainRewards;
		private Reward[] specialRewards;

		public final Reward[] getMainRewards() {
			return mainRewards;
		}

		public final Reward[] getSpecialRewards() {
			return specialRewards;
		}

		public final void setMainRewards(Reward[] mainRewards) {
			this.mainRewards = mainRewards;
		}

		public final void setSpecialRewards(Reward[] specialRewards) {
			this.specialRewards = specialRewards;
		}
	}

	public enum RewardType {
		MAIN, SPECIAL
	}

	/**
	 * Marker interface with no methods; it groups the two item classes so one array can hold
	 * either, and makes both Serializable.
	 */
	public static interface Reward extends Serializable {
	}

	public static class MainRewardItem implements Reward {
		/**
		 * fromRank and toRank give a span of ranks, for example 1 to 3, that share this items
		 * array.
		 */
		private int fromRank;

		private int toRank;
		private WorldBossEntity.Item[] items;

		public final int getFromRank() {
			return fromRank;
		}

		public final WorldBossEntity.Item[] getItems() {
			return items;
		}

		public final int getToRank() {
			return toRank;
		}

		public final void setFromRank(int fromRank) {
			this.fromRank = fromRank;
		}

		public final void setItems(WorldBossEntity.Item[] items) {
			this.items = items;
		}

		public final void setToRank(int toRank) {
			this.toRank = toRank;
		}
	}

	public static class SpecialRewardItem implements Reward {
		private static final long serialVersionUID = 9068293112816254126L;
		private String description;
		private String image;
		private String title;

		public final String getDescription() {
			return description;
		}

		public final String getImage() {
			return image;
		}

		public final String getTitle() {
			return title;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setImage(String image) {
			this.image = image;
		}

		public final void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * The fields are public and set once in the constructor but are not final, so they can still
	 * be reassigned later; the rewards array is stored by reference.
	 */
	public static class Section implements Serializable {

		public String title;
		public Reward[] rewards;
		/**
		 * MAIN or SPECIAL, matching the two arrays held in Rewards.
		 */
		public RewardType rewardType;

		public Section(String title, Reward[] rewards, RewardType rewardType) {
			this.title = title;
			this.rewards = rewards;
			this.rewardType = rewardType;
		}
	}
}
