package org.pelrirel.android.v6.mvc.service.barbarians;

import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianThreatEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The barbarian threat to each of the player's holdings, which the village's threat helmet opens.
 * The method id is assumed.
 */
public interface BarbarianThreatAsyncService extends AsyncService {

	@ServiceMethod("2706")
	BarbarianThreatEntity loadBarbarianThreats();
}
