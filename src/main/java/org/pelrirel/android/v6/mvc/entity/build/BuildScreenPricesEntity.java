/*
 * Holds the price list for a building's levels. Each LevelsInfoItem pairs a level number with its
 * resource cost and a list of effects. The array and the nested objects are stored and returned by
 * reference with no checks, and fields that are never set stay null or zero.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BuildScreenPricesEntity extends BaseEntity {

	private static final long serialVersionUID = -6582121598542418560L;

	private LevelsInfoItem[] levelsInfo;

	public final LevelsInfoItem[] getLevelsInfo() {
		return this.levelsInfo;
	}

	public final void setLevelsInfo(LevelsInfoItem[] levelsInfo) {
		this.levelsInfo = levelsInfo;
	}

	/**
	 * level is a plain int. Nothing orders or validates the array by level, so entries keep the
	 * order in which they were set.
	 */
	public static class LevelsInfoItem implements Serializable {

		private static final long serialVersionUID = 537231296669629651L;

		private Cost cost;
		private Effect[] effects;
		private int level;

		public final Cost getCost() {
			return this.cost;
		}

		public final Effect[] getEffects() {
			return this.effects;
		}

		public final void setCost(Cost cost) {
			this.cost = cost;
		}

		public final void setEffects(Effect[] effects) {
			this.effects = effects;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final int getLevel() {
			return this.level;
		}

		/**
		 * Four resource amounts as long. It has the same shape as
		 * BuildScreenEntity.AvailableResources but is a separate type.
		 */
		public static class Cost implements Serializable {

			// SERIALIZATION IDENTIFIER
			private static final long serialVersionUID = 1723814550061313404L;

			private long gold;
			private long iron;
			private long stone;
			private long wood;

			public final long getWood() {
				return this.wood;
			}

			public final long getIron() {
				return this.iron;
			}

			public final long getGold() {
				return this.gold;
			}

			public final long getStone() {
				return this.stone;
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
		 * Effect name and value are both kept as text, so the value is returned exactly as set,
		 * with no numeric parsing.
		 */
		public static class Effect implements Serializable {

			private String name;
			private String value;

			public final void setName(String name) {
				this.name = name;
			}

			public final void setValue(String value) {
				this.value = value;
			}

			public final String getValue() {
				return this.value;
			}
		}
	}
}
