/*
 * Carries an alliance relations message: a nested Alliance record with its current and new
 * standings, an error message and free text. Each member is a plain field read or write, with no
 * check that the two standings differ or lie in any range.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemAllianceRelationsEntity extends BaseEntity {
	private static final long serialVersionUID = 3395677108980486130L;
	private Alliance alliance;
	private String errorMessage;
	private String text;

	public final Alliance getAlliance() {
		return alliance;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final void setAlliance(Alliance alliance) {
		this.alliance = alliance;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	/**
	 * Shares most fields with the invitation entity's Alliance but adds a current and a new
	 * standings value. The two classes are unrelated types, so the import decides which one code
	 * receives.
	 */
	public static class Alliance implements Serializable {
		private static final long serialVersionUID = 1289234301911875199L;
		private int id;
		private String name;
		private String avatarURL;
		private int points;
		private int members;
		private int militaryPoints;
		/**
		 * Set through setNewStandings, whose parameter is named standings, and read back through
		 * getNewStandings.
		 */
		private int newStandings;
		/**
		 * Kept apart from newStandings so both the old and the new value can be read from one
		 * message.
		 */
		private int currentStandings;

		public final String getAvatarURL() {
			return avatarURL;
		}

		public final int getCurrentStandings() {
			return currentStandings;
		}

		public final int getMembers() {
			return members;
		}

		public final int getMilitaryPoints() {
			return militaryPoints;
		}

		public final int getNewStandings() {
			return newStandings;
		}

		public final void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public final void setCurrentStandings(int currentStandings) {
			this.currentStandings = currentStandings;
		}

		public final int getId() {
			return id;
		}

		public final String getName() {
			return name;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final int getPoints() {
			return points;
		}

		public final void setMembers(int members) {
			this.members = members;
		}

		public final void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setNewStandings(int standings) {
			this.newStandings = standings;
		}

		public final void setPoints(int points) {
			this.points = points;
		}
	}
}
