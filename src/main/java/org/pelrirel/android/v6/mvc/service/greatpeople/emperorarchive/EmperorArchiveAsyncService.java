package org.pelrirel.android.v6.mvc.service.greatpeople.emperorarchive;

import org.pelrirel.android.v6.mvc.entity.greatpeople.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the emperor archive screens. The method ids are assumed.
 */
public interface EmperorArchiveAsyncService extends AsyncService {

	@ServiceMethod("50231")
	EmperorArchiveEntity load(@Param("value1") int value1);
}
