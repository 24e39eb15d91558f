/*
 * Declares the tutorial first-offer calls: loading an offer by promo type, and sending an
 * intention with a custom-promo flag and a real price.
 */
package org.pelrirel.android.v6.mvc.service.specialOffers;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.TutorialFirstOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface TutorialFirstOfferService extends AsyncService {

    @ServiceMethod("1140")
    TutorialFirstOfferEntity loadOffer(@Param("type") int promoType);

    /**
     * Identical in code and keys to SpecialOfferAsyncService.sendIntention, so both interfaces
     * send the same request shape.
     */
    @ServiceMethod("1124")
    BaseEntity sendIntention(@Param("intention") String intention,
                             @Param("isCustomPromo") boolean isCustomPromo,
                             @Param("realPrice") PremiumMainAsyncService.RealPrice realPrice);
}
