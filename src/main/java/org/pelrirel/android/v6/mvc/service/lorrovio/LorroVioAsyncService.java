package org.pelrirel.android.v6.mvc.service.lorrovio;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.lorrovio.LorroVioEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface LorroVioAsyncService extends AsyncService {
    @ServiceMethod("1138")
    LorroVioEntity loadLorroVioPromo();

    /**
     * Shares service code 1124 with SpecialOfferAsyncService.sendIntention; the isLorroVio
     * parameter is what distinguishes this call.
     */
    @ServiceMethod("1124")
    BaseEntity sendIntention(@Param("intention") String intention,
                             @Param("isLorroVio") boolean isLorroVio,
                             @Param("realPrice") PremiumMainAsyncService.RealPrice realPrice);
}
