/*
 * Declares a single call that claims a barbarian offer chest by its id.
 */
package org.pelrirel.android.v6.mvc.service.barbarians

import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface BarbarianSpecialOfferAsyncService : AsyncService {

    /**
     * The result is nullable, so callers must handle a missing claimed entity.
     */
    @ServiceMethod("2705")
    fun claimBarbarianOffer(@Param("chestId") chestId: Int): BarbarianSpecialOfferClaimedEntity?
}
