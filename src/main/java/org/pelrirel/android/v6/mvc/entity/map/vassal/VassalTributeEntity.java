/*
 * Describes one vassal's tribute state: its id, name, coordinates and fortress level, its field
 * and garrison armies, trade and tribute income, available resources, and whether and at what
 * price it can reach the next level. The nested Resources class serves both the available
 * resources and the LevelUp price, holding gold, iron, stone and wood as longs. ArmyItem holds
 * count, type, name and description for both armies. Every accessor is final, and each nested
 * class carries its own serialVersionUID.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class VassalTributeEntity extends BaseEntity {
	private static final long serialVersionUID = -7864779367705975413L;
	/**
	 * This flag and levelUp are set independently; nothing here checks one against the other.
	 */
	private boolean canLevelUp;
	private Resources availableResources;
	private ArmyItem[] fieldArmy;
	private int fortressLevel;
	private ArmyItem[] garrisonArmy;
	/**
	 * Null until setLevelUp runs; holds the next level number and its price.
	 */
	private LevelUp levelUp;
	/**
	 * Three separate ints; nothing here derives tributeIncomeAll from the other two, so it is
	 * whatever value its setter was given.
	 */
	private int tradeIncome;
	private int tributeIncome;
	private int tributeIncomeAll;
	private int vassalId;
	private String vassalName;
	private int x;
	private int y;

	public final void setGarrisonArmy(ArmyItem[] garrisonArmy) {
		this.garrisonArmy = garrisonArmy;
	}

	public final void setLevelUp(LevelUp levelUp) {
		this.levelUp = levelUp;
	}

	public final void setTradeIncome(int tradeIncome) {
		this.tradeIncome = tradeIncome;
	}

	public final void setTributeIncome(int tributeIncome) {
		this.tributeIncome = tributeIncome;
	}

	public final void setTributeIncomeAll(int tributeIncomeAll) {
		this.tributeIncomeAll = tributeIncomeAll;
	}

	public final void setVassalId(int vassalId) {
		this.vassalId = vassalId;
	}

	public final void setVassalName(String vassalName) {
		this.vassalName = vassalName;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final boolean isCanLevelUp() {
		return canLevelUp;
	}

	public final Resources getAvailableResources() {
		return availableResources;
	}

	public final ArmyItem[] getFieldArmy() {
		return fieldArmy;
	}

	public final int getFortressLevel() {
		return fortressLevel;
	}

	public final ArmyItem[] getGarrisonArmy() {
		return garrisonArmy;
	}

	public final LevelUp getLevelUp() {
		return levelUp;
	}

	public final int getY() {
		return y;
	}

	public final int getTradeIncome() {
		return tradeIncome;
	}

	public final int getTributeIncome() {
		return tributeIncome;
	}

	public final int getTributeIncomeAll() {
		return tributeIncomeAll;
	}

	public final int getVassalId() {
		return vassalId;
	}

	public final String getVassalName() {
		return vassalName;
	}

	public final void setAvailableResources(Resources availableResources) {
		this.availableResources = availableResources;
	}

	public final void setCanLevelUp(boolean canLevelUp) {
		this.canLevelUp = canLevelUp;
	}

	public final void setFieldArmy(ArmyItem[] fieldArmy) {
		this.fieldArmy = fieldArmy;
	}

	public final void setFortressLevel(int fortressLevel) {
		this.fortressLevel = fortressLevel;
	}

	public final int getX() {
		return x;
	}

	/**
	 * Type is a string here, unlike the int type of the MoveArmyHoldingsEntity armies.
	 */
	public static class ArmyItem implements Serializable {
		private static final long serialVersionUID = -1507101373843340258L;
		private int count;
		private String description;
		private String name;
		private String type;

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final int getCount() {
			return count;
		}

		public final String getType() {
			return type;
		}
	}

	public static class LevelUp implements Serializable {
		private static final long serialVersionUID = 7084868849223923642L;
		/**
		 * Uses the same Resources type as availableResources, so price and stock compare field by
		 * field: a gold price of 500 against 1200 available gold leaves 700.
		 */
		private Resources price;
		/**
		 * A plain int, 0 until setNextLvl runs.
		 */
		private int nextLvl;

		public final int getNextLvl() {
			return nextLvl;
		}

		public final Resources getPrice() {
			return price;
		}

		public final void setNextLvl(int nextLvl) {
			this.nextLvl = nextLvl;
		}

		public final void setPrice(Resources price) {
			this.price = price;
		}
	}

	public static class Resources implements Serializable {
		private static final long serialVersionUID = -7763538931854289090L;
		/**
		 * Amounts are long, so values past the int limit of about 2.1 billion still fit.
		 */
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
