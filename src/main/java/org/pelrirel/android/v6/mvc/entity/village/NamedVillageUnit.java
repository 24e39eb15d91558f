/*
 * Village unit contract that adds a tag marker, a priority, a name, a maximum level and an unlock
 * state.
 */
package org.pelrirel.android.v6.mvc.entity.village;

public interface NamedVillageUnit extends Tagged, VillageUnit {
	int getPriority();

	String getName();

	int getMaxLevel();

	boolean isUnlocked();
}
