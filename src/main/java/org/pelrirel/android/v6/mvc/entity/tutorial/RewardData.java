/*
 * Serializable record of one reward that TutorialData keeps in an array. Resource, development and
 * army fields sit side by side with no checks, so unset ints read 0 and unset references null.
 * resourceName and developmentLevel have setters but no getter here.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;

import org.pelrirel.android.v6.util.Unit;

public class RewardData implements Serializable {

	private static final long serialVersionUID = 9144886667222995410L;
	private int resourceType;
	private String resourceName;
	private int resourceAmount;
	private int developmentId;
	private String description;
	/**
	 * Serializing this object also writes the Unit instance, which succeeds only if that runtime
	 * object is itself Serializable; otherwise writeObject throws NotSerializableException.
	 */
	private Unit armyType;
	private int armyCount;
	private int developmentLevel;

	public final int getArmyCount() {
		return armyCount;
	}

	public final Unit getArmyType() {
		return armyType;
	}

	public final String getDescription() {
		return description;
	}

	public final int getDevelopmentId() {
		return developmentId;
	}

	public final int getResourceAmount() {
		return resourceAmount;
	}

	public final int getResourceType() {
		return resourceType;
	}

	public final void setArmyCount(int armyCount) {
		this.armyCount = armyCount;
	}

	public final void setArmyType(Unit armyType) {
		this.armyType = armyType;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setDevelopmentId(int developmentId) {
		this.developmentId = developmentId;
	}

	public final void setDevelopmentLevel(int developmentLevel) {
		this.developmentLevel = developmentLevel;
	}

	public final void setResourceAmount(int resourceAmount) {
		this.resourceAmount = resourceAmount;
	}

	public final void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public final void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}
}
