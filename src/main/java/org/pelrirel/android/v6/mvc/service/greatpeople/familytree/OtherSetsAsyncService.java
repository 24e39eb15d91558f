/*
 * Declares the court and relatives server calls: court members and relatives of the player or of
 * another user, pending marriages and court requests, and accepting to court.
 */
package org.pelrirel.android.v6.mvc.service.greatpeople.familytree;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the other sets screens. The method ids are assumed.
 */
public interface OtherSetsAsyncService extends AsyncService {

	@ServiceMethod("50123")
	PendingEntity acceptToCourt(@Param("id") Object id);

	@ServiceMethod("50124")
	CourtEntity courtMembers();

	@ServiceMethod("50125")
	CourtEntity otherCourtMembers(@Param("userId") int userId);

	@ServiceMethod("50126")
	RelativesEntity otherRelatives(@Param("userId") int userId);

	/**
	 * Has an overload on the same id 50127 that adds otherId. This no-argument form declares no
	 * otherId parameter at all.
	 */
	@ServiceMethod("50127")
	PendingEntity pendingMarriages();

	@ServiceMethod("50127")
	PendingEntity pendingMarriages(@Param("otherId") int otherId);

	/**
	 * Follows the same pattern as pendingMarriages: id 50128 is declared both with and without
	 * otherId.
	 */
	@ServiceMethod("50128")
	PendingEntity pendingToCourt();

	@ServiceMethod("50128")
	PendingEntity pendingToCourt(@Param("otherId") int otherId);

	@ServiceMethod("50129")
	RelativesEntity relatives();
}
