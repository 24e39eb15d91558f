/*
 * Loads the diamond donation screen and donates diamonds. Both calls return a
 * DiamondsDonateEntity.
 */
package org.pelrirel.android.v6.mvc.service.premium.diamonds.donate;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the diamonds donation screens. The method ids are assumed.
 */
public interface DiamondsDonationAsyncService extends AsyncService {

	/**
	 * This sends nationId and diamondsToDonate as plain ints, with no check here on either value.
	 */
	@ServiceMethod("50284")
	DiamondsDonateEntity donate(@Param("nationId") int nationId, @Param("diamondsToDonate") int diamondsToDonate);

	@ServiceMethod("50285")
	DiamondsDonateEntity load();
}
