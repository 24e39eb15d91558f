/*
 * Holds a tech's requirements and available levels. Only requirements is reached through
 * TechTreeRequirementsModel, and getRequirements returns the stored array, null until set.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TechTreeRequirementsEntity extends BaseEntity implements TechTreeRequirementsModel {

	private Integer[] availableLevels;
	private TechTreeRequirementModel[] requirements;

	public final void setAvailableLevels(Integer[] availableLevels) {
		this.availableLevels = availableLevels;
	}

	public final void setRequirements(TechTreeRequirementModel[] requirements) {
		this.requirements = requirements;
	}

	@Override
	public final TechTreeRequirementModel[] getRequirements() {
		return requirements;
	}
}
