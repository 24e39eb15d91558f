package org.pelrirel.android.v6.mvc.service.nobletokens;

import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensUpgradeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * upgradeToken and upgradeExpirableToken share "7943". They differ only in whether "isTimed" is
 * sent.
 */
public interface NobleTokensAsyncService extends AsyncService {

	/**
	 * Used to load noble tokens purchase.
	 * 
	 * @return {@link NobleTokensPurchaseEntity}
	 */
	@ServiceMethod("7940")
	NobleTokensPurchaseEntity loadPurchase();

	/**
	 * Used to buy token.
	 * 
	 * @return {@link NobleTokensPurchaseEntity}
	 */
	@ServiceMethod("7941")
	NobleTokensPurchaseEntity buyToken();

	/**
	 * Used to load noble tokens upgrade.
	 * 
	 * @return {@link NobleTokensUpgradeEntity}
	 */
	@ServiceMethod("7942")
	NobleTokensUpgradeEntity loadUpgrade();

	/**
	 * Used to buy upgrade.
	 * 
	 * @return {@link NobleTokensUpgradeEntity}
	 */
	@ServiceMethod("7943")
	NobleTokensUpgradeEntity upgradeToken(@Param("type") int type);

	/**
	 * Used to buy upgrade.
	 * 
	 * @return {@link NobleTokensUpgradeEntity}
	 */
	@ServiceMethod("7943")
	NobleTokensUpgradeEntity upgradeExpirableToken(@Param("type") int type,
			@Param("isTimed") boolean isTimed);

}
