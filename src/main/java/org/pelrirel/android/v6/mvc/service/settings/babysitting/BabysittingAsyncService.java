package org.pelrirel.android.v6.mvc.service.settings.babysitting;

import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the babysitting screens; each answers the sitters and sat accounts the settings tab
 * shows. The method ids are assumed.
 */
public interface BabysittingAsyncService extends AsyncService {

	@ServiceMethod("50110")
	BabysittingEntity changeRights(@Param("babysitterId") int babysitterId, @Param("value2") int value2);

	@ServiceMethod("50111")
	BabysittingEntity loadBabysiters();

	@ServiceMethod("50112")
	BabysittingEntity removeBabysatAcc(@Param("babysatAccountId") int babysatAccountId);

	@ServiceMethod("50113")
	BabysittingEntity removeMyBabysitter(@Param("babysitterId") int babysitterId);
}
