/*
 * Holds one barbarian camp as a mutable bean. It stores distance, a numeric id and a text camp id,
 * level, type names, army count, map coordinates and a nested set of action flags. Each setter
 * stores its argument unchanged and each getter returns the field as stored, so fields never set
 * read as 0, false or null.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BarbarianCampEntity extends BaseEntity {

	private static final long serialVersionUID = -6162143830407726524L;
	/**
	 * Null until setAvailableActions is called, so reading a flag through getAvailableActions() on
	 * an unset camp throws NullPointerException.
	 */
	private AvailableActions availableActions;
	private int distance;
	/**
	 * This numeric id sits beside the text nomadCampId as a separate field, and nothing here keeps
	 * the two in step.
	 */
	private int id;
	/**
	 * Level is kept as text here, unlike the int level in NpcEntity, so comparing levels
	 * numerically needs parsing first.
	 */
	private String level;
	private String nomadCampId;
	private String nomadCampTypeName;
	private int totalArmyCount;
	private String type;
	private int x;
	private int y;

	/**
	 * This is a distinct type from NpcEntity.AvailableActions despite the same name and fields.
	 * Outside this class it must be qualified, and an instance of one cannot be assigned to the
	 * other.
	 */
	public static class AvailableActions implements Serializable {

		private static final long serialVersionUID = -8824362636185343139L;
		private boolean canAddBookmark;
		private boolean canAnnex;
		private boolean canAttack;
		private boolean canSpy;
		private boolean canTurnIntoVassal;

		public final boolean getCanAddBookmark() {
			return canAddBookmark;
		}

		public final boolean getCanAttack() {
			return canAttack;
		}

		public final boolean getCanSpy() {
			return canSpy;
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

	public final String getLevel() {
		return level;
	}

	public final String getNomadCampId() {
		return nomadCampId;
	}

	public final String getNomadCampTypeName() {
		return nomadCampTypeName;
	}

	public final int getDistance() {
		return distance;
	}

	public final int getTotalArmyCount() {
		return totalArmyCount;
	}

	public final String getType() {
		return type;
	}

	public final void setAvailableActions(AvailableActions availableActions) {
		this.availableActions = availableActions;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setLevel(String level) {
		this.level = level;
	}

	public final void setNomadCampId(String nomadCampId) {
		this.nomadCampId = nomadCampId;
	}

	public final void setNomadCampTypeName(String nomadCampTypeName) {
		this.nomadCampTypeName = nomadCampTypeName;
	}

	public final void setTotalArmyCount(int totalArmyCount) {
		this.totalArmyCount = totalArmyCount;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}
}
