/*
 * Carries a babysit invitation message: the inviting user's id and name, alliance name and id,
 * points, military points, honor, avatar URL, palace flag and an error message. Every member is a
 * plain field read or write with no validation.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemBabysitInvitationEntity extends BaseEntity {
	private static final long serialVersionUID = 8627181041667307019L;
	private int userId;
	private String userName;
	/**
	 * Alliance name as a string, kept apart from allianceId below. The two are set independently,
	 * so nothing keeps them matching.
	 */
	private String alliance;
	private int allianceId;
	private int points;
	private boolean hasPalace;
	private String avatarURL;
	private int honor;
	private int militaryPoints;
	private String errorMessage;

	public final void setPoints(int points) {
		this.points = points;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getAlliance() {
		return alliance;
	}

	public final int getAllianceId() {
		return allianceId;
	}

	public final String getAvatarURL() {
		return avatarURL;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final int getHonor() {
		return honor;
	}

	public final int getMilitaryPoints() {
		return militaryPoints;
	}

	public final int getPoints() {
		return points;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setAlliance(String alliance) {
		this.alliance = alliance;
	}

	public final void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}

	public final void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final void setHasPalace(boolean hasPalace) {
		this.hasPalace = hasPalace;
	}

	public final void setHonor(int honor) {
		this.honor = honor;
	}

	/**
	 * The parameter is named points, but it writes militaryPoints; the points field changes only
	 * through setPoints.
	 */
	public final void setMilitaryPoints(int points) {
		this.militaryPoints = points;
	}
}
