package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Every field keeps its Java default (0, false or null) until its setter is called, so a 0 cannot
 * be told apart from a value that was never set.
 */
public class FarmsCurrentEntity extends BaseEntity {
	/**
	 * Changing this number breaks deserialization of instances serialized with the current value.
	 */
	private static final long serialVersionUID = -3499461432714588415L;

	/**
	 * Declares no serialVersionUID, so its serialized form depends on a computed default that
	 * changes when the class's members change.
	 */
	public static class BossBonus implements Serializable {

		private int bossBonusPercent;

		private int bossBonusTimeLeft;

		/**
		 * @return the bossBonusPercent
		 */
		public final int getBossBonusPercent() {
			return bossBonusPercent;
		}

		/**
		 * @return the bossBonusTimeLeft
		 */
		public final int getBossBonusTimeLeft() {
			return bossBonusTimeLeft;
		}

		/**
		 * @param bossBonusPercent
		 *            the bossBonusPercent to set
		 */
		public final void setBossBonusPercent(int bossBonusPercent) {
			this.bossBonusPercent = bossBonusPercent;
		}

		/**
		 * @param bossBonusTimeLeft
		 *            the bossBonusTimeLeft to set
		 */
		public final void setBossBonusTimeLeft(int bossBonusTimeLeft) {
			this.bossBonusTimeLeft = bossBonusTimeLeft;
		}
	}

	/**
	 * Same shape as BossBonus and likewise without an explicit serialVersionUID; it is a separate
	 * type from HousesCurrentEntity.ItemBonus, so the two cannot be assigned to each other.
	 */
	public static class ItemBonus implements Serializable {
		private int itemBonusPercent;

		private int itemBonusTimeLeft;

		/**
		 * @return the itemBonusPercent
		 */
		public final int getItemBonusPercent() {
			return itemBonusPercent;
		}

		/**
		 * @return the itemBonusTimeLeft
		 */
		public final int getItemBonusTimeLeft() {
			return itemBonusTimeLeft;
		}

		/**
		 * @param itemBonusPercent
		 *            the itemBonusPercent to set
		 */
		public final void setItemBonusPercent(int itemBonusPercent) {
			this.itemBonusPercent = itemBonusPercent;
		}

		/**
		 * @param itemBonusTimeLeft
		 *            the itemBonusTimeLeft to set
		 */
		public final void setItemBonusTimeLeft(int itemBonusTimeLeft) {
			this.itemBonusTimeLeft = itemBonusTimeLeft;
		}

	}

	/**
	 * Null unless setBossBonus is called; callers must check before reading the percent or time
	 * left.
	 */
	private BossBonus bossBonus;

	private int capacity;

	private int currentPopulation;

	private int importExport;

	/**
	 * Null unless setItemBonus is called, like bossBonus.
	 */
	private ItemBonus itemBonus;

	private int maximumPossiblePopulation;

	private int populationFromMigration;

	private int populationGrowthPerHour;

	private int populationLossesPerHour;

	private int totalCapacity;

	private int totalGrowthPerHour;

	/**
	 * Exposed as isMaxLevel and setMaxLevel, dropping the "is" prefix from the setter name.
	 */
	private boolean isMaxLevel;

	/**
	 * @param importExport
	 *            the importExport to set
	 */
	public final void setImportExport(int importExport) {
		this.importExport = importExport;
	}

	/**
	 * @param isMaxLevel
	 *            the isMaxLevel to set
	 */
	public final void setMaxLevel(boolean isMaxLevel) {
		this.isMaxLevel = isMaxLevel;
	}

	/**
	 * @param itemBonus
	 *            the itemBonus to set
	 */
	public final void setItemBonus(ItemBonus itemBonus) {
		this.itemBonus = itemBonus;
	}

	/**
	 * @param maximumPossiblePopulation
	 *            the maximumPossiblePopulation to set
	 */
	public final void setMaximumPossiblePopulation(
			int maximumPossiblePopulation) {
		this.maximumPossiblePopulation = maximumPossiblePopulation;
	}

	/**
	 * @param populationFromMigration
	 *            the populationFromMigration to set
	 */
	public final void setPopulationFromMigration(int populationFromMigration) {
		this.populationFromMigration = populationFromMigration;
	}

	/**
	 * @param populationGrowthPerHour
	 *            the populationGrowthPerHour to set
	 */
	public final void setPopulationGrowthPerHour(int populationGrowthPerHour) {
		this.populationGrowthPerHour = populationGrowthPerHour;
	}

	/**
	 * @param populationLossesPerHour
	 *            the populationLossesPerHour to set
	 */
	public final void setPopulationLossesPerHour(int populationLossesPerHour) {
		this.populationLossesPerHour = populationLossesPerHour;
	}

	/**
	 * @param totalCapacity
	 *            the totalCapacity to set
	 */
	public final void setTotalCapacity(int totalCapacity) {
		this.totalCapacity = totalCapacity;
	}

	/**
	 * @param totalGrowthPerHour
	 *            the totalGrowthPerHour to set
	 */
	public final void setTotalGrowthPerHour(int totalGrowthPerHour) {
		this.totalGrowthPerHour = totalGrowthPerHour;
	}

	/**
	 * @return the bossBonus
	 */
	public final BossBonus getBossBonus() {
		return bossBonus;
	}

	/**
	 * @return the capacity
	 */
	public final int getCapacity() {
		return capacity;
	}

	/**
	 * @return the currentPopulation
	 */
	public final int getCurrentPopulation() {
		return currentPopulation;
	}

	/**
	 * @return the importExport
	 */
	public final int getImportExport() {
		return importExport;
	}

	/**
	 * @return the itemBonus
	 */
	public final ItemBonus getItemBonus() {
		return itemBonus;
	}

	/**
	 * @return the maximumPossiblePopulation
	 */
	public final int getMaximumPossiblePopulation() {
		return maximumPossiblePopulation;
	}

	/**
	 * @return the populationFromMigration
	 */
	public final int getPopulationFromMigration() {
		return populationFromMigration;
	}

	/**
	 * @return the populationGrowthPerHour
	 */
	public final int getPopulationGrowthPerHour() {
		return populationGrowthPerHour;
	}

	/**
	 * @return the populationLossesPerHour
	 */
	public final int getPopulationLossesPerHour() {
		return populationLossesPerHour;
	}

	/**
	 * @return the totalCapacity
	 */
	public final int getTotalCapacity() {
		return totalCapacity;
	}

	/**
	 * @return the totalGrowthPerHour
	 */
	public final int getTotalGrowthPerHour() {
		return totalGrowthPerHour;
	}

	/**
	 * @return the isMaxLevel
	 */
	public final boolean isMaxLevel() {
		return isMaxLevel;
	}

	/**
	 * @param bossBonus
	 *            the bossBonus to set
	 */
	public final void setBossBonus(BossBonus bossBonus) {
		this.bossBonus = bossBonus;
	}

	/**
	 * @param capacity
	 *            the capacity to set
	 */
	public final void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * @param currentPopulation
	 *            the currentPopulation to set
	 */
	public final void setCurrentPopulation(int currentPopulation) {
		this.currentPopulation = currentPopulation;
	}
}
