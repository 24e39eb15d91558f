package org.pelrirel.android.v6.mvc.service.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the solbelia screens; each answers the sitters and sat accounts the settings tab
 * shows. The method ids were not in the first commit and are chosen.
 */
public interface SolbeliaAsyncService extends AsyncService {

	@ServiceMethod("50110")
	SolbeliaEntity changeRights(@Param("babysitterId") int babysitterId, @Param("value2") int value2);

	@ServiceMethod("50111")
	SolbeliaEntity loadBabysiters();

	@ServiceMethod("50112")
	SolbeliaEntity removeBabysatAcc(@Param("babysatAccountId") int babysatAccountId);

	@ServiceMethod("50113")
	SolbeliaEntity removeMyBabysitter(@Param("babysitterId") int babysitterId);
}
