/*
 * Read-only view of one requirement as id, level and name, made Serializable for every
 * implementer.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import java.io.Serializable;

public interface IRequirements extends Serializable {

	int getId();

	int getLevel();

	String getName();
}
