/*
 * Holds one page of battle entries plus a flag telling whether this page is the last one. Each
 * entry keeps a date string, a net worth, a report id and a winner name. Setters assign without
 * checks and getters return the stored values, the array included by reference.
 */
package org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PoliticsBattlesOfTheDayEntity extends BaseEntity {

	private static final long serialVersionUID = -5766297285213829396L;
	private BattlesItem[] battles;
	private boolean isLastPage;

	public final BattlesItem[] getBattles() {
		return battles;
	}

	public final void setBattles(BattlesItem[] battles) {
		this.battles = battles;
	}

	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public final boolean isLastPage() {
		return isLastPage;
	}

	/**
	 * Serializable so that each element of the battles array can be written by Java serialization.
	 */
	public static class BattlesItem implements Serializable {

		private static final long serialVersionUID = 5416151397707864329L;
		private String date;
		private int netWorth;
		private int reportId;
		private String winnerName;

		public final int getNetWorth() {
			return netWorth;
		}

		public final int getReportId() {
			return reportId;
		}

		public final String getWinnerName() {
			return winnerName;
		}

		public final void setDate(String date) {
			this.date = date;
		}

		public final void setNetWorth(int netWorth) {
			this.netWorth = netWorth;
		}

		public final void setReportId(int reportId) {
			this.reportId = reportId;
		}

		public final void setWinnerName(String winnerName) {
			this.winnerName = winnerName;
		}

		public final String getDate() {
			return date;
		}
	}
}
