package org.pelrirel.android.v6.mvc.service.alliance.elections;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.ValriRiaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the valri ria screens. The method ids were not in the first commit and are chosen.
 */
public interface ValriRiaAsyncService extends AsyncService {

	@ServiceMethod("50266")
	ValriRiaEntity load();

	@ServiceMethod("50267")
	ValriRiaEntity vote(@Param("userId") int userId);
}
