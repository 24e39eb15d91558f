package org.pelrirel.android.v6.mvc.service.commandcenter.attack;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the attack general screens. The method ids are assumed.
 */
public interface AttackGeneralAsyncService extends AsyncService {

	@ServiceMethod("50205")
	AttackGeneralEntity load();
}
