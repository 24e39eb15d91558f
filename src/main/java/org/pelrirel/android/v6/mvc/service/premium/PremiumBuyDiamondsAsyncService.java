/*
 * Declares two calls that share code 1104 and both return PremiumBuyDiamondsEntity. The two differ
 * only in the parameters they send.
 */
package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface PremiumBuyDiamondsAsyncService extends AsyncService {

    @ServiceMethod("1104")
    PremiumBuyDiamondsEntity load(@Param("hasGoogleAccount") boolean hasGoogleAccount, @Param("type") int type,
                                  @Param("country") String country);

    /**
     * Unlike load, this sends userId instead of country; hasGoogleAccount and type keep the same
     * names in both calls.
     */
    @ServiceMethod("1104")
    PremiumBuyDiamondsEntity loadForFiend(@Param("hasGoogleAccount") boolean hasGoogleAccount,
            @Param("userId") int userID, @Param("type") int type);
}
