/*
 * Common base of the village tutorial steps. It adds to TutorialData a boxed Integer array of
 * village arrows, shared by reference through its final accessors.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public class VillageBuildingTutorialStep extends TutorialData {

	private static final long serialVersionUID = -4055103015419446173L;
	private Integer[] villageArrows;

	public final Integer[] getVillageArrows() {
		return villageArrows;
	}

	public final void setVillageArrows(Integer[] villageArrows) {
		this.villageArrows = villageArrows;
	}
}
