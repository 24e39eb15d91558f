/*
 * Village tutorial step holding a String-to-Integer units map, stored and returned by reference so
 * both sides see the same entries.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import java.util.Map;

public class TrainingTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 2278714721716105253L;
	private Map<String, Integer> units;

	public final Map<String, Integer> getUnits() {
		return units;
	}

	public final void setUnits(Map<String, Integer> units) {
		this.units = units;
	}
}
