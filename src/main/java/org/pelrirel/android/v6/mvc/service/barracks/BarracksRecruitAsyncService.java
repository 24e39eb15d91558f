/*
 * Declares the server calls of the barracks recruit screen: loading a barracks type, hiring units,
 * and paging to the previous or next barracks. Each call returns a BarracksRecruitEntity.
 */
package org.pelrirel.android.v6.mvc.service.barracks;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Recruiting units in a barracks; previous and next page through the barracks with 9999.
 */
public interface BarracksRecruitAsyncService extends AsyncService {

	@ServiceMethod("312")
	BarracksRecruitEntity load(@Param("type") Integer type);

	/**
	 * barracksType goes under the same "type" key that load uses, together with the unitId and the
	 * count to hire.
	 */
	@ServiceMethod("313")
	BarracksRecruitEntity hire(@Param("type") int barracksType, @Param("unitId") String unitId,
			@Param("count") int count);

	/**
	 * loadPrevious and loadNext post the same id, and only loadPrevious adds a direction.
	 */
	@ServiceMethod("9999")
	BarracksRecruitEntity loadPrevious(@Param("direction") String direction);

	@ServiceMethod("9999")
	BarracksRecruitEntity loadNext();
}
