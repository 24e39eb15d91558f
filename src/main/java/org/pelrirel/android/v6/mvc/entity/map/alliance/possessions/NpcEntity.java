/*
 * Holds one NPC map object as a mutable bean. It stores id, level, distance, army count, an
 * exclusivity flag, coordinates and a nested set of five action flags. Setters store values
 * without checks and getters return them unchanged, so unset fields read as 0, false or null.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NpcEntity extends BaseEntity {

	private static final long serialVersionUID = 3650763418729764270L;
	/**
	 * Null until setAvailableActions is called, so reading a flag through getAvailableActions() on
	 * an unset entity throws NullPointerException.
	 */
	private AvailableActions availableActions;
	private int distance;
	private int id;
	private boolean isExclusive;
	/**
	 * Level is kept as an int here, whereas BarbarianCampEntity stores it as a String.
	 */
	private int level;
	private int totalArmyCount;
	private int x;
	private int y;

	/**
	 * Implements Serializable so it can be written together with the outer entity. It has its own
	 * serialVersionUID, so changes to its fields or to this value must stay compatible with data
	 * already serialized.
	 */
	public static class AvailableActions implements Serializable {
		private static final long serialVersionUID = -2751190398269732549L;
		private boolean canAddBookmark;
		private boolean canAnnex;
		private boolean canAttack;
		private boolean canSpy;
		private boolean canTurnIntoVassal;

		public final boolean getCanAddBookmark() {
			return canAddBookmark;
		}

		public final boolean getCanAnnex() {
			return canAnnex;
		}

		public final boolean getCanAttack() {
			return canAttack;
		}

		public final boolean getCanSpy() {
			return canSpy;
		}

		public final boolean getCanTurnIntoVassal() {
			return canTurnIntoVassal;
		}

		public final void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public final void setCanAnnex(boolean canAnnex) {
			this.canAnnex = canAnnex;
		}

		public final void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}

		public final void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}

		public final void setCanTurnIntoVassal(boolean canTurnIntoVassal) {
			this.canTurnIntoVassal = canTurnIntoVassal;
		}
	}

	public final AvailableActions getAvailableActions() {
		return availableActions;
	}

	public final int getTotalArmyCount() {
		return totalArmyCount;
	}

	/**
	 * This flag is read with isExclusive but written with setExclusive, which JavaBeans naming
	 * treats as a boolean property named exclusive.
	 */
	public final boolean isExclusive() {
		return isExclusive;
	}

	public final void setAvailableActions(AvailableActions availableActions) {
		this.availableActions = availableActions;
	}

	public final int getDistance() {
		return distance;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final int getId() {
		return id;
	}

	public final int getLevel() {
		return level;
	}

	public final void setExclusive(boolean isExclusive) {
		this.isExclusive = isExclusive;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setTotalArmyCount(int totalArmyCount) {
		this.totalArmyCount = totalArmyCount;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}
}
