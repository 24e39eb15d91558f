/*
 * Holds one page of a second ranking: the Ranking rows, the viewer's user id, two page numbers
 * named myPage and currentPage, a hasNext flag and a description. Unlike NomadsMainRankingEntity
 * it has no world-finished flag, and its rows carry no rank or military points, only position,
 * lives, points, net points, user id, name and a level.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NomadsSpecialRankingEntity extends BaseEntity {

	private static final long serialVersionUID = 4680313214215898674L;

	private int userId;
	private int myPage;
	private boolean hasNext;
	/**
	 * The setter keeps the caller's ArrayList, so both sides see later edits; a null list stays
	 * null.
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

	/**
	 * A different nested type from NomadsMainRankingEntity.Ranking despite the shared name, so
	 * rows cannot be passed between the two entities without conversion.
	 */
	public static class Ranking implements Serializable {
		private int lives;
		/**
		 * Points is a long to hold large totals, while position is the row's place as an int.
		 */
		private long points;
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

		public final void setNetPoints(long netPoints) {
			this.netPoints = netPoints;
		}

		public final void setPoints(long points) {
			this.points = points;
		}

		public final void setPosition(int position) {
			this.position = position;
		}

		public final void setUserId(int userId) {
			this.userId = userId;
		}

		public final void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
