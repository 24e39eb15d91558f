package org.pelrirel.android.v6.mvc.service.polls;

import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the polls screens. The method ids are assumed.
 */
public interface PollsAsyncService extends AsyncService {

	@ServiceMethod("50162")
	PollsEntity loadPolls();

	@ServiceMethod("50163")
	PollsEntity receiveReward();

	/** Sends the player's answer to a poll: the text of an open question or the chosen answer ids. */
	@ServiceMethod("58008")
	PollsEntity sendAnswer(@Param("type") int type, @Param("id") int id, @Param("answer") Object answer);
}
