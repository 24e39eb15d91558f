package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

/**
 * One requirement of a technology: the required item's id, name and level.
 */
public interface CydaRioRequirementModel extends Serializable {

	int getId();

	String getName();

	int getLevel();
}
