package org.pelrirel.android.v6.mvc.service.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the messages system alliance relations screens. The method ids are assumed.
 */
public interface MessagesSystemAllianceRelationsAsyncService extends AsyncService {

	@ServiceMethod("50296")
	BaseEntity acceptDeclineOffer(@Param("messageId") int messageId, @Param("state") boolean state);
}
