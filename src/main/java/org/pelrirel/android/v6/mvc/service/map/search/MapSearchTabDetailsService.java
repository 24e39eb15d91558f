/*
 * Declares one annotated call that loads the map-search tab details, with a flag asking for
 * recommended targets.
 */
package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface MapSearchTabDetailsService extends AsyncService {

	@ServiceMethod("407")
	public MapSearchTabDetailsEntity mapSearchDetails(
			@Param("getRecommendedTargets") boolean getRecommendedTargets);
}
