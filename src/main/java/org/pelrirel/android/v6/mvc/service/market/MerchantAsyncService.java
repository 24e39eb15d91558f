package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the merchant screens. The method ids are assumed.
 */
public interface MerchantAsyncService extends AsyncService {

	@ServiceMethod("50174")
	BaseEntity loadHotOffers();

	@ServiceMethod("50175")
	MerchantEntity loadMerchantTab(@Param("value1") Object value1);

	@ServiceMethod("50176")
	MerchantEntity loadNext();

	@ServiceMethod("50177")
	MerchantEntity loadPrevious(@Param("value1") String value1);

	/** The same instant sales as the market's, made at the merchant. */
	@ServiceMethod("58021")
	MerchantEntity instantSellByItem(@Param("byItem") boolean byItem, @Param("resource") ResourceInstant resource);

	@ServiceMethod("58022")
	MerchantEntity instantSell(@Param("resource") ResourceInstant resource);
}
