package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the logout screens. The method ids are assumed.
 */
public interface LogoutAsyncService extends AsyncService {

	@ServiceMethod("50275")
	BaseEntity load(@Param("doConfirm") boolean doConfirm);
}
