/*
 * Declares two remote calls by @ServiceMethod id. One loads a WinterOfferEntity for an integer
 * type. The other sends an intention string, a custom-promo flag and a RealPrice, and returns a
 * plain BaseEntity.
 */
package org.pelrirel.android.v6.mvc.service.specialOffers;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.WinterOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public abstract interface WinterOfferAsyncService extends AsyncService {
	/**
	 * The boolean isCustomPromo travels next to the price as its own named parameter.
	 */
	@ServiceMethod("1124")
	public abstract BaseEntity sendIntention(
			@Param("intention") String intention,
			@Param("isCustomPromo") boolean isCustomPromo,
			@Param("realPrice") PremiumMainAsyncService.RealPrice realPrice);

	@ServiceMethod("1139")
	public abstract WinterOfferEntity loadWinterOffer(
			@Param("type") int type);
}
