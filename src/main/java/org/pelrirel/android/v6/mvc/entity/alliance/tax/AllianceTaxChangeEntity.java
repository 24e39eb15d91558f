/*
 * Holds alliance tax data that is filled in through setters: a rights flag, the current wood,
 * iron, stone and gold percentages, and an array of past tax rates, each with a date-time string.
 * The nested CurrentTax and TaxLogItem are separate from the same-named types in
 * AllianceTaxLogEntity and do not implement IAllianceTax, so moving values between the two means
 * copying them field by field.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.tax;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceTaxChangeEntity extends BaseEntity {
	/**
	 * Keeping this value fixed lets serialized instances stay readable while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 7243505418106365184L;

	private boolean hasRights;
	private CurrentTax currentTax;
	/**
	 * setTaxLog stores the caller's array reference, so later changes to that array show through
	 * here; the field stays null until it is set.
	 */
	private TaxLogItem[] taxLog;

	public final void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public final void setCurrentTax(CurrentTax currentTax) {
		this.currentTax = currentTax;
	}

	public final void setTaxLog(TaxLogItem[] taxLog) {
		this.taxLog = taxLog;
	}

	/**
	 * Four whole-number percentages with no timestamp, one for each resource.
	 */
	public static class CurrentTax implements Serializable {
		private static final long serialVersionUID = -8715134975746572806L;

		private int woodPercent;
		private int ironPercent;
		private int stonePercent;
		private int goldPercent;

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
	}

	/**
	 * Same four percentages as CurrentTax, plus the moment of the change kept as an unparsed
	 * string.
	 */
	public static class TaxLogItem implements Serializable {
		private static final long serialVersionUID = -8515244647423270405L;

		private int woodPercent;
		private int ironPercent;
		private int stonePercent;
		private int goldPercent;
		private String dateTime;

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
