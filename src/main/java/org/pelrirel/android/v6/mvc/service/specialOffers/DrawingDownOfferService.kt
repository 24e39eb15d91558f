/*
 * Declares two AsyncService calls with no arguments that both return a DrawingDownOfferEntity. The
 * one tagged 1158 is named as a load and the one tagged 1159 as a purchase.
 */
package org.pelrirel.android.v6.mvc.service.specialOffers

import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface DrawingDownOfferService : AsyncService {
    @ServiceMethod("1158")
    fun loadDrawingDownOffer(): DrawingDownOfferEntity
    @ServiceMethod("1159")
    fun buyOffer(): DrawingDownOfferEntity
}
