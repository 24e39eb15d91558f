/*
 * Mass espionage result for a single player: the shared fields plus the player's id, name and
 * points.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

public class MassEspionagePlayerEntity extends MassEspionageAbstractEntity {

	private static final long serialVersionUID = 1093800258181405700L;
	private int userId;
	private String userName;
	/**
	 * Kept as a long, like alliance points, so large scores do not overflow.
	 */
	private long userPoints;

	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final long getUserPoints() {
		return userPoints;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setUserPoints(long userPoints) {
		this.userPoints = userPoints;
	}
}
