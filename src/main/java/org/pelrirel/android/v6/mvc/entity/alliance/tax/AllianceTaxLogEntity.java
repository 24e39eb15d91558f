/*
 * Carries the same alliance tax data as the change entity, with getters as well as setters. Both
 * nested types implement IAllianceTax, so the current rate and every log row can be read through
 * one interface. CurrentTax has no date field and reports null for it, while TaxLogItem returns
 * its stored string.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.tax;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceTaxLogEntity extends BaseEntity {
	private static final long serialVersionUID = -4482438581440094803L;
	private boolean hasRights;
	private CurrentTax currentTax;
	private TaxLogItem[] taxLog;

	/**
	 * Returns false when setHasRights was never called, since that is the boolean default.
	 */
	public final boolean getHasRights() {
		return hasRights;
	}

	public final CurrentTax getCurrentTax() {
		return currentTax;
	}

	/**
	 * Returns the stored array itself rather than a copy, so callers can change this entity's log
	 * through it; it is null if never set.
	 */
	public final TaxLogItem[] getTaxLog() {
		return taxLog;
	}

	public final void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public final void setCurrentTax(CurrentTax currentTax) {
		this.currentTax = currentTax;
	}

	public final void setTaxLog(TaxLogItem[] taxLog) {
		this.taxLog = taxLog;
	}

	public static class CurrentTax implements IAllianceTax {

		/**
		 * Needed because IAllianceTax extends Serializable.
		 */
		private static final long serialVersionUID = 4637101623865422163L;
		private int woodPercent;
		private int ironPercent;
		private int stonePercent;
		private int goldPercent;

		@Override
		public final int getWoodPercent() {
			return woodPercent;
		}

		@Override
		public final int getIronPercent() {
			return ironPercent;
		}

		@Override
		public final int getStonePercent() {
			return stonePercent;
		}

		@Override
		public final int getGoldPercent() {
			return goldPercent;
		}

		public final void setWoodPercent(int woodPercent) {
			this.woodPercent = woodPercent;
		}

		/**
		 * Always null, because CurrentTax keeps no date; this matches the interface rule that only
		 * log items carry one.
		 */
		@Override
		public final String getDateTime() {
			return null;
		}

		public final void setIronPercent(int ironPercent) {
			this.ironPercent = ironPercent;
		}

		public final void setStonePercent(int stonePercent) {
			this.stonePercent = stonePercent;
		}

		public final void setGoldPercent(int goldPercent) {
			this.goldPercent = goldPercent;
		}
	}

	/**
	 * Each entry reports its four percentages and dateTime through IAllianceTax.
	 */
	public static class TaxLogItem implements IAllianceTax {
		private static final long serialVersionUID = 6854120308836229351L;
		private int woodPercent;
		private int ironPercent;
		private int stonePercent;
		private int goldPercent;
		private String dateTime;

		@Override
		public final int getWoodPercent() {
			return woodPercent;
		}

		@Override
		public final int getIronPercent() {
			return ironPercent;
		}

		@Override
		public final int getStonePercent() {
			return stonePercent;
		}

		@Override
		public final int getGoldPercent() {
			return goldPercent;
		}

		@Override
		public final String getDateTime() {
			// Returns null if setDateTime was never called, so a null date alone does not prove
			// the object is a CurrentTax.
			return dateTime;
		}

		public final void setWoodPercent(int woodPercent) {
			this.woodPercent = woodPercent;
		}

		public final void setIronPercent(int ironPercent) {
			this.ironPercent = ironPercent;
		}

		public final void setStonePercent(int stonePercent) {
			this.stonePercent = stonePercent;
		}

		public final void setGoldPercent(int goldPercent) {
			this.goldPercent = goldPercent;
		}

		public final void setDateTime(String dateTime) {
			this.dateTime = dateTime;
		}
	}
}
