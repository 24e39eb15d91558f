package org.pelrirel.android.v6.mvc.service.evderix;

import org.pelrirel.android.v6.mvc.entity.evderix.EvderixPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixUpgradeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * upgradeToken and upgradeExpirableToken share "7943". They differ only in whether "isTimed" is
 * sent.
 */
public interface EvderixAsyncService extends AsyncService {

	/**
	 * Used to load evderix purchase.
	 * 
	 * @return {@link EvderixPurchaseEntity}
	 */
	@ServiceMethod("7940")
	EvderixPurchaseEntity loadPurchase();

	/**
	 * Used to buy token.
	 * 
	 * @return {@link EvderixPurchaseEntity}
	 */
	@ServiceMethod("7941")
	EvderixPurchaseEntity buyToken();

	/**
	 * Used to load evderix upgrade.
	 * 
	 * @return {@link EvderixUpgradeEntity}
	 */
	@ServiceMethod("7942")
	EvderixUpgradeEntity loadUpgrade();

	/**
	 * Used to buy upgrade.
	 * 
	 * @return {@link EvderixUpgradeEntity}
	 */
	@ServiceMethod("7943")
	EvderixUpgradeEntity upgradeToken(@Param("type") int type);

	/**
	 * Used to buy upgrade.
	 * 
	 * @return {@link EvderixUpgradeEntity}
	 */
	@ServiceMethod("7943")
	EvderixUpgradeEntity upgradeExpirableToken(@Param("type") int type,
			@Param("isTimed") boolean isTimed);

}
