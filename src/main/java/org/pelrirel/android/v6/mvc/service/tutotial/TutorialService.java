package org.pelrirel.android.v6.mvc.service.tutotial;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Tutorial steps: do the current step, take its reward, or take beginner protection. The method
 * ids are assumed.
 */
public interface TutorialService extends AsyncService {

	@ServiceMethod("50621")
	TutorialResponseEntity doCurrentStep();

	@ServiceMethod("50622")
	TutorialResponseEntity doReward();

	@ServiceMethod("50623")
	TutorialResponseEntity doActivateBeginnerProtection(@Param("isSpecial") boolean isSpecial);
}
