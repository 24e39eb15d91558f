package org.pelrirel.android.v6.mvcfork.service.valdarix

import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity

/**
 * Loads the era pass data; the result arrives through the callback the service was created with.
 */
interface ValdaRixService : AsyncService {
    @ServiceMethod("1144")
    fun loadValdaRix(): ValdaRixEntity
}
