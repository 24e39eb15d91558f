package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import java.io.Serializable;

/**
 * One requirement of a technology: the required item's id, name and level.
 */
public interface TechTreeRequirementModel extends Serializable {

	int getId();

	String getName();

	int getLevel();
}
