package org.pelrirel.android.v6.mvc.service.alliance.armydonations;

import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance army donations screens. The method ids are assumed.
 */
public interface AllianceArmyDonationsAsyncService extends AsyncService {

	@ServiceMethod("50311")
	AllianceArmyDonationsEntity loadArmyDonations();
}
