package org.pelrirel.android.v6.mvc.service.politics.influencerange;

import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the politics influence range screens. The method ids are assumed.
 */
public interface PoliticsInfluenceRangeAsyncService extends AsyncService {

	@ServiceMethod("50291")
	PoliticsInfluenceRangeEntity loadInfuluenceRange();
}
