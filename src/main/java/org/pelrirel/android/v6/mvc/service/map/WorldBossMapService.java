package org.pelrirel.android.v6.mvc.service.map;

import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the world boss map screens. The method ids are assumed.
 */
public interface WorldBossMapService extends AsyncService {

	@ServiceMethod("50301")
	WorldBossMapEntity load(@Param("id") String id, @Param("x") int x, @Param("y") int y);
}
