/*
 * Declares the two statistics calls, ids 50309 and 50310. loadStatistics returns the typed
 * statistics entity, while loadTabs returns only a plain BaseEntity, so any caller gets no typed
 * fields from it.
 */
package org.pelrirel.android.v6.mvc.service.alliance.statistics;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance statistics screens. The method ids are assumed.
 */
public interface AllianceStatisticsAsyncService extends AsyncService {

	@ServiceMethod("50309")
	AllianceStatisticsEntity loadStatistics();

	@ServiceMethod("50310")
	BaseEntity loadTabs();
}
