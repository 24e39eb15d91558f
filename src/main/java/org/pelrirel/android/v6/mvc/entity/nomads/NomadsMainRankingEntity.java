/*
 * Holds one page of a ranking: the list of Ranking rows, the viewing user's id, two page numbers
 * named myPage and currentPage, a hasNext flag and a description string. The entity only stores
 * what the caller sets and does no paging itself. Each Ranking row keeps a rank, a position,
 * lives, three point totals as longs, and the player's id, name and a level.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NomadsMainRankingEntity extends BaseEntity {

	private static final long serialVersionUID = -7907818118304141666L;

	private int userId;
	private int myPage;
	private boolean hasNext;
	private boolean isWorldFinished;
	/**
	 * An ArrayList rather than an array; the setter keeps the caller's instance, so appending to
	 * it afterwards changes what getList returns.
	 */
	private ArrayList<Ranking> list;
	private String description;
	private int currentPage;

	public final ArrayList<Ranking> getList() {
		return list;
	}

	public final int getMyPage() {
		return myPage;
	}

	public final int getUserId() {
		return userId;
	}

	public final boolean isHasNext() {
		return hasNext;
	}

	public final void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public final int getCurrentPage() {
		return currentPage;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * hasNext defaults to false, so a response that never sets it reads as having no further page.
	 */
	public final void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public final void setList(ArrayList<Ranking> list) {
		this.list = list;
	}

	public final void setMyPage(int myPage) {
		this.myPage = myPage;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setWorldFinished(boolean isWorldFinished) {
		this.isWorldFinished = isWorldFinished;
	}

	public static class Ranking implements Serializable {
		private static final long serialVersionUID = -8366327405954982383L;

		private int rank;
		private int lives;
		/**
		 * The point totals are longs so large scores fit past the int range; rank and position are
		 * separate ints, set independently.
		 */
		private long points;
		private long millitaryPoints;
		private long netPoints;
		private int position;
		private int userId;
		private int ioLevel;
		private String userName;

		public final int getIoLevel() {
			return ioLevel;
		}

		public final int getLives() {
			return lives;
		}

		public final long getPoints() {
			return points;
		}

		public final int getPosition() {
			return position;
		}

		public final int getUserId() {
			return userId;
		}

		public final String getUserName() {
			return userName;
		}

		public final void setIoLevel(int ioLevel) {
			this.ioLevel = ioLevel;
		}

		public final void setLives(int lives) {
			this.lives = lives;
		}

		public final void setMillitaryPoints(long millitaryPoints) {
			this.millitaryPoints = millitaryPoints;
		}

		public final void setNetPoints(long netPoints) {
			this.netPoints = netPoints;
		}

		public final void setPoints(long points) {
			this.points = points;
		}

		public final void setPosition(int position) {
			this.position = position;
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
