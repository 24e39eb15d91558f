/*
 * Declares two AsyncService requests: loadWarChildPromo takes no arguments and returns a
 * WarChildEntity, and sendIntention sends an intention string, a flag and a RealPrice under code
 * 1124, shared with SpecialOfferAsyncService.sendIntention. The flag is the Java parameter
 * isWarChild but is sent under the @Param name isLorroVio.
 */
package org.pelrirel.android.v6.mvc.service.warchild;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface WarChildAsyncService extends AsyncService {
    @ServiceMethod("1138")
    WarChildEntity loadWarChildPromo();

    @ServiceMethod("1124")
    BaseEntity sendIntention(@Param("intention") String intention,
                             @Param("isLorroVio") boolean isWarChild,
                             @Param("realPrice") PremiumMainAsyncService.RealPrice realPrice);
}
