/*
 * Holds per-holding tax and happiness data for the economy screen as an array of items. Each item
 * has an id, a type, a number, a province state, current and maximum happiness, a happiness
 * balance, tax values and a gold coefficient. Every value is stored and returned unchanged, and no
 * method relates the tax to happiness or to the coefficient.
 */
package org.pelrirel.android.v6.mvc.entity.economy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EconomyTaxesEntity extends BaseEntity {

	private static final long serialVersionUID = -7199099642913213868L;

	/**
	 * This is null until setHoldings is called, and the getter returns the same array, so a caller
	 * that sorts or edits it changes this entity's contents too.
	 */
	private HoldingsItem[] holdings;

	public final HoldingsItem[] getHoldings() {
		return holdings;
	}

	public final void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = -7728275821995849396L;

		private int currentHappiness;
		private int currentTaxValue;
		/**
		 * goldCoefficient is the only fractional field, so by Java's promotion rules any
		 * arithmetic that mixes it with the int fields is done in double.
		 */
		private double goldCoefficient;
		private int happinessBalance;
		private int happyTax;

		private int id;

		private int maxHappiness;
		private int number;
		private int provinceState;

		/**
		 * type and provinceState are bare ints with no named constants here, so their meaning
		 * comes from the code that sets them.
		 */
		private int type;

		public final int getCurrentHappiness() {
			return currentHappiness;
		}

		public final int getCurrentTaxValue() {
			return currentTaxValue;
		}

		public final double getGoldCoefficient() {
			return goldCoefficient;
		}

		public final int getHappinessBalance() {
			return happinessBalance;
		}

		public final int getMaxHappiness() {
			return maxHappiness;
		}

		public final int getProvinceState() {
			return provinceState;
		}

		public final void setCurrentHappiness(int currentHappiness) {
			this.currentHappiness = currentHappiness;
		}

		public final int getId() {
			return id;
		}

		public final int getType() {
			return type;
		}

		public final void setCurrentTaxValue(int currentTaxValue) {
			this.currentTaxValue = currentTaxValue;
		}

		public final void setGoldCoefficient(double goldCoefficient) {
			this.goldCoefficient = goldCoefficient;
		}

		public final void setHappinessBalance(int happinessBalance) {
			this.happinessBalance = happinessBalance;
		}

		public final void setHappyTax(int happyTax) {
			this.happyTax = happyTax;
		}

		public final int getNumber() {
			return number;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMaxHappiness(int maxHappiness) {
			this.maxHappiness = maxHappiness;
		}

		public final void setNumber(int number) {
			this.number = number;
		}

		public final void setProvinceState(int provinceState) {
			this.provinceState = provinceState;
		}

		public final void setType(int type) {
			this.type = type;
		}
	}
}
