package org.pelrirel.android.v6.mvc.service.messages;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the messages home screens. The method ids are assumed.
 */
public interface MessagesHomeAsyncService extends AsyncService {

	@ServiceMethod("50085")
	MessagesHomeViewEntity load();
}
