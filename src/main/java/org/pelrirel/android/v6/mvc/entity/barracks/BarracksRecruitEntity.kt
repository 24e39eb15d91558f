/*
 * Carries the barracks recruit screen and exposes it as a BarracksRecruitUpgradeEntity. The
 * constructor fixes the barrack type and the attack and happiness values, while resources, unit
 * groups and hire results are set afterwards through setters and plain properties. Groups nest
 * units, and units nest requirements. Each level implements the matching nested interface by
 * returning its own fields, sometimes under differently named getters.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.build.IRequirements
import app.unitinfo.UnitInfo

class BarracksRecruitEntity(
        val barrackType: Int,
        val isUnderAttack: Boolean,
        val hasHappinessPenalty: Boolean,
        val additionalHappinessPenalty: Int
) : BaseEntity(), BarracksRecruitUpgradeEntity {
    /**
     * Typed as the nested AvailableResources class below, because the nested name shadows the
     * package-level class in this scope; it stays null until setAvailableResources runs, and so do
     * both getters that return it.
     */
    private var availableResources: AvailableResources? = null
    override fun getAvailableResources(): AvailableResources? {
        return availableResources
    }

    /** Hire results: gold is missing for the hire, and the premium training speed-up. */
    var isNeedToBuyGold = false
    var premiumTrainingSpeedup = 0

    private var groups: Array<GroupsItem>? = null
    fun getGroups(): Array<GroupsItem>? {
        return groups
    }

    fun setAvailableResources(availableResources: AvailableResources?) {
        this.availableResources = availableResources
    }

    fun setGroups(groups: Array<GroupsItem>?) {
        this.groups = groups
    }

    /**
     * Returns the same object as getAvailableResources, typed only as the interface, so callers
     * get only the interface's members.
     */
    fun getResources(): BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeAvailableResources? {
        return availableResources
    }

    /**
     * Returns the groups array itself, cast rather than copied; on the JVM a GroupsItem array is
     * also an array of the interface, so the cast passes, but storing any other implementing type
     * into it throws ArrayStoreException. Null groups give null.
     */
    override fun getUnitGroups(): Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup?>? {
        return groups as Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup?>?
    }

    /**
     * Resource counts for this screen; iron and wood sit behind getter overrides required by the
     * interface, while gold and population are plain mutable properties.
     */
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
        var population: Int = 0
    }

    /**
     * The interface getters read differently named fields: currentLevel reads availableTrainings,
     * id3 reads maxTrainings, maxLevel reads unitsPerTraining, upgradableCount reads maxUnits, and
     * currentCount reads availableUnits. For example, setting availableTrainings = 2 makes
     * getCurrentLevel() return 2.
     */
    class GroupsItem : BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup {
        override fun getCurrentLevel(): Int {
            return availableTrainings
        }

        override fun getId3(): Int {
            return maxTrainings
        }

        override fun getMaxLevel(): Int {
            return unitsPerTraining
        }

        override fun getUpgradableCount(): Int {
            return maxUnits
        }

        override fun getCurrentCount(): Int {
            return availableUnits
        }

        /**
         * Returns the units array itself through the same array cast as getUnitGroups; null units
         * give null.
         */
        override fun getItems(): Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem?>? {
            return units as Array<BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem?>?
        }

        var availableTrainings = 0

        var maxTrainings = 0

        var availableUnits = 0

        var maxUnits = 0

        var unitsPerTraining = 0
        /**
         * Null until assigned, and its elements may be null.
         */
        var units: Array<UnitsItem?>? = null


        /**
         * One trainable unit: the constructor covers trainability, costs, limits and training
         * time, while the stats, name, description and requirements are set afterwards, starting
         * at null or zero.
         */
        class UnitsItem(val id: String?, val canTrain: Boolean,
                        val isSufficientResources: Boolean,
                        val insufficientResourceTypes: Array<Int>?,
                        val maxToTrain: Int, val maxFromProvince: Int,
                        val wood: Long,
                        val iron: Long,
                        val population: Int,
                        val trainingTimePerGroup: Float) : BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem, UnitInfo {
            /**
             * Exposes requirements as details by casting the same array, so it returns null while
             * requirements is unset.
             */
            override fun getDetails(): Array<Serializable?>? {
                return requirements as Array<Serializable?>?
            }

            override fun getName(): String? {
                return name
            }

            fun setName(name: String?) {
                this.name = name
            }

            override fun getDescription(): String? {
                return description
            }

            fun setDescription(description: String?) {
                this.description = description
            }

            override fun getSpeed(): Double {
                return speed
            }

            fun setSpeed(speed: Double) {
                this.speed = speed
            }

            override fun getCarryingCapacity(): Int {
                return carryingCapacity
            }

            fun setCarryingCapacity(carryingCapacity: Int) {
                this.carryingCapacity = carryingCapacity
            }

            override fun getAttack(): Int {
                return attack
            }

            fun setAttack(attack: Int) {
                this.attack = attack
            }

            override fun getHitPoints(): Int {
                return hitPoints
            }

            fun setHitPoints(hitPoints: Int) {
                this.hitPoints = hitPoints
            }

            override fun getPillageStrength(): Double {
                return pillageStrength
            }

            fun setPillageStrength(pillageStrength: Double) {
                this.pillageStrength = pillageStrength
            }

            override fun getUpkeep(): Double {
                return upkeep
            }

            fun setUpkeep(upkeep: Double) {
                this.upkeep = upkeep
            }

            /**
             * Null until assigned; read back through getDetails.
             */
            var requirements: Array<RequirementsItem?>? = null

            private var name: String? = null
            private var speed = 0.0
            private var carryingCapacity = 0
            private var attack = 0
            private var hitPoints = 0
            private var pillageStrength = 0.0
            private var upkeep = 0.0
            private var description: String? = null

            /**
             * Requirement with an id, name and level, all starting at zero or null and set only
             * through setters.
             */
            class RequirementsItem : IRequirements {
                override fun getId(): Int {
                    return id
                }

                fun setId(id: Int) {
                    this.id = id
                }

                override fun getName(): String? {
                    return name
                }

                fun setName(name: String?) {
                    this.name = name
                }

                override fun getLevel(): Int {
                    return level
                }

                fun setLevel(level: Int) {
                    this.level = level
                }

                private var id = 0
                private var name: String? = null
                private var level = 0
            }
        }
    }
}
