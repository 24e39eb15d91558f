package org.pelrirel.android.v6.mvc.service.commandcenter.taldarel;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the taldarel screens. The method ids were not in the first commit and are chosen.
 */
public interface TaldarelAsyncService extends AsyncService {

	@ServiceMethod("50093")
	BaseEntity capitulate(@Param("i") int i);

	@ServiceMethod("50094")
	TaldarelHistoryEntity capitulateHistoryLoad();

	@ServiceMethod("50095")
	TaldarelEntity capitulateLoad();
}
