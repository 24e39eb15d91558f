package org.pelrirel.android.v6.mvc.service.pelvetor.battles;

import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the pelve tor battles screens. The method ids were not in the first commit and are chosen.
 */
public interface PelveTorBattlesAsyncService extends AsyncService {

	@ServiceMethod("50230")
	PelveTorBattlesEntity load(@Param("value1") int value1);
}
