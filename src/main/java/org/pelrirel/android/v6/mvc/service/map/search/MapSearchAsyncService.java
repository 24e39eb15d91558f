/*
 * Declares four map search loads, one per kind of holding: colonies, military posts, special
 * resources and trade posts.
 */
package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the map search screens. The method ids are assumed.
 */
public interface MapSearchAsyncService extends AsyncService {

	/**
	 * Each of the four takes the same value1 int and params object and answers with a
	 * MapSearchByFilterEntity. Only the id differs, running from 50242 to 50245.
	 */
	@ServiceMethod("50242")
	MapSearchByFilterEntity loadColonies(@Param("value1") int value1, @Param("params") Object params);

	@ServiceMethod("50243")
	MapSearchByFilterEntity loadMilitaryPosts(@Param("value1") int value1, @Param("params") Object params);

	@ServiceMethod("50244")
	MapSearchByFilterEntity loadSpecialResources(@Param("value1") int value1, @Param("params") Object params);

	@ServiceMethod("50245")
	MapSearchByFilterEntity loadTradePosts(@Param("value1") int value1, @Param("params") Object params);
}
