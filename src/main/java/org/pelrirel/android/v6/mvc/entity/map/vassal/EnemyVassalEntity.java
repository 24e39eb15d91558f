/*
 * Same fields as the ally vassal record, except that permissions sit in a nested AvailableActions
 * object covering bookmarking, spying and turning into a vassal. A caller reads identity, owner,
 * distance and points through the final getters and reaches the three permissions through
 * getAvailableActions.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EnemyVassalEntity extends BaseEntity {
	private static final long serialVersionUID = 7540616782303168625L;
	private int allianceId;
	private String allianceName;
	/**
	 * Null until setAvailableActions runs, so a reader must check it before asking about any
	 * permission.
	 */
	private AvailableActions availableActions;
	private int distance;
	private int userId;
	private String userName;
	private int vassalId;
	private String vassalName;
	private int x;
	private int y;
	/**
	 * Points and distance are ints and default to 0 when never set.
	 */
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

	public final AvailableActions getAvailableActions() {
		return availableActions;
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

	public final void setAvailableActions(AvailableActions availableActions) {
		this.availableActions = availableActions;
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

	/**
	 * All three flags start false, so an actions object whose setters were never called permits
	 * nothing.
	 */
	public static class AvailableActions implements Serializable {
		/**
		 * The nested class has its own serialVersionUID because Java serializes it as a separate
		 * class.
		 */
		private static final long serialVersionUID = 7666592885413854930L;
		private boolean canAddBookmark;
		private boolean canSpy;
		/**
		 * Set independently of canSpy; nothing here ties one permission to another.
		 */
		private boolean canTurnIntoVassal;

		public final boolean isCanAddBookmark() {
			return canAddBookmark;
		}

		public final boolean isCanSpy() {
			return canSpy;
		}

		public final boolean isCanTurnIntoVassal() {
			return canTurnIntoVassal;
		}

		public final void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public final void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}

		public final void setCanTurnIntoVassal(boolean canTurnIntoVassal) {
			this.canTurnIntoVassal = canTurnIntoVassal;
		}
	}
}
