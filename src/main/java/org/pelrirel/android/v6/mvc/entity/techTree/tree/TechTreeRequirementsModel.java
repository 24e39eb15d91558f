/*
 * Read side of a requirements reply: the array of requirement entries.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import java.io.Serializable;

public interface TechTreeRequirementsModel extends Serializable {

	TechTreeRequirementModel[] getRequirements();
}
