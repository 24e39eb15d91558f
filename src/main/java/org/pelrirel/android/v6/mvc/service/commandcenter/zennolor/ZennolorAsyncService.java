package org.pelrirel.android.v6.mvc.service.commandcenter.zennolor;

import org.pelrirel.android.v6.mvc.entity.commandcenter.zennolor.ZennolorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the zennolor screens. The method ids were not in the first commit and are chosen.
 */
public interface ZennolorAsyncService extends AsyncService {

	@ServiceMethod("50255")
	ZennolorEntity loadZennolor();
}
