/*
 * Describes a ranking for a chosen date: the list of available date strings, the selected date, a
 * from date and a to date, a description, a user id and an array of ranked warriors. Each warrior
 * carries a rank, points, a battle count, a user id and a name. The class neither sorts the
 * ranking nor matches its own userId against the warriors' ids. Any caller that needs either must
 * do it itself.
 */
package org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WarriorOfTheDayEntity extends BaseEntity {

	private static final long serialVersionUID = -3035716722155945176L;
	private String[] dates;
	private String description;
	private String fromDate;
	private Warrior[] ranking;
	private String selectedDate;
	private String toDate;
	private int userId;

	public final String[] getDates() {
		return dates;
	}

	public final Warrior[] getRanking() {
		return ranking;
	}

	public final String getSelectedDate() {
		return selectedDate;
	}

	public final int getUserId() {
		return userId;
	}

	public final void setDates(String[] dates) {
		this.dates = dates;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public final void setRanking(Warrior[] ranking) {
		this.ranking = ranking;
	}

	public final void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	public final void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Serializable, as Java serialization requires of each element in the ranking array.
	 */
	public static class Warrior implements Serializable {

		private static final long serialVersionUID = 8331892329462697917L;
		private int battlesCount;
		/**
		 * Points are a long while rank and battle count are ints, so point totals above the int
		 * limit of about 2.1 billion still fit.
		 */
		private long points;
		private int rank;
		private int userId;
		private String userName;

		public final int getRank() {
			return rank;
		}

		public final long getPoints() {
			return points;
		}

		public final int getUserId() {
			return userId;
		}

		public final String getUserName() {
			return userName;
		}

		public final void setBattlesCount(int battlesCount) {
			this.battlesCount = battlesCount;
		}

		public final void setPoints(long points) {
			this.points = points;
		}

		public final void setRank(int rank) {
			this.rank = rank;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}

		public final void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
