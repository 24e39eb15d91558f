/*
 * Carries the data for annexing a city: one HoldingInfo with two description texts, the resources
 * on hand and the resources the annexation needs. Both resource types keep four separate long
 * amounts (gold, iron, stone and wood) and only store and return them, so any comparison of
 * available against required amounts happens outside these classes. The holding info is null until
 * setHoldingInfo is called, so readers must check it before walking into the nested objects.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexCityEntity extends BaseEntity {

	private static final long serialVersionUID = 7892736979514950576L;
	/**
	 * Null by default; getHoldingInfo returns the same object that was set, so changes made
	 * through either reference are shared.
	 */
	private HoldingInfo holdingInfo;

	public final HoldingInfo getHoldingInfo() {
		return holdingInfo;
	}

	public final void setHoldingInfo(HoldingInfo holdingInfo) {
		this.holdingInfo = holdingInfo;
	}

	public static class HoldingInfo implements Serializable {

		private static final long serialVersionUID = 8867561351838306317L;
		/**
		 * Separate texts for the two ways of annexing; either one stays null if never set.
		 */
		private String annexByForceDescription;
		private String annexPeacefullyDescription;
		private AvailableResources availableResources;
		private RequiredResources requiredResources;

		public final String getAnnexByForceDescription() {
			return annexByForceDescription;
		}

		public final String getAnnexPeacefullyDescription() {
			return annexPeacefullyDescription;
		}

		public final AvailableResources getAvailableResources() {
			return availableResources;
		}

		public final RequiredResources getRequiredResources() {
			return requiredResources;
		}

		public final void setAnnexByForceDescription(String annexByForceDescription) {
			this.annexByForceDescription = annexByForceDescription;
		}

		public final void setAnnexPeacefullyDescription(String annexPeacefullyDescription) {
			this.annexPeacefullyDescription = annexPeacefullyDescription;
		}

		public final void setAvailableResources(AvailableResources availableResources) {
			this.availableResources = availableResources;
		}

		public final void setRequiredResources(RequiredResources requiredResources) {
			this.requiredResources = requiredResources;
		}

		/**
		 * Amounts on hand, stored as long, so a value above the int range, such as 3,000,000,000
		 * gold, keeps its full value.
		 */
		public static class AvailableResources implements Serializable {

			private static final long serialVersionUID = 6136411245649604584L;
			private long gold;
			private long iron;
			private long stone;
			private long wood;

			public final long getWood() {
				return wood;
			}

			public final long getIron() {
				return iron;
			}

			public final long getGold() {
				return gold;
			}

			public final long getStone() {
				return stone;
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

		/**
		 * Has the same four fields as AvailableResources but is a distinct type, so one cannot be
		 * passed where the other is expected.
		 */
		public static class RequiredResources implements Serializable {

			private static final long serialVersionUID = -6596031523052556937L;
			private long gold;
			private long iron;
			private long stone;
			private long wood;

			public final long getWood() {
				return wood;
			}

			public final long getIron() {
				return iron;
			}

			public final long getGold() {
				return gold;
			}

			public final long getStone() {
				return stone;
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
	}
}
