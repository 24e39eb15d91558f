package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.mvc.view.market.ResourcePublish;
import org.pelrirel.android.v6.mvc.view.market.ResourceInstant;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the market screens. The method ids are assumed.
 */
public interface MarketAsyncSevice extends AsyncService {

	@ServiceMethod("50047")
	MarketBuyEntity buy(@Param("value1") int value1);

	@ServiceMethod("50048")
	BaseEntity loadHotOffers();

	@ServiceMethod("50049")
	MarketBuyEntity loadNextBuy();

	@ServiceMethod("50050")
	MarketSellEntity loadNextSell();

	@ServiceMethod("50051")
	MarketBuyEntity loadPreviousBuy(@Param("value1") String value1);

	@ServiceMethod("50052")
	MarketSellEntity loadPreviousSell(@Param("value1") String value1);

	@ServiceMethod("50053")
	MarketBuyEntity purchase(@Param("resourceBuy") Object resourceBuy);

	@ServiceMethod("50054")
	MarketSellEntity sell(@Param("value1") int value1);

	/** Puts resources up for sale at the player's price. */
	@ServiceMethod("58020")
	MarketSellEntity publishOffer(@Param("resource") ResourcePublish resource);

	/** Sells resources to the market at once, by item when byItem is set. */
	@ServiceMethod("58021")
	MarketSellEntity instantSellByItem(@Param("byItem") boolean byItem, @Param("resource") ResourceInstant resource);

	@ServiceMethod("58022")
	MarketSellEntity instantSell(@Param("resource") ResourceInstant resource);
}
