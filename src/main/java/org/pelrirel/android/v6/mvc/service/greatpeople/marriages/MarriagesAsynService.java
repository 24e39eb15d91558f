package org.pelrirel.android.v6.mvc.service.greatpeople.marriages;

import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the marriages asyn screens. The method ids are assumed.
 */
public interface MarriagesAsynService extends AsyncService {

	@ServiceMethod("50232")
	MarriagesEntity load();

	@ServiceMethod("50233")
	MarriagesEntity loadHistory();
}
