package org.pelrirel.android.v6.mvc.service.wonders;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the wonders list screens. The method ids are assumed.
 */
public interface WondersListAsyncService extends AsyncService {

	@ServiceMethod("50272")
	WondersListEntity load();
}
