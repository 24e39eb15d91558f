/*
 * Declares one AsyncService call, tagged with ServiceMethod id 1157, that sends an integer under
 * the Param name type and returns a DeferredDiamondsEntity.
 */
package org.pelrirel.android.v6.mvc.service.deferredDiamondsOffer

import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface DeferredDiamondsService: AsyncService {
    @ServiceMethod("1157")
    fun openDeferredDiamondsOffer(
        @Param("type") type: Int
    ): DeferredDiamondsEntity
}
