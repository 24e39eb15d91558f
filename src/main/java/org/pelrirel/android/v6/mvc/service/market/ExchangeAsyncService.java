/*
 * Declares the resource-exchange calls: one loads the exchange for a selling resource, and one
 * trades an amount of one resource for another.
 */
package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ExchangeAsyncService extends AsyncService {

    /**
     * These four string constants are named for the resources that fill the selling and buying
     * parameters.
     */
    String EXCHANGE_GOLD = "gold";
    String EXCHANGE_IRON = "iron";
    String EXCHANGE_WOOD = "wood";
    String EXCHANGE_STONE = "stone";

    @ServiceMethod("3510")
    public ExchangeEntity loadExchange(@Param("selling") String selling);

    /**
     * The amount is a long, so it is not bounded by the int range the other services use for
     * counts.
     */
    @ServiceMethod("3511")
    public ExchangeEntity doExchange(@Param("selling") String selling,
                                     @Param("buying") String buying,
                                     @Param("amount") long amount);
}
