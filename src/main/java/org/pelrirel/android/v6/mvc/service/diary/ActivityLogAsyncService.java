package org.pelrirel.android.v6.mvc.service.diary;

import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the activity log screens. The method ids are assumed.
 */
public interface ActivityLogAsyncService extends AsyncService {

	@ServiceMethod("50306")
	ActivityLogEntity load();
}
