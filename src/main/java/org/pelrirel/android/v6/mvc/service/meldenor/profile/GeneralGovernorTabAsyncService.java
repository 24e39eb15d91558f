package org.pelrirel.android.v6.mvc.service.meldenor.profile;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the general governor tab screens. The method ids were not in the first commit and are chosen.
 */
public interface GeneralGovernorTabAsyncService extends AsyncService {

	@ServiceMethod("50120")
	GeneralGovernorTabEntity loadGeneralTab(@Param("nextPersonId") Object nextPersonId);

	@ServiceMethod("50121")
	GeneralGovernorTabEntity loadGovernorTab(@Param("nextPersonId") Object nextPersonId);

	@ServiceMethod("50122")
	BaseEntity useItem(@Param("imperialItem") Object imperialItem, @Param("params") Object params);
}
