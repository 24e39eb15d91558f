/*
 * Declares the archive-tab calls, ids 50264 and 50265: listing past polls and loading one poll by
 * its int id.
 */
package org.pelrirel.android.v6.mvc.service.alliance.polls;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance polls archive screens. The method ids are assumed.
 */
public interface AlliancePollsArchiveAsyncService extends AsyncService {

	@ServiceMethod("50264")
	AlliancePollsArchiveTabEntity loadArchivePolls();

	/**
	 * Returns the single-poll entity, a different type from the archive list that loadArchivePolls
	 * returns.
	 */
	@ServiceMethod("50265")
	AlliancePollsSinglePollLoadEntity loadSinglePoll(@Param("pollId") int pollId);
}
