package org.pelrirel.android.v6.mvc.service.alliance;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance home screens. The method ids are assumed.
 */
public interface AllianceHomeAsyncService extends AsyncService {

	@ServiceMethod("50214")
	AllianceHomeEntity loadAlliance();

	@ServiceMethod("50215")
	BaseEntity createAlliance(@Param("tag") String tag);
}
