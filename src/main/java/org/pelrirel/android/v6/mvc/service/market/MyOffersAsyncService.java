package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the my offers screens. The method ids are assumed.
 */
public interface MyOffersAsyncService extends AsyncService {

	@ServiceMethod("50238")
	BaseEntity loadMerchantTab(@Param("value1") int value1);

	@ServiceMethod("50239")
	MyOffersEntity loadMyOffers();

	@ServiceMethod("50240")
	MyOffersEntity loadNextOffer();

	@ServiceMethod("50241")
	MyOffersEntity loadPreviousOffer(@Param("value1") String value1);

	/** Withdraws one of the player's own offers. */
	@ServiceMethod("58023")
	MyOffersEntity cancelOffer(@Param("offerId") int offerId);
}
