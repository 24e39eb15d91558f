/*
 * Flat record of an allied vassal on the map: vassal id and name, the owning user's and alliance's
 * ids and names, distance, points, coordinates, and whether it can be bookmarked. Unlike
 * EnemyVassalEntity, the bookmark permission is a flat flag here rather than part of an actions
 * object.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllyVassalEntity extends BaseEntity {
	/**
	 * Fixes the serial form so stored instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = -8217369205973356979L;
	/**
	 * The int ids default to 0 and the names to null when never set.
	 */
	private int allianceId;
	private String allianceName;
	/**
	 * A plain boolean, so a missing value reads as false.
	 */
	private boolean canAddBookmark;
	private int distance;
	private int userId;
	private String userName;
	private int vassalId;
	private String vassalName;
	private int x;
	private int y;
	private int points;

	public final void setVassalName(String vassalName) {
		this.vassalName = vassalName;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getAllianceId() {
		return allianceId;
	}

	public final String getAllianceName() {
		return allianceName;
	}

	public final boolean isCanAddBookmark() {
		return canAddBookmark;
	}

	public final int getUserId() {
		return userId;
	}

	public final int getDistance() {
		return distance;
	}

	public final String getUserName() {
		return userName;
	}

	public final int getVassalId() {
		return vassalId;
	}

	public final int getPoints() {
		return points;
	}

	public final String getVassalName() {
		return vassalName;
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

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setVassalId(int vassalId) {
		this.vassalId = vassalId;
	}
}
