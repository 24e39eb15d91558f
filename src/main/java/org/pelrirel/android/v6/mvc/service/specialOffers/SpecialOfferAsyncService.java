/*
 * Declares the special-offer calls: loading an offer by an integer promo type, and reporting an
 * intention with a custom-promo flag and a real price.
 */
package org.pelrirel.android.v6.mvc.service.specialOffers;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface SpecialOfferAsyncService extends AsyncService {

    @ServiceMethod("1139")
    SpecialOfferEntity loadSpecialOffer(@Param("type") int promoType);

    /**
     * Uses code 1124 with the same three keys as TutorialFirstOfferService.sendIntention, but
     * returns only a BaseEntity.
     */
    @ServiceMethod("1124")
    BaseEntity sendIntention(@Param("intention") String intention,
                             @Param("isCustomPromo") boolean isCustomPromo,
                             @Param("realPrice") PremiumMainAsyncService.RealPrice realPrice);
}
