/*
 * Carries a list of castles with per-alliance influence figures, plus two realm-wide values: an
 * activation flag and a remaining-time integer. The outer bean owns the castles array. Each
 * CastlesItem holds one castle's alliance, attack and spy permissions, display colour, influence
 * figures and coordinates. Every accessor stores or returns its field unchanged, the array is kept
 * by reference, and unset fields read as 0, false or null.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InfluenceCastlesEntity extends BaseEntity {

	private static final long serialVersionUID = 639956026374355117L;
	/**
	 * Null until setCastles is called, so iterating getCastles() on a fresh entity throws
	 * NullPointerException, while an empty array iterates zero times.
	 */
	private CastlesItem[] castles;
	private boolean isLordsOfTheRealmActivated;
	private int lordOfTheRealmTimeLeft;

	public static class CastlesItem implements Serializable {
		private static final long serialVersionUID = 4833179420094030612L;
		private int allianceId;
		private String allianceName;
		private boolean canAttack;
		private boolean canSpy;
		private String color;
		/**
		 * The castle id is a String while allianceId is an int, so the two cannot be compared or
		 * swapped without conversion.
		 */
		private String id;
		/**
		 * Both influence values are doubles with no range check, so any value passed to their
		 * setters, including negatives, is stored as is.
		 */
		private double influence;
		private double totalAllianceInfluence;
		private int x;
		private int y;

		public final boolean getCanAttack() {
			return canAttack;
		}

		public final int getAllianceId() {
			return allianceId;
		}

		public final String getAllianceName() {
			return allianceName;
		}

		public final boolean getCanSpy() {
			return canSpy;
		}

		public final String getColor() {
			return color;
		}

		public final String getId() {
			return id;
		}

		public final double getInfluence() {
			return influence;
		}

		public final double getTotalAllianceInfluence() {
			return totalAllianceInfluence;
		}

		public final int getY() {
			return y;
		}

		public final void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public final void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public final void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}

		public final void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}

		public final void setColor(String color) {
			this.color = color;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final void setInfluence(double influence) {
			this.influence = influence;
		}

		public final void setTotalAllianceInfluence(double totalAllianceInfluence) {
			this.totalAllianceInfluence = totalAllianceInfluence;
		}

		public final void setX(int x) {
			this.x = x;
		}

		public final void setY(int y) {
			this.y = y;
		}

		public final int getX() {
			return x;
		}
	}

	public final CastlesItem[] getCastles() {
		return castles;
	}

	public final boolean isLordsOfTheRealmActivated() {
		return isLordsOfTheRealmActivated;
	}

	public final int getLordOfTheRealmTimeLeft() {
		return lordOfTheRealmTimeLeft;
	}

	public final void setCastles(CastlesItem[] castles) {
		this.castles = castles;
	}

	public final void setLordsOfTheRealmActivated(boolean isLordsOfTheRealmActivated) {
		this.isLordsOfTheRealmActivated = isLordsOfTheRealmActivated;
	}

	public final void setLordOfTheRealmTimeLeft(int lordOfTheRealmTimeLeft) {
		this.lordOfTheRealmTimeLeft = lordOfTheRealmTimeLeft;
	}
}
