/*
 * Wraps one SimulatorEntity.ArmyInfo with a String-to-Integer parameter map and an int side in a
 * BaseEntity subclass; the getters return the stored references, so changing a returned map or
 * army changes this entity.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ArmyInfoEntity extends BaseEntity {
	private SimulatorEntity.ArmyInfo armyInfo;
	private HashMap<String, Integer> parameters;
	private int side;

	public final SimulatorEntity.ArmyInfo getArmyInfo() {
		return this.armyInfo;
	}

	public final HashMap<String, Integer> getParameters() {
		return this.parameters;
	}

	public final int getSide() {
		return this.side;
	}

	public final void setArmyInfo(SimulatorEntity.ArmyInfo armyInfo) {
		this.armyInfo = armyInfo;
	}

	public final void setParameters(HashMap<String, Integer> parameters) {
		this.parameters = parameters;
	}

	public final void setSide(int side) {
		this.side = side;
	}
}
