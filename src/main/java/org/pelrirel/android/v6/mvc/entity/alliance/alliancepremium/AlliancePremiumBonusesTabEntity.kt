/*
 * Reply data of the alliance premium bonuses tab, compared by value on levels and selected alone;
 * the inherited messages, errors and global data play no part in equals or hashCode.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class AlliancePremiumBonusesTabEntity(
        val levels: Map<String, LevelBonus>,
        val selected: Int
) : BaseEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance is never equal.
        if (javaClass != other?.javaClass) return false

        other as AlliancePremiumBonusesTabEntity

        if (levels != other.levels) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = levels.hashCode()
        result = 31 * result + selected
        return result
    }

    override fun toString(): String {
        return "LorleZoBonusesTabEntity(levels=$levels, selected=$selected)"
    }
}
