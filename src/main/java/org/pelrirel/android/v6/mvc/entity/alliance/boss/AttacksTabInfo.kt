/*
 * Serializable wrapper around an optional array of attack ranking entries, with toString and
 * hashCode built from the array contents.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss

import java.io.Serializable

data class AttacksTabInfo(
    val attacks: Array<AttackItem>?
) : Serializable {

    override fun toString(): String {
        // contentToString lists each element, or prints "null" when the array is null.
        return "AttacksTabInfo(attacks=${attacks.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttacksTabInfo) return false

        if (attacks != other.attacks) return false

        return true
    }

    override fun hashCode(): Int {
        return attacks?.contentHashCode() ?: 0
    }
}
