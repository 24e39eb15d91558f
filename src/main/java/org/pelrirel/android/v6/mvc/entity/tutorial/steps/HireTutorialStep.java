/*
 * Village tutorial step adding a String-to-Integer map of required workers. The map is stored and
 * returned by reference, so changes made through either accessor are shared, and it stays null
 * until set.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import java.util.Map;

public class HireTutorialStep extends VillageBuildingTutorialStep {

	private static final long serialVersionUID = 2970485411874480477L;
	private Map<String, Integer> requiredWorkers;

	public final Map<String, Integer> getRequiredWorkers() {
		return requiredWorkers;
	}

	public final void setRequiredWorkers(Map<String, Integer> requiredWorkers) {
		this.requiredWorkers = requiredWorkers;
	}
}
