/*
 * Declares one AsyncService call with no arguments, tagged 302, whose result type
 * BigThreePromotionEntity comes from the village.specialOffers entity package.
 */
package org.pelrirel.android.v6.mvc.service.specialOffers

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface BigThreeDiamondPromotionService : AsyncService {
    @ServiceMethod("302")
    fun loadBigThreeDiamondPromotion(): BigThreePromotionEntity
}
