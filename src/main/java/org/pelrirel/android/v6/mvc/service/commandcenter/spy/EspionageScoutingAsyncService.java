/*
 * Declares the server calls of the espionage scouting screen: sending spies on a mission and
 * paging. Each call returns an EspionageScoutingEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the espionage scouting screens. The method ids are assumed.
 */
public interface EspionageScoutingAsyncService extends AsyncService {

	/**
	 * spyCount is sent as an int and missionType as a String.
	 */
	@ServiceMethod("50256")
	EspionageScoutingEntity deploySpies(@Param("spyCount") int spyCount, @Param("missionType") String missionType);

	@ServiceMethod("50257")
	EspionageScoutingEntity loadNext();

	/**
	 * Only loadPrevious sends a value, a String under "value1".
	 */
	@ServiceMethod("50258")
	EspionageScoutingEntity loadPrevious(@Param("value1") String value1);
}
