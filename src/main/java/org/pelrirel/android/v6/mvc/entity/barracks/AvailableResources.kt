/*
 * Holds iron, wood, gold and population counts, all starting at zero; iron and wood use explicit
 * getter overrides because the implemented interface declares getIron and getWood.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

class AvailableResources : BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeAvailableResources {
    private var iron: Long = 0
    private var wood: Long = 0
    override fun getIron(): Long = iron
    fun setIron(iron: Long) {
        this.iron = iron
    }
    override fun getWood(): Long = wood
    fun setWood(wood: Long) {
        this.wood = wood
    }
    var gold: Long = 0
    var population = 0
}
