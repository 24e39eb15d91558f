package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the premium special offer screens. The method ids are assumed.
 */
public interface PremiumSpecialOfferAsyncService extends AsyncService {

	@ServiceMethod("50286")
	PremiumSpecialOfferEntity load(@Param("isAnimationEnabled") Object isAnimationEnabled, @Param("paymentProviderId") Object paymentProviderId);
}
