package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the map search screens. The method ids were not in the first commit and are chosen.
 */
public interface MapSearchAsyncService extends AsyncService {

	@ServiceMethod("50242")
	BaseEntity loadColonies(@Param("value1") int value1, @Param("params") Object params);

	@ServiceMethod("50243")
	BaseEntity loadMilitaryPosts(@Param("value1") int value1, @Param("params") Object params);

	@ServiceMethod("50244")
	BaseEntity loadSpecialResources(@Param("value1") int value1, @Param("params") Object params);

	@ServiceMethod("50245")
	BaseEntity loadTradePosts(@Param("value1") int value1, @Param("params") Object params);
}
