/*
 * Describes one group of units in a barracks screen: its limits and remaining counts for units and
 * trainings, plus the units in the group, each with its stats and upgrade data. The group
 * implements BarracksRecruitUpgradeUnitGroup by answering that interface's level and count
 * accessors from its own training and unit fields, and it exposes its units as the interface's
 * items. The nested UnitsItem takes its upgrade data in the constructor, while its UnitInfo stats
 * are filled in through setters afterwards.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import app.unitinfo.UnitInfo
import java.io.Serializable

class GroupsItem : BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup {
    var maxUnits: Int = 0
    var availableUnits: Int = 0
    var maxTrainings: Int = 0
    var availableTrainings: Int = 0
    var unitsPerTraining: Int = 0
    /**
     * Stays null until setUnits is called, so getUnits and getItems both return null before then.
     */
    private var units: Array<UnitsItem>? = null

    fun getUnits(): Array<UnitsItem>? = units

    fun setUnits(units: Array<UnitsItem>) {
        this.units = units
    }

    /**
     * One unit entry of the group: the constructor fixes its upgrade flags, limits and
     * sourceUnits, while the UnitInfo stats below start at zero or null and are set separately.
     * This class is distinct from the top-level UnitsItem.
     */
    class UnitsItem(val id: String?,
                    val canUpgrade: Boolean,
                    val isSufficientResources: Boolean,
                    val insufficientResourceTypes: Array<Int?>?,
                    val maxToUpgrade: Int,
                    val maxFromProvince: Int,
                    val trainingTimePerGroup: Float,
                    val sourceUnits: Array<SourceUnitsItem>?) : UnitInfo, BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem {
        private var name: String? = null
        override fun getName(): String? = name
        fun setName(name: String?) {
            this.name = name
        }
        private var description: String? = null
        override fun getDescription(): String? = description
        fun setDescription(description: String?) {
            this.description = description
        }
        private var attack: Int = 0
        override fun getAttack(): Int = attack
        fun setAttack(attack: Int) {
            this.attack = attack
        }
        private var hitPoints: Int = 0
        override fun getHitPoints(): Int = hitPoints
        fun setHitPoints(hitPoints: Int) {
            this.hitPoints = hitPoints
        }
        private var pillageStrength: Double = 0.0
        override fun getPillageStrength(): Double = pillageStrength
        fun setPillageStrength(pillageStrength: Double) {
            this.pillageStrength = pillageStrength
        }
        private var carryingCapacity: Int = 0
        override fun getCarryingCapacity(): Int = carryingCapacity
        fun setCarryingCapacity(carryingCapacity: Int) {
            this.carryingCapacity = carryingCapacity
        }
        private var upkeep: Double = 0.0
        override fun getUpkeep(): Double = upkeep
        fun setUpkeep(upkeep: Double) {
            this.upkeep = upkeep
        }
        private var speed: Double = 0.0
        override fun getSpeed(): Double = speed
        fun setSpeed(speed: Double) {
            this.speed = speed
        }
        /**
         * Always null, so no details are attached to this item.
         */
        override fun getDetails(): Array<Serializable>? = null
    }

    /**
     * The level and count accessors below read this group's fields: current level from
     * availableTrainings, getId3 from maxTrainings, max level from unitsPerTraining, upgradable
     * count from maxUnits and current count from availableUnits.
     */
    override fun getCurrentLevel(): Int = availableTrainings

    override fun getId3(): Int = maxTrainings

    override fun getItems(): Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem>? = units as Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem>?

    override fun getMaxLevel(): Int = unitsPerTraining

    override fun getUpgradableCount(): Int = maxUnits

    override fun getCurrentCount(): Int = availableUnits
}
