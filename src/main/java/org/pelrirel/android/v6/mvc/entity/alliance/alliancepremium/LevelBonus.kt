/*
 * Describes one level: its number, the required subscription count and the Bonus entries shown for
 * it. It is compared and hashed by all three fields.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import java.io.Serializable
import java.util.Arrays

/**
 * AlliancePremiumBonusesTabEntity sub entity class
 */
class LevelBonus : Serializable {

    /**
     * Has no getter, yet it still takes part in equals and hashCode.
     */
    private var level: Int = 0
    var reqSubs: Int = 0
        private set
    var bonusesVisualText: Array<Bonus>? = null
        private set

    override fun toString(): String {
        return "LevelBonus(" +
                "level=$level, " +
                "reqSubs=$reqSubs, " +
                "bonusesVisualText=${Arrays.toString(bonusesVisualText)})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LevelBonus

        if (level != other.level) return false
        if (reqSubs != other.reqSubs) return false
        // Compares the arrays element by element using Bonus.equals, and two null arrays count as
        // equal.
        if (!Arrays.equals(bonusesVisualText, other.bonusesVisualText)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = level
        result = 31 * result + reqSubs
        // contentHashCode matches the element-wise equality above, and a null array hashes to 0.
        result = 31 * result + (bonusesVisualText?.contentHashCode() ?: 0)
        return result
    }
}
