/*
 * Carries an array of SimulatorEntity.Simulation records in a BaseEntity subclass; the same array
 * reference is stored and returned, and it stays null until setSimulations runs.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SimulationEntity extends BaseEntity {
	private static final long serialVersionUID = 7789606375773993343L;

	private SimulatorEntity.Simulation[] simulations;

	public final SimulatorEntity.Simulation[] getSimulations() {
		return this.simulations;
	}

	public final void setSimulations(SimulatorEntity.Simulation[] simulations) {
		this.simulations = simulations;
	}
}
