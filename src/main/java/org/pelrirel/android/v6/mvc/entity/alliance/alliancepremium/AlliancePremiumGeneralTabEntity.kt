/*
 * Holds the data for the premium general tab, which arrives as a reply entity through BaseEntity.
 * Equality is by value over all eleven constructor fields. The one array is compared and hashed by
 * its elements, and the nullable objects are compared through their own equals. hashCode folds the
 * same fields, in the same order, as equals checks them, and toString prints every field.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import java.util.Arrays

import org.pelrirel.android.v6.mvc.entity.BaseEntity

/**
 * General tab data. step and nextLevel are private but still take part in equals, hashCode and
 * toString.
 */
class AlliancePremiumGeneralTabEntity(
        val hasAlliance: Boolean,
        private val step: Int,
        val level: Int,
        val bonusesVisualText: Array<Bonus>?,
        val isUserSubscribed: Boolean,
        val userSubscriptionInfo: UserSubscriptionInfo?,
        val amountOfSubscribedInAlliance: Int,
        val amountOfNonSubscribedInAlliance: Int,
        val neededSubsForNextLevel: Int,
        private val nextLevel: Int,
        val packageInfo: AlliancePremiumPackage?
) : BaseEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // other?.javaClass is null when other is null, so null returns false here. Because the
        // classes must match exactly, a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above already passed.
        other as AlliancePremiumGeneralTabEntity

        if (hasAlliance != other.hasAlliance) return false
        if (step != other.step) return false
        if (level != other.level) return false
        // Arrays.equals compares elements with Bonus.equals. Two null arrays are equal, but a null
        // array never equals an empty one.
        if (!Arrays.equals(bonusesVisualText, other.bonusesVisualText)) return false
        if (isUserSubscribed != other.isUserSubscribed) return false
        // Kotlin == here is null-safe. Two nulls are equal, and otherwise
        // UserSubscriptionInfo.equals decides.
        if (userSubscriptionInfo != other.userSubscriptionInfo) return false
        if (amountOfSubscribedInAlliance != other.amountOfSubscribedInAlliance) return false
        if (amountOfNonSubscribedInAlliance != other.amountOfNonSubscribedInAlliance) return false
        if (neededSubsForNextLevel != other.neededSubsForNextLevel) return false
        if (nextLevel != other.nextLevel) return false
        if (packageInfo != other.packageInfo) return false

        return true
    }

    /**
     * Any field added to equals must also be added here, or two equal entities could hash
     * differently.
     */
    override fun hashCode(): Int {
        // For example, hasAlliance=true, step=2 and level=1 give 1, then 31*1+2=33, then
        // 31*33+1=1024.
        var result = if (hasAlliance) 1 else 0
        result = 31 * result + step
        result = 31 * result + level
        // Bonuses are hashed by content; a null array adds 0, so null and missing hash alike.
        result = 31 * result + (bonusesVisualText?.contentHashCode() ?: 0)
        result = 31 * result + (if (isUserSubscribed) 1 else 0)
        result = 31 * result + (userSubscriptionInfo?.hashCode() ?: 0)
        result = 31 * result + amountOfSubscribedInAlliance
        result = 31 * result + amountOfNonSubscribedInAlliance
        result = 31 * result + neededSubsForNextLevel
        result = 31 * result + nextLevel
        result = 31 * result + (packageInfo?.hashCode() ?: 0)
        // Int multiplication may wrap past Int.MAX_VALUE, which is harmless for a hash.
        return result
    }

    override fun toString(): String {
        // Arrays.toString lists each Bonus through its own toString; a null array prints "null".
        return "LorleZoGeneralTabEntity(" +
                "hasAlliance=$hasAlliance, " +
                "step=$step, " +
                "level=$level, " +
                "bonusesVisualText=${Arrays.toString(bonusesVisualText)}, " +
                "isUserSubscribed=$isUserSubscribed, " +
                "userSubscriptionInfo=$userSubscriptionInfo, " +
                "amountOfSubscribedInAlliance=$amountOfSubscribedInAlliance, " +
                "amountOfNonSubscribedInAlliance=$amountOfNonSubscribedInAlliance, " +
                "neededSubsForNextLevel=$neededSubsForNextLevel, " +
                "nextLevel=$nextLevel, " +
                "packageInfo=$packageInfo" +
                ")"
    }
}
