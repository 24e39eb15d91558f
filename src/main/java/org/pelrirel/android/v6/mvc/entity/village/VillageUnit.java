/*
 * Base contract for village units, giving an id, a type code, a level and an active state.
 */
package org.pelrirel.android.v6.mvc.entity.village;

public interface VillageUnit {

	int getId();

	int getType();

	int getLevel();

	boolean isActive();
}
