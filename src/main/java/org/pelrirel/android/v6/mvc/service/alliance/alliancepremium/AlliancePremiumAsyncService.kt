/*
 * Server calls behind the alliance premium tabs. The general and donate loads take a type, and the
 * bonuses and rewards loads take none. The package lookup sends a user id and a type.
 * sendIntention borrows RealPrice from the premium controller package.
 */
package org.pelrirel.android.v6.mvc.service.alliance.alliancepremium

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface AlliancePremiumAsyncService : AsyncService {

    @ServiceMethod("1150")
    fun loadGeneralAlliancePremium(@Param("type") type: Int): AlliancePremiumGeneralTabEntity

    @ServiceMethod("1151")
    fun loadBonusesTab(): AlliancePremiumBonusesTabEntity

    @ServiceMethod("1152")
    fun loadDonateTab(@Param("type") type: Int): AlliancePremiumDonateTabEntity

    @ServiceMethod("1153")
    fun loadRewardsTab(): AlliancePremiumRewardsTabEntity

    /**
     * Returns the same rewards-tab entity type that loadRewardsTab gives, so the tab can be
     * redrawn from the claim response without a second load.
     */
    @ServiceMethod("1154")
    fun claimRewards(): AlliancePremiumRewardsTabEntity

    /**
     * userId is nullable in the signature, but type is not.
     */
    @ServiceMethod("1155")
    fun getAlliancePremiumPackage(@Param("userId") userId: String?
                                  , @Param("type") type: Int): AlliancePremiumPackage


    /**
     * Uses id 1124, outside this interface's 1150 to 1155 range. It declares a nullable result, so
     * callers must handle a null entity.
     */
    @ServiceMethod("1124")
    fun sendIntention(@Param("intention") intention: String?, @Param("realPrice") realPrice: PremiumMainAsyncService.RealPrice?): BaseEntity?
}
