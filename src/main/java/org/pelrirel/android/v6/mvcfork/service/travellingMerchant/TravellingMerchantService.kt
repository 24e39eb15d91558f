package org.pelrirel.android.v6.mvcfork.service.travellingMerchant

import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity

interface TravellingMerchantService : AsyncService {
    /**
     * Each merchant call returns the refreshed merchant state, so a purchase also serves as a
     * reload.
     */
    @ServiceMethod("7950")
    fun loadTravellingMerchant(): TravellingMerchantEntity

    /**
     * The parameter names are sent as the request keys, so renaming a Kotlin parameter leaves the
     * request unchanged.
     */
    @ServiceMethod("7951")
    fun buyTravellingMerchantItem(
        @Param("type") type: Int,
        @Param("quantity") quantity: Int,
        @Param("count") count: Int,
        @Param("group") group: String): TravellingMerchantEntity
}
