/*
 * Carries an alliance invitation message: the inviting alliance as a nested Alliance record, the
 * inviter's name, position and id, and an error message string. All members are plain field reads
 * and writes with no validation, so the alliance and any unset string read as null.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemAllianceInvitationEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Nested record for the inviting alliance; null until setAlliance is called.
	 */
	private Alliance alliance;
	private String errorMessage;
	private String inviter;
	private String inviterPosition;
	private int inviterId;

	public final Alliance getAlliance() {
		return alliance;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final String getInviter() {
		return inviter;
	}

	public final String getInviterPosition() {
		return inviterPosition;
	}

	public final void setAlliance(Alliance alliance) {
		this.alliance = alliance;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final void setInviter(String inviter) {
		this.inviter = inviter;
	}

	public final void setInviterId(int id) {
		this.inviterId = id;
	}

	public final void setInviterPosition(String inviterPosition) {
		this.inviterPosition = inviterPosition;
	}

	/**
	 * Implements Serializable so it can be serialized as part of the invitation. It is a separate
	 * class from the Alliance in the relations entity, despite the same simple name.
	 */
	public static class Alliance implements Serializable {
		private static final long serialVersionUID = 1L;
		private int id;
		private String name;
		/**
		 * Kept as the raw string given; nothing here parses or checks it.
		 */
		private String avatarURL;
		private int points;
		private int members;
		private int militaryPoints;

		public final String getAvatarURL() {
			return avatarURL;
		}

		public final int getMembers() {
			return members;
		}

		public final int getMilitaryPoints() {
			return militaryPoints;
		}

		public final void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setMembers(int members) {
			this.members = members;
		}

		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final int getPoints() {
			return points;
		}

		public final void setPoints(int points) {
			this.points = points;
		}
	}
}
