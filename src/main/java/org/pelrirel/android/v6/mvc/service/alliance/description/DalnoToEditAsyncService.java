package org.pelrirel.android.v6.mvc.service.alliance.description;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEditEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the dalno to edit screens. The method ids are assumed.
 */
public interface DalnoToEditAsyncService extends AsyncService {

	@ServiceMethod("50268")
	MessageEntity doDescriptionEdit(@Param("description") String description);

	@ServiceMethod("50269")
	DalnoToEditEntity loadDescriptionEdit();
}
