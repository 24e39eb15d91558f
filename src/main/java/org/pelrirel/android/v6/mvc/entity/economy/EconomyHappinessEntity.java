/*
 * Holds happiness figures for the economy screen: current, maximum and average happiness, a
 * 24-hour balance, a time-left value and two lists of modifiers. Both modifier item types
 * implement EconomyHappinessTabView.ModifierItem, so that view can read text and value from either
 * list through one interface without knowing which kind of item it has. Every value passes through
 * its setter and getter unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.economy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.view.economy.EconomyHappinessTabView;

public class EconomyHappinessEntity extends BaseEntity {

	private static final long serialVersionUID = -3776539152770179120L;

	/**
	 * averageHappiness is a double while the other figures are int, so only it can hold a
	 * fractional value.
	 */
	private double averageHappiness;
	private int currentHappiness;
	private int timeLeft;

	private DailyModifiersItem[] dailyModifiers;

	private int happinessBalanceFor24h;
	private int maxHappiness;
	private TodayModifiersItem[] todayModifiers;

	public final int getTimeLeft() {
		return timeLeft;
	}

	public final double getAverageHappiness() {
		return averageHappiness;
	}

	public final int getCurrentHappiness() {
		return currentHappiness;
	}

	public final DailyModifiersItem[] getDailyModifiers() {
		return dailyModifiers;
	}

	public final int getHappinessBalanceFor24h() {
		return happinessBalanceFor24h;
	}

	public final int getMaxHappiness() {
		return maxHappiness;
	}

	public final TodayModifiersItem[] getTodayModifiers() {
		return todayModifiers;
	}

	public final void setAverageHappiness(double averageHappiness) {
		this.averageHappiness = averageHappiness;
	}

	public final void setCurrentHappiness(int currentHappiness) {
		this.currentHappiness = currentHappiness;
	}

	public final void setDailyModifiers(DailyModifiersItem[] dailyModifiers) {
		this.dailyModifiers = dailyModifiers;
	}

	public final void setHappinessBalanceFor24h(int happinessBalanceFor24h) {
		this.happinessBalanceFor24h = happinessBalanceFor24h;
	}

	public final void setMaxHappiness(int maxHappiness) {
		this.maxHappiness = maxHappiness;
	}

	public final void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final void setTodayModifiers(TodayModifiersItem[] todayModifiers) {
		this.todayModifiers = todayModifiers;
	}

	/**
	 * This class has the same shape as TodayModifiersItem but is a separate class, so the two
	 * lists keep distinct element types, each with its own serialVersionUID. Its text and value
	 * back the getText and getValue methods that the view interface requires.
	 */
	public static class DailyModifiersItem implements Serializable,
			EconomyHappinessTabView.ModifierItem {

		private static final long serialVersionUID = -5735867613723148233L;

		private String text;
		private int value;

		public final void setText(String text) {
			this.text = text;
		}

		public final void setValue(int value) {
			this.value = value;
		}

		/**
		 * getText and getValue are final overrides, so a subclass cannot change what the view
		 * reads.
		 */
		@Override
		public final String getText() {
			return text;
		}

		@Override
		public final int getValue() {
			return value;
		}
	}

	/**
	 * The today list uses this type, which mirrors DailyModifiersItem field for field.
	 */
	public static class TodayModifiersItem implements Serializable,
			EconomyHappinessTabView.ModifierItem {

		private static final long serialVersionUID = -2362477840664870636L;

		private String text;
		private int value;

		public final void setText(String text) {
			this.text = text;
		}

		public final void setValue(int value) {
			this.value = value;
		}

		@Override
		public final String getText() {
			return text;
		}

		@Override
		public final int getValue() {
			return value;
		}
	}
}
