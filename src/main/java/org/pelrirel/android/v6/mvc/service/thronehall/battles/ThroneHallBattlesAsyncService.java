package org.pelrirel.android.v6.mvc.service.thronehall.battles;

import org.pelrirel.android.v6.mvc.entity.thronehall.battles.ThroneHallBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the throne hall battles screens. The method ids are assumed.
 */
public interface ThroneHallBattlesAsyncService extends AsyncService {

	@ServiceMethod("50230")
	ThroneHallBattlesEntity load(@Param("value1") int value1);
}
