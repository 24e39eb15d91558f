/*
 * Declares one call under code 6001 that takes no arguments and returns PromoBonusesEntity.
 */
package org.pelrirel.android.v6.mvc.service.promoBonuses;

import org.pelrirel.android.v6.mvc.entity.promoBonuses.PromoBonusesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface PromoBonusesAsyncService extends AsyncService {

    @ServiceMethod("6001")
    PromoBonusesEntity loadPromoBonusesData();
}
