package org.pelrirel.android.v6.mvc.entity.barracks

/**
 * Top-level type, separate from BarracksRecruitEntity.AvailableResources even though both have the
 * same fields.
 */
class AvailableResources : BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeAvailableResources {
    override var iron: Long = 0
    override var wood: Long = 0
    var gold: Long = 0
    var population = 0
}
