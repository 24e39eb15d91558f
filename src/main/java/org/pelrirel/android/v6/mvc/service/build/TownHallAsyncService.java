/*
 * Declares the single call that loads the town hall home screen.
 */
package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The town hall home screen.
 */
public interface TownHallAsyncService extends AsyncService {

	@ServiceMethod("201")
	TownHallHomeEntity load();
}
