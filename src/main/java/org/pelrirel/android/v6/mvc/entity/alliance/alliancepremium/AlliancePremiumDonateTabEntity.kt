/*
 * Reply data of the alliance premium donate tab: subscribed and non-subscribed members, their
 * counts, the alliance size, whether a subscription can be bought and the package offered.
 * Equality, hashing and text all use every constructor field, including the two private ones, but
 * none inherited from BaseEntity.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import java.util.Arrays

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class AlliancePremiumDonateTabEntity(
        private val hasAlliance: Boolean,
        val subscribedAmount: Int,
        val subscribedList: Array<Member>?,
        val nonSubscribedList: Array<Member>?,
        val nonSubscribedAmount: Int,
        private val totalAllianceMembers: Int,
        val canBuySubscription: Boolean,
        val packageInfo: AlliancePremiumPackage?
) : BaseEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlliancePremiumDonateTabEntity

        if (hasAlliance != other.hasAlliance) return false
        if (subscribedAmount != other.subscribedAmount) return false
        // Arrays are compared element by element; two null lists are equal, while a null and an
        // empty list are not.
        if (!Arrays.equals(subscribedList, other.subscribedList)) return false
        if (!Arrays.equals(nonSubscribedList, other.nonSubscribedList)) return false
        if (nonSubscribedAmount != other.nonSubscribedAmount) return false
        if (totalAllianceMembers != other.totalAllianceMembers) return false
        if (canBuySubscription != other.canBuySubscription) return false
        if (packageInfo != other.packageInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans hash as 1 or 0, and null arrays or a null package as 0, matching equals; for
        // example, hasAlliance true and subscribedAmount 2 give 31 * 1 + 2 = 33 after two steps.
        var result = if (hasAlliance) 1 else 0
        result = 31 * result + subscribedAmount
        result = 31 * result + (subscribedList?.contentHashCode() ?: 0)
        result = 31 * result + (nonSubscribedList?.contentHashCode() ?: 0)
        result = 31 * result + nonSubscribedAmount
        result = 31 * result + totalAllianceMembers
        result = 31 * result + (if (canBuySubscription) 1 else 0)
        result = 31 * result + (packageInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints each member, or null, instead of the array's identity.
        return "LorleZoDonateTabEntity(" +
                "hasAlliance=$hasAlliance, " +
                "subscribedAmount=$subscribedAmount, " +
                "subscribedList=${Arrays.toString(subscribedList)}, " +
                "nonSubscribedList=${Arrays.toString(nonSubscribedList)}, " +
                "nonSubscribedAmount=$nonSubscribedAmount, " +
                "totalAllianceMembers=$totalAllianceMembers, " +
                "canBuySubscription=$canBuySubscription, " +
                "packageInfo=$packageInfo" +
                ")"
    }
}
