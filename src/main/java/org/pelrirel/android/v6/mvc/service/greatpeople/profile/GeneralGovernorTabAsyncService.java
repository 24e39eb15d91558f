package org.pelrirel.android.v6.mvc.service.greatpeople.profile;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the general governor tab screens. The method ids are assumed.
 */
public interface GeneralGovernorTabAsyncService extends AsyncService {

	@ServiceMethod("50120")
	GeneralGovernorTabEntity loadGeneralTab(@Param("nextPersonId") Object nextPersonId);

	@ServiceMethod("50121")
	GeneralGovernorTabEntity loadGovernorTab(@Param("nextPersonId") Object nextPersonId);

	@ServiceMethod("50122")
	BaseEntity useItem(@Param("imperialItem") Object imperialItem, @Param("params") Object params);

	/** Starts the general training of the person. */
	@ServiceMethod("58002")
	GeneralGovernorTabEntity trainGeneral(@Param("personId") int personId);

	/** Starts the governor training of the person. */
	@ServiceMethod("58003")
	GeneralGovernorTabEntity trainGovernor(@Param("personId") int personId);

	/** Finishes the general training at once for diamonds. */
	@ServiceMethod("58004")
	GeneralGovernorTabEntity instantTrainGeneral(@Param("personId") int personId);

	/** Finishes the governor training at once for diamonds. */
	@ServiceMethod("58005")
	GeneralGovernorTabEntity instantTrainGovernor(@Param("personId") int personId);

	/** Resets the person's general skills. */
	@ServiceMethod("58006")
	GeneralGovernorTabEntity resetSkillsGeneral(@Param("personId") int personId);

	/** Resets the person's governor skills. */
	@ServiceMethod("58007")
	GeneralGovernorTabEntity resetSkillsGovernor(@Param("personId") int personId);
}
