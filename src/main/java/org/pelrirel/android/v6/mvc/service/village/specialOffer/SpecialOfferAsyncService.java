/*
 * Declares two AsyncService requests, each tagged with a @ServiceMethod code and @Param argument
 * names: loadSpecialOffers takes an int type and returns a SpecialOffersEntity, and sendIntention
 * sends an intention string with a RealPrice under code 1124, the same code
 * WarChildAsyncService.sendIntention uses.
 */
package org.pelrirel.android.v6.mvc.service.village.specialOffer;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface SpecialOfferAsyncService extends AsyncService {

	@ServiceMethod("1134")
	SpecialOffersEntity loadSpecialOffers(@Param("type") int type);

	@ServiceMethod("1124")
	BaseEntity sendIntention(@Param("intention") String intention,
	                         @Param("realPrice") PremiumMainAsyncService.RealPrice realPrice);
}
