package org.pelrirel.android.v6.mvc.entity.alliance.boss

import java.io.Serializable

/**
 * The DonateTabInfo class holds information about the donation tab of the alliance boss.
 * It includes the number of fragments owned by the user and the donation items.
 */
data class DonateTabInfo(
    val ownedFragments: Int,
    val donations: Array<DonationItem>?
) : Serializable {

    /**
     * Overrides the equals method to compare two DonateTabInfo objects.
     * Two objects are considered equal if they have the same owned fragments and donations.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DonateTabInfo) return false

        if (ownedFragments != other.ownedFragments) return false
        if (donations != other.donations) return false

        return true
    }

    /**
     * Overrides the hashCode method to generate a hash code for the DonateTabInfo object.
     */
    override fun hashCode(): Int {
        // Standard 31-multiplier combination: with ownedFragments 3 and a null array, the result
        // is 93.
        var result = ownedFragments
        result = 31 * result + (donations?.contentHashCode() ?: 0)
        return result
    }

    /**
     * Overrides the toString method to provide a string representation of the DonateTabInfo object.
     */
    override fun toString(): String {
        // contentToString prints "null" for a null array and the element list otherwise.
        return "DonateTabInfo(ownedFragments=${ownedFragments}, donations=${donations.contentToString()})"
    }
}
