/*
 * Declares the server calls of the command center screen: loading it, repairing the fortress and
 * changing retreat. Each call returns a CommandCenterEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the command center screens. The method ids are assumed.
 */
public interface CommandCenterAsyncService extends AsyncService {

	@ServiceMethod("50105")
	CommandCenterEntity load();

	@ServiceMethod("50106")
	CommandCenterEntity repairFortress();

	/**
	 * value1 is typed Object, so whatever value the caller builds is sent under the key "value1".
	 */
	@ServiceMethod("50107")
	CommandCenterEntity retreatChange(@Param("value1") Object value1);
}
