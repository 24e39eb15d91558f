package org.pelrirel.android.v6.mvc.service.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the solbelia invite screens. The method ids were not in the first commit and are chosen.
 */
public interface SolbeliaInviteAsyncService extends AsyncService {

	@ServiceMethod("50156")
	SolbeliaInviteEntity loadSolbeliaInvite();

	@ServiceMethod("50157")
	BaseEntity sendInvitation(@Param("playerId") int playerId, @Param("rights") int rights);
}
