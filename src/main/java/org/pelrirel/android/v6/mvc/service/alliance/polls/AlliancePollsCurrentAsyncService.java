/*
 * Declares the current-poll calls, ids 50151 to 50155: creating, listing, voting on and removing
 * polls, and loading statistics. A new poll's answers are passed as an array of the nested Items
 * type.
 */
package org.pelrirel.android.v6.mvc.service.alliance.polls;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance polls current screens. The method ids are assumed.
 */
public interface AlliancePollsCurrentAsyncService extends AsyncService {

	/**
	 * answersArray holds one Items per answer; voteBy and durationIndex are Object, so the
	 * compiler accepts any type for them.
	 */
	@ServiceMethod("50151")
	MessageEntity createPoll(@Param("question") String question, @Param("answers") Items[] answersArray, @Param("voteBy") Object voteBy, @Param("durationIndex") Object durationIndex);

	@ServiceMethod("50152")
	AlliancePollsCurrentTabEntity loadCurrentPolls();

	@ServiceMethod("50153")
	BaseEntity loadStatistics();

	@ServiceMethod("50154")
	MessageEntity remove();

	/**
	 * selectedAnswer is a boxed Integer, so null compiles; the reply is the same current-tab
	 * entity type that loadCurrentPolls returns.
	 */
	@ServiceMethod("50155")
	AlliancePollsCurrentTabEntity vote(@Param("selectedAnswer") Integer selectedAnswer);

	/**
	 * One answer of a new poll.
	 */
	class Items implements java.io.Serializable {
		/**
		 * A fixed serialVersionUID keeps serialized Items readable after the class is recompiled,
		 * as long as its fields stay compatible.
		 */
		private static final long serialVersionUID = 1L;
		private final String text;

		/**
		 * The answer text is final and set only here, so an Items never changes after
		 * construction.
		 */
		public Items(String text) {
			this.text = text;
		}
	}
}
