/*
 * Data for recruiting one unit: the nested resource and unit types from BarracksRecruitEntity,
 * nullable counts that may be absent, barracks and tutorial flags, and happiness penalty values.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BarracksRecruitUnitEntity(
        val availableResources: BarracksRecruitEntity.AvailableResources?,
        val availableUnits: Int?,
        val unitsPerTraining: Int?,
        val unit: BarracksRecruitEntity.GroupsItem.UnitsItem?,
        private val isSiegeWorkshop: Boolean,
        val barracksType: Int,
        val isInTutorial: Boolean,
        val availableTrainings: Int?,
        val hasHappinessPenalty: Boolean,
        val additionalHappinessPenalty: Int
) : BaseEntity() {
    /**
     * Declared outside the constructor, so it stays 0 until assigned.
     */
    var premiumTrainingSpeedup = 0
}
