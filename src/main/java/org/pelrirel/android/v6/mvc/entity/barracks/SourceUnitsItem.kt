/*
 * Source unit entry referenced by GroupsItem.UnitsItem.sourceUnits. Its id, its wood and iron
 * amounts and its maxAvailable count are fixed at construction. Its UnitInfo stats are separate
 * mutable fields that start at zero or null and are set one at a time through setters after
 * construction, so a newly built instance reports empty stats until those calls are made.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import app.unitinfo.UnitInfo
import java.io.Serializable

class SourceUnitsItem(val wood: Long,
                      val iron: Long,
                      val id: String,
                      val maxAvailable: Int) : Serializable, UnitInfo {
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
    private var pillageStrength: Double = 0.toDouble()
    override fun getPillageStrength(): Double = pillageStrength
    fun setPillageStrength(pillageStrength: Double) {
        this.pillageStrength = pillageStrength
    }
    private var carryingCapacity: Int = 0
    override fun getCarryingCapacity(): Int = carryingCapacity
    fun setCarryingCapacity(carryingCapacity: Int) {
        this.carryingCapacity = carryingCapacity
    }
    private var upkeep: Double = 0.toDouble()
    override fun getUpkeep(): Double = upkeep
    fun setUpkeep(upkeep: Double) {
        this.upkeep = upkeep
    }
    private var speed: Double = 0.toDouble()
    override fun getSpeed(): Double = speed
    fun setSpeed(speed: Double) {
        this.speed = speed
    }
    /**
     * Always null, so this entry supplies no extra details.
     */
    override fun getDetails(): Array<Serializable>? = null
}
