package org.pelrirel.android.v6.mvc.entity.barracks

import app.unitinfo.UnitInfo
import java.io.Serializable

/**
 * Wood and iron are Long, unlike the Int and Double costs in UnitsItem.
 */
class SourceUnitsItem(val wood: Long,
                      val iron: Long,
                      val id: String,
                      val maxAvailable: Int) : Serializable, UnitInfo {
    override var name: String? = null
    override var description: String? = null
    override var attack: Int = 0
    override var hitPoints: Int = 0
    override var pillageStrength: Double = 0.toDouble()
    override var carryingCapacity: Int = 0
    override var upkeep: Double = 0.toDouble()
    override var speed: Double = 0.toDouble()
    /**
     * Fixed at null and cannot be set.
     */
    override val details: Array<Serializable>? = null
}
