/*
 * Loads the active wars and the ended wars as two separate calls, each with its own entity type.
 */
package org.pelrirel.android.v6.mvc.service.politics.wars;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the politics wars screens. The method ids are assumed.
 */
public interface PoliticsWarsAsyncService extends AsyncService {

	/**
	 * Neither load takes an argument.
	 */
	@ServiceMethod("50289")
	PoliticsActiveWarsEntity loadActiveWars();

	@ServiceMethod("50290")
	PoliticsEndedWarsEntity loadEndedWars();
}
