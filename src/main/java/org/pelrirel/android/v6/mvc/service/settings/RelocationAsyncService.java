package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the relocation screens. The method ids are assumed.
 */
public interface RelocationAsyncService extends AsyncService {

	@ServiceMethod("50274")
	RelocationEntity loadRelocation();
}
