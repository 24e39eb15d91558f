/*
 * Holds a barracks type, its unit groups and the available resources, and exposes the groups and
 * resources both as concrete types and through BarracksRecruitUpgradeEntity.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BarracksUpgradeEntity : BaseEntity(), BarracksRecruitUpgradeEntity {
    var barrackType: Int = 0
    var groups: Array<GroupsItem>? = null
    private var availableResources: AvailableResources? = null

    fun getResources() = availableResources

    override fun getAvailableResources(): BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeAvailableResources? = availableResources

    fun setAvailableResources(availableResources: AvailableResources?) {
        this.availableResources = availableResources
    }

    /**
     * The cast works at runtime because JVM arrays are covariant and GroupsItem implements the
     * group interface; null groups give null.
     */
    override fun getUnitGroups(): Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup>? = groups as Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup>?
}
