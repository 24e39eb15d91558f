package org.pelrirel.android.v6.mvc.service.alliance.lorlezo

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.LorleZoBonusesTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.LorleZoDonateTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.LorleZoGeneralTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.LorleZoPackage
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.LorleZoRewardsTabEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

/**
 * Each method maps to the numeric server action in its ServiceMethod annotation; each Param name
 * is the key sent for that argument.
 */
interface LorleZoAsyncService : AsyncService {

    @ServiceMethod("1150")
    fun loadGeneralLorleZo(@Param("type") type: Int): LorleZoGeneralTabEntity

    @ServiceMethod("1151")
    fun loadBonusesTab(): LorleZoBonusesTabEntity

    @ServiceMethod("1152")
    fun loadDonateTab(@Param("type") type: Int): LorleZoDonateTabEntity

    @ServiceMethod("1153")
    fun loadRewardsTab(): LorleZoRewardsTabEntity

    /**
     * Claiming returns the rewards tab entity, so the caller can redraw the tab from the reply
     * without a separate reload.
     */
    @ServiceMethod("1154")
    fun claimRewards(): LorleZoRewardsTabEntity

    /**
     * Both arguments are sent under the keys "userId" and "type"; userId is nullable.
     */
    @ServiceMethod("1155")
    fun getLorleZoPackage(@Param("userId") userId: String?
                                  , @Param("type") type: Int): LorleZoPackage


    /**
     * This action id lies outside the 1150 range used by the rest of this service, so it is shared
     * with another service rather than specific to alliance premium.
     */
    @ServiceMethod("1124")
    fun sendIntention(@Param("intention") intention: String?, @Param("realPrice") realPrice: PremiumMainAsyncService.RealPrice?): BaseEntity?
}
