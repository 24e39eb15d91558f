package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * availableLevels has a setter but no getter here, so it is reachable only inside this class.
 */
public class CydaRioRequirementsEntity extends BaseEntity implements CydaRioRequirementsModel {

	/**
	 * Boxed Integer array, so elements may be null.
	 */
	private Integer[] availableLevels;
	private CydaRioRequirementModel[] requirements;

	public final void setAvailableLevels(Integer[] availableLevels) {
		this.availableLevels = availableLevels;
	}

	public final void setRequirements(CydaRioRequirementModel[] requirements) {
		this.requirements = requirements;
	}

	@Override
	public final CydaRioRequirementModel[] getRequirements() {
		return requirements;
	}
}
