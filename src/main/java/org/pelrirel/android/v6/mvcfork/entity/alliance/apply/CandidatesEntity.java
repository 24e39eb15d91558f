/*
 * Holds one batch of applicants to an alliance: the alliance's id and name, its free slot count, a
 * last-page flag and an array of nested Candidate records. Each Candidate bundles a user's id and
 * name with a rank, points, military points, a message and a date string. Every value is stored
 * and returned unchanged by final accessors, with no checks.
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.apply;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CandidatesEntity extends BaseEntity
{

	public static class Candidate implements Serializable{

		private static final long serialVersionUID = -1807531546146642985L;
		private int rank;
		private long points;
		private long militaryPoints;
		private String message;
		/**
		 * The date is a raw string; it is not parsed here.
		 */
		private String date;
		private long userId;
		private String userName;
		public final String getDate()
		{
			return date;
		}
		public final int getRank()
		{
			return rank;
		}
		public final String getMessage()
		{
			return message;
		}
		public final long getMilitaryPoints()
		{
			return militaryPoints;
		}
		public final long getPoints()
		{
			return points;
		}
		public final long getUserId()
		{
			return userId;
		}
		public final String getUserName()
		{
			return userName;
		}
		public final void setDate(String date)
		{
			this.date = date;
		}
		public final void setMessage(String message)
		{
			this.message = message;
		}
		public final void setMilitaryPoints(long militaryPoints)
		{
			this.militaryPoints = militaryPoints;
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

	private static final long serialVersionUID = -6001676106117014994L;
	private long allianceId;
	private int freeSlots;
	private String allianceName;
	/**
	 * Because the field itself carries the is prefix, its accessors are isLastPage and setLastPage
	 * rather than getIsLastPage.
	 */
	private boolean isLastPage;
	private Candidate[] candidates;

	/**
	 * Returns the stored array itself. It is null until setCandidates is called, so callers
	 * iterating it should handle null.
	 */
	public final Candidate[] getCandidates()
	{
		return candidates;
	}
	public final int getFreeSlots()
	{
		return freeSlots;
	}
	public final boolean isLastPage()
	{
		return isLastPage;
	}
	public final void setAllianceId(long allianceId)
	{
		this.allianceId = allianceId;
	}
	public final void setAllianceName(String allianceName)
	{
		this.allianceName = allianceName;
	}
	public final void setCandidates(Candidate[] candidates)
	{
		this.candidates = candidates;
	}
	public final void setFreeSlots(int freeSlots)
	{
		this.freeSlots = freeSlots;
	}
	public final void setLastPage(boolean isLastPage)
	{
		this.isLastPage = isLastPage;
	}
}
