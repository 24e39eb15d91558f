/*
 * Holds one alliance rally point as a flat mutable bean with no nested types. It stores the
 * alliance id and name, the point's own name, distance, the flags isOwn and isMemberCandidate, and
 * five permission flags. Each setter stores its argument unchanged and each getter returns it, so
 * fields never set read as 0, false or null.
 */
package org.pelrirel.android.v6.mvc.entity.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RallyPointEntity extends BaseEntity {

	/**
	 * Versions the serialized form: changing this value makes rally points serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -2254669050081644706L;
	private int allianceId;
	private String allianceName;
	private boolean canAddBookmark;
	private boolean canAttack;
	private boolean canDestroy;
	private boolean canDonate;
	private int distance;
	private boolean canSpy;
	/**
	 * This is the name of the rally point itself, kept separately from allianceName. Either may be
	 * null if its setter was never called.
	 */
	private String name;
	private boolean isOwn;
	/**
	 * Like isOwn, this boolean pairs an is-getter with a set-setter, so JavaBeans naming sees a
	 * property named memberCandidate.
	 */
	private boolean isMemberCandidate;

	public final int getAllianceId() {
		return allianceId;
	}

	public final String getAllianceName() {
		return allianceName;
	}

	public final boolean getCanAddBookmark() {
		return canAddBookmark;
	}

	public final boolean getCanAttack() {
		return canAttack;
	}

	public final int getDistance() {
		return distance;
	}

	public final boolean getCanDestroy() {
		return canDestroy;
	}

	public final String getName() {
		return name;
	}

	public final boolean getCanDonate() {
		return canDonate;
	}

	public final boolean getCanSpy() {
		return canSpy;
	}

	public final boolean isOwn() {
		return isOwn;
	}

	public final boolean isMemberCandidate() {
		return isMemberCandidate;
	}

	public final void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public final void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public final void setCanAddBookmark(boolean canAddBookmark) {
		this.canAddBookmark = canAddBookmark;
	}

	public final void setCanAttack(boolean canAttack) {
		this.canAttack = canAttack;
	}

	public final void setCanDestroy(boolean canDestroy) {
		this.canDestroy = canDestroy;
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

	public final void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	public final void setMemberCandidate(boolean isMemberCandidate) {
		this.isMemberCandidate = isMemberCandidate;
	}
}
