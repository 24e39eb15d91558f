package org.pelrirel.android.v6.mvc.service.thronehall.army;

import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the throne hall army screens. The method ids are assumed.
 */
public interface ThroneHallArmyAsyncService extends AsyncService {

	@ServiceMethod("50083")
	ThroneHallArmyEntity load();

	@ServiceMethod("50084")
	ThroneHallArmyEntity loadTabs();
}
