package org.pelrirel.android.v6.mvc.service.greatpeople;

import org.pelrirel.android.v6.mvc.entity.greatpeople.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the palace home screens. The method ids are assumed.
 */
public interface PalaceHomeAsyncService extends AsyncService {

	@ServiceMethod("50173")
	PalaceHomeEntity load();
}
