/*
 * Declares the treasury calls: donating, loading the donate tab and the taxes, and loading the
 * all-donations tab. The ids 50206 to 50208 are consecutive, while loadAllDonations uses 58017.
 */
package org.pelrirel.android.v6.mvc.service.alliance.treasury;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryAllDonationsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the treasury screens. The method ids are assumed.
 */
public interface TreasuryAsyncService extends AsyncService {

	/**
	 * resource is an Object, so any type compiles; the reply is the same donate-tab entity type
	 * that loadDonate returns.
	 */
	@ServiceMethod("50206")
	TreasuryDonateTabEntity donate(@Param("resource") Object resource);

	/**
	 * Returns only a plain BaseEntity, unlike the typed log that AllianceTaxAsyncService returns
	 * for the call of the same name.
	 */
	@ServiceMethod("50207")
	BaseEntity loadAllianceTaxes();

	@ServiceMethod("50208")
	TreasuryDonateTabEntity loadDonate();

	/** The all-donations tab: every member's donations. */
	@ServiceMethod("58017")
	TreasuryAllDonationsTabEntity loadAllDonations();
}
