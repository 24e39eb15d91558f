package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the counter espionage screens. The method ids are assumed.
 */
public interface CounterEspionageAsyncService extends AsyncService {

	@ServiceMethod("50307")
	CounterEspionageEntity doCounterEspionage(@Param("spies") int spies, @Param("targetId") int targetId);
}
