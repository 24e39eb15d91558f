/*
 * Holds the state of one alliance castle as a plain mutable bean. It combines scalar fields for
 * identity, distance, fortress level and ownership, boolean permission flags, and an array of
 * nested unit records. The setters store values with no checks and the getters return them
 * unchanged, so any field never set keeps its Java default of 0, false or null.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceCastleEntity extends BaseEntity {

	/**
	 * Versions the serialized form: changing this value makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1301091104956896471L;
	private int allianceId;
	private boolean canAddBookmark;
	private boolean canAttack;
	private boolean canDonate;
	private int distance;
	private boolean canSpy;
	private String name;
	private int fortressLevel;
	private boolean isOwn;
	private String owner;
	/**
	 * Null until setUnits is called. The array is stored and returned by reference, so editing its
	 * elements through getUnits() changes this entity.
	 */
	private UnitsItem[] units;
	private boolean isMemberCandidate;

	/**
	 * Implements Serializable so that a units array can be written along with the castle under
	 * Java serialization.
	 */
	public static class UnitsItem implements Serializable {
		private int count;
		private boolean isInGarrison;
		private String type;

		public final boolean isInGarrison() {
			return isInGarrison;
		}

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setInGarrison(boolean isInGarrison) {
			this.isInGarrison = isInGarrison;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final int getCount() {
			return count;
		}

		public final String getType() {
			return type;
		}
	}

	public final int getAllianceId() {
		return allianceId;
	}

	public final boolean getCanAddBookmark() {
		return canAddBookmark;
	}

	public final boolean getCanAttack() {
		return canAttack;
	}

	public final boolean getCanDonate() {
		return canDonate;
	}

	public final int getDistance() {
		return distance;
	}

	public final boolean getCanSpy() {
		return canSpy;
	}

	public final String getName() {
		return name;
	}

	public final int getFortressLevel() {
		return fortressLevel;
	}

	/**
	 * The flags isOwn/setOwn and isMemberCandidate/setMemberCandidate follow JavaBeans naming,
	 * which reads them as properties named own and memberCandidate.
	 */
	public final boolean isOwn() {
		return isOwn;
	}

	public final String getOwner() {
		return owner;
	}

	public final UnitsItem[] getUnits() {
		return units;
	}

	public final boolean isMemberCandidate() {
		return isMemberCandidate;
	}

	public final void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public final void setCanAddBookmark(boolean canAddBookmark) {
		this.canAddBookmark = canAddBookmark;
	}

	public final void setCanAttack(boolean canAttack) {
		this.canAttack = canAttack;
	}

	public final void setCanDonate(boolean canDonate) {
		this.canDonate = canDonate;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setCanSpy(boolean canSpy) {
		this.canSpy = canSpy;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setFortressLevel(int fortressLevel) {
		this.fortressLevel = fortressLevel;
	}

	public final void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	public final void setOwner(String owner) {
		this.owner = owner;
	}

	public final void setUnits(UnitsItem[] units) {
		this.units = units;
	}

	public final void setMemberCandidate(boolean isMemberCandidate) {
		this.isMemberCandidate = isMemberCandidate;
	}
}
