/*
 * Carries one alliance candidate's record: a user id and name, a rank, a points total and an array
 * of nested History entries. Each History holds an int event code, from and to date strings, a
 * position string and an alliance name and id. The outer entity and each History are filled
 * through setters. The history array, and the alliance, date and position parts of each History,
 * are read back through getters.
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.apply;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CandidateLogEntity extends BaseEntity
{

	public static class History implements Serializable{

		private static final long serialVersionUID = 1233980980269401870L;
		private int event;
		/**
		 * Both dates are kept as the strings they were set with; nothing here parses or validates
		 * them.
		 */
		private String fromDate;
		private String toDate;
		private String position;
		private String allianceName;
		private long allianceId;

		public final long getAllianceId()
		{
			return allianceId;
		}
		public final String getAllianceName()
		{
			return allianceName;
		}
		public final String getFromDate()
		{
			return fromDate;
		}
		public final String getPosition()
		{
			return position;
		}
		public final String getToDate()
		{
			return toDate;
		}
		public final void setAllianceId(long allianceId)
		{
			this.allianceId = allianceId;
		}
		public final void setAllianceName(String allianceName)
		{
			this.allianceName = allianceName;
		}
		public final void setEvent(int event)
		{
			this.event = event;
		}
		public final void setFromDate(String fromDate)
		{
			this.fromDate = fromDate;
		}
		public final void setPosition(String position)
		{
			this.position = position;
		}
		public final void setToDate(String toDate)
		{
			this.toDate = toDate;
		}
	}

	private static final long serialVersionUID = 2794848787517581765L;
	private History[] histories;
	private int rank;
	private long points;
	private long userId;
	private String userName;

	/**
	 * Returns the array reference itself, which stays null until setHistories is called, so a
	 * caller looping over it must allow for null.
	 */
	public final History[] getHistories()
	{
		return histories;
	}
	public final void setHistories(History[] histories)
	{
		this.histories = histories;
	}
	public final void setPoints(long points)
	{
		this.points = points;
	}
	public final void setRank(int rank)
	{
		this.rank = rank;
	}
	public final void setUserId(long userId)
	{
		this.userId = userId;
	}
	public final void setUserName(String userName)
	{
		this.userName = userName;
	}
}
