/*
 * Declares two AsyncService requests, build and activate, that each send an int under the @Param
 * name wonderId and return a WondersListEntity.
 */
package org.pelrirel.android.v6.mvc.service.wonders;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface WonderAsyncService extends AsyncService {

	@ServiceMethod("3303")
	WondersListEntity build(@Param("wonderId") int id);

	@ServiceMethod("3304")
	WondersListEntity activate(@Param("wonderId") int id);
}
