package org.pelrirel.android.v6.mvcfork.service.erapass

import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod
import org.pelrirel.android.v6.mvcfork.entity.erapass.EraPassEntity

/**
 * Loads the era pass data; the result arrives through the callback the service was created with.
 */
interface EraPassService : AsyncService {
    @ServiceMethod("1144")
    fun loadEraPass(): EraPassEntity
}
