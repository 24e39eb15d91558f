/*
 * Wraps one SimulatorEntity.GeneralInfo in a BaseEntity subclass; getGeneralInfo returns null
 * until setGeneralInfo stores a value.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GeneralInfoEntity extends BaseEntity {
	private SimulatorEntity.GeneralInfo generalInfo;

	public final SimulatorEntity.GeneralInfo getGeneralInfo() {
		return this.generalInfo;
	}

	public final void setGeneralInfo(SimulatorEntity.GeneralInfo generalInfo) {
		this.generalInfo = generalInfo;
	}
}
