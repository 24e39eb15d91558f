/*
 * Serializable pair of optional reward item arrays, possible and completion, with toString and
 * hashCode built from array contents.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity
import java.io.Serializable

data class RewardsTabInfo(
    val possibleRewards: Array<WorldBossEntity.Item>?,
    val completionRewards: Array<WorldBossEntity.Item>?
) : Serializable {

    override fun toString(): String {
        // Both arrays are printed element by element, and a null array prints as "null".
        return "RewardsTabInfo(possibleRewards=${possibleRewards.contentToString()}, completionRewards=${completionRewards.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardsTabInfo) return false

        if (possibleRewards != other.possibleRewards) return false
        if (completionRewards != other.completionRewards) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array contributes 0, and the two hashes are combined with a multiplier of 31; for
        // example, hashes 5 and 7 give 31*5+7 = 162.
        var result = possibleRewards?.contentHashCode() ?: 0
        result = 31 * result + (completionRewards?.contentHashCode() ?: 0)
        return result
    }
}
