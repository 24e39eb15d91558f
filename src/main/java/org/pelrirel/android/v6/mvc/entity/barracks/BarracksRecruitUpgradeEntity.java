/*
 * Declares a read-only contract for recruit-upgrade data: unit groups with counts and levels, plus
 * available wood and iron. Every type extends Serializable, so implementations can be passed in
 * serialized form.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import java.io.Serializable;

public interface BarracksRecruitUpgradeEntity extends Serializable {

	BarracksRecruitUpgradeUnitGroup[] getUnitGroups();
	BarracksRecruitUpgradeAvailableResources getAvailableResources();

	interface BarracksRecruitUpgradeAvailableResources extends Serializable {
		long getWood();
		long getIron();
	}

	interface BarracksRecruitUpgradeUnitGroup extends Serializable {
		int getId3();
		int getCurrentCount();
		int getUpgradableCount();
		int getCurrentLevel();
		int getMaxLevel();
		BarracksRecruitUpgradeUnitGroupItem[] getItems();

		interface BarracksRecruitUpgradeUnitGroupItem extends Serializable {
		}
	}
}
