/*
 * Immutable bundle for one unit upgrade in a barracks: the chosen GroupsItem.UnitsItem, the
 * available resources, the unit limit, the barracks type and the units per training.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BarracksUpgradeUnitEntity(val availableResources: AvailableResources?,
                                val upgrade: GroupsItem.UnitsItem?,
                                val maxUnits: Int?,
                                val barracksType: Int,
                                val unitsPerTraining: Int?) : BaseEntity()
