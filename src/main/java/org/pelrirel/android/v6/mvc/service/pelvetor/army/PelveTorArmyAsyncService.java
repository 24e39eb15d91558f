package org.pelrirel.android.v6.mvc.service.pelvetor.army;

import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the pelve tor army screens. The method ids were not in the first commit and are chosen.
 */
public interface PelveTorArmyAsyncService extends AsyncService {

	@ServiceMethod("50083")
	PelveTorArmyEntity load();

	@ServiceMethod("50084")
	PelveTorArmyEntity loadTabs();
}
