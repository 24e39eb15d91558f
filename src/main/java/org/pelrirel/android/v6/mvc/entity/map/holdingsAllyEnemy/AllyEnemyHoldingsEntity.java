/*
 * Holds the details of another player's holding as plain fields plus two nested Serializable
 * objects: one for a special resource and one for the actions the viewer may take. Callers fill it
 * through the setters and read it back through the getters. No method computes or checks anything,
 * so every value comes out exactly as it went in. Strings and nested objects stay null and numbers
 * stay 0 until they are set.
 */
package org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllyEnemyHoldingsEntity extends BaseEntity {

	/**
	 * Version ID for Java serialization; changing it makes instances serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = -2315715226255534874L;
	/**
	 * Null until setAvailableActions is called, so callers must check for null before reading any
	 * permission flag.
	 */
	private AvailableActions availableActions;
	private String allianceName;
	private String holdingName;
	private String userName;
	private SpecialResource specialResource;
	private int allianceId;
	private int distance;
	private int points;
	private int userId;
	/**
	 * Only read through isSuccess; no setter in this class assigns it, so an instance filled only
	 * through these setters reports false.
	 */
	private boolean success;

	/**
	 * Carries a special resource's name, numeric name id and description. It is a separate type
	 * from the same-named class in MyHoldingDialogEntity, so an instance of one cannot be passed
	 * where the other is expected.
	 */
	public static class SpecialResource implements Serializable {

		private static final long serialVersionUID = 70348075612186303L;
		private String name;
		private int specialResourceNameId;
		private String description;

		public final String getDescription() {
			return description;
		}

        public final int getSpecialResourceNameId() {
            return specialResourceNameId;
        }

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setName(String name) {
			this.name = name;
		}

        public final void setSpecialResourceNameId(int specialResourceNameId) {
            this.specialResourceNameId = specialResourceNameId;
        }

        public final String getName() {
			return name;
		}
	}

	/**
	 * Six independent permission flags, all false on a new instance, so an action that was never
	 * set reads as not allowed.
	 */
	public static class AvailableActions implements Serializable {

		private static final long serialVersionUID = -6772123619155836862L;
		private boolean canAddBookmark;
		private boolean canAttack;
		private boolean canChangeAllianceRelation;
		private boolean canInvite;
		private boolean canSendMessage;
		private boolean canSpy;


		public final boolean isCanSendMessage() {
			return canSendMessage;
		}

		public final boolean isCanAddBookmark() {
			return canAddBookmark;
		}

		public final boolean isCanAttack() {
			return canAttack;
		}

		public final boolean isCanChangeAllianceRelation() {
			return canChangeAllianceRelation;
		}

		public final boolean isCanInvite() {
			return canInvite;
		}

		public final boolean isCanSpy() {
			return canSpy;
		}

		public final void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public final void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}

		public final void setCanChangeAllianceRelation(
				boolean canChangeAllianceRelation) {
			this.canChangeAllianceRelation = canChangeAllianceRelation;
		}

		public final void setCanInvite(boolean canInvite) {
			this.canInvite = canInvite;
		}

		public final void setCanSendMessage(boolean canSendMessage) {
			this.canSendMessage = canSendMessage;
		}

		public final void setCanSpy(boolean canSpy) {
			this.canSpy = canSpy;
		}
	}


	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final int getAllianceId() {
		return allianceId;
	}

	public final String getAllianceName() {
		return allianceName;
	}

	/**
	 * Returns the stored object itself, so setter calls on the result also change this entity.
	 */
	public final AvailableActions getAvailableActions() {
		return availableActions;
	}

	public final String getHoldingName() {
		return holdingName;
	}

	public final int getDistance() {
		return distance;
	}

	public final SpecialResource getSpecialResource() {
		return specialResource;
	}

	public final boolean isSuccess() {
		return success;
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

	public final void setHoldingName(String holdingName) {
		this.holdingName = holdingName;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	public final void setSpecialResource(SpecialResource specialResource) {
		this.specialResource = specialResource;
	}
}
