package org.pelrirel.android.v6.mvc.entity.population;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Every field keeps its Java default until its setter is called, so 0 and null also mean "not
 * set".
 */
public class HousesCurrentEntity extends BaseEntity {

	private static final long serialVersionUID = -2748915276737493002L;

	/**
	 * Declares no serialVersionUID, so the default one is computed from the class's members and
	 * shifts if they change.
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
	 * Same fields as FarmsCurrentEntity.BossBonus, but a separate type, so the two cannot be
	 * substituted for one another.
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
	 * Null unless setBossBonus is called; callers must check before use.
	 */
	private BossBonus bossBonus;

	/**
	 * Both currentPopulation and population exist and have separate setters; nothing here keeps
	 * the two in step.
	 */
	private int currentPopulation;

	private int homelessPopulation;

	/**
	 * Null unless setItemBonus is called.
	 */
	private ItemBonus itemBonus;

	private int population;

	private int populationFromMigration;

	private int populationGrowthPerHour;

	private int populationLimit;

	/**
	 * Kept as a String rather than a number, so any time arithmetic needs parsing done elsewhere;
	 * it is null if never set.
	 */
	private String reachingLimitAfter;

	/**
	 * The getter is isMaxLevel and the setter setMaxLevel; the "is" prefix is dropped from the
	 * setter name.
	 */
	private boolean isMaxLevel;

	/**
	 * @param population
	 *            the population to set
	 */
	public final void setPopulation(int population) {
		this.population = population;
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
	 * @param populationLimit
	 *            the populationLimit to set
	 */
	public final void setPopulationLimit(int populationLimit) {
		this.populationLimit = populationLimit;
	}

	/**
	 * @param reachingLimitAfter
	 *            the reachingLimitAfter to set
	 */
	public final void setReachingLimitAfter(String reachingLimitAfter) {
		this.reachingLimitAfter = reachingLimitAfter;
	}

	/**
	 * @return the bossBonus
	 */
	public final BossBonus getBossBonus() {
		return bossBonus;
	}

	/**
	 * @return the currentPopulation
	 */
	public final int getCurrentPopulation() {
		return currentPopulation;
	}

	/**
	 * @return the homelessPopulation
	 */
	public final int getHomelessPopulation() {
		return homelessPopulation;
	}

	/**
	 * @return the itemBonus
	 */
	public final ItemBonus getItemBonus() {
		return itemBonus;
	}

	/**
	 * @return the population
	 */
	public final int getPopulation() {
		return population;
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
	 * @return the populationLimit
	 */
	public final int getPopulationLimit() {
		return populationLimit;
	}

	/**
	 * @return the reachingLimitAfter
	 */
	public final String getReachingLimitAfter() {
		return reachingLimitAfter;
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
	 * @param currentPopulation
	 *            the currentPopulation to set
	 */
	public final void setCurrentPopulation(int currentPopulation) {
		this.currentPopulation = currentPopulation;
	}

	/**
	 * @param homelessPopulation
	 *            the homelessPopulation to set
	 */
	public final void setHomelessPopulation(int homelessPopulation) {
		this.homelessPopulation = homelessPopulation;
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
}
