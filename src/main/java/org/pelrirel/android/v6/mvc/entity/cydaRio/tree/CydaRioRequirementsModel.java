package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

/**
 * Serializable; the requirement objects it returns must also be serializable to be written out.
 */
public interface CydaRioRequirementsModel extends Serializable {

	CydaRioRequirementModel[] getRequirements();
}
