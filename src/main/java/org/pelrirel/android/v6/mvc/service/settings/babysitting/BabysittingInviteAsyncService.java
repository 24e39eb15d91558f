/*
 * Declares the babysitting invite calls; each method is sent under its @ServiceMethod id, with its
 * arguments named by @Param.
 */
package org.pelrirel.android.v6.mvc.service.settings.babysitting;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the babysitting invite screens. The method ids are assumed.
 */
public interface BabysittingInviteAsyncService extends AsyncService {

	/**
	 * Takes no arguments and answers the invite screen's entity.
	 */
	@ServiceMethod("50156")
	BabysittingInviteEntity loadBabysittingInvite();

	/**
	 * Answers a plain BaseEntity, not the invite entity.
	 */
	@ServiceMethod("50157")
	BaseEntity sendInvitation(@Param("playerId") int playerId, @Param("rights") int rights);
}
