package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the resource caskets screens. The method ids are assumed.
 */
public interface ResourceCasketsAsyncService extends AsyncService {

	@ServiceMethod("50221")
	ResourceCasketsEntity loadCaskets();

	@ServiceMethod("50222")
	ResourceCasketsEntity receiveCasket(@Param("id") int id);

	/** Claims the caskets screen's game-of-luck prize. */
	@ServiceMethod("58027")
	ResourceCasketsEntity receiveGameOfLuckPrize();
}
