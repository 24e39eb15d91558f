package org.pelrirel.android.v6.mvc.service.alliance;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance invite screens. The method ids are assumed.
 */
public interface AllianceInviteAsyncService extends AsyncService {

	@ServiceMethod("50270")
	AllianceInviteEntity searchPlayer(@Param("query") String query);

	@ServiceMethod("50271")
	AllianceInviteEntity sendInvitation(@Param("userId") int userId);
}
