package org.pelrirel.android.v6.mvc.service.brabevel;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface BrabevelService extends AsyncService {

	@ServiceMethod("9110")
	EventEntity getTrackInfo(@Param("brabevelId") String brabevelId);

	/**
	 * Sends the collected events for a brabevelId in one request; the reply is parsed as the same
	 * EventEntity that getTrackInfo returns.
	 */
	@ServiceMethod("9111")
	EventEntity sendTrackedData(@Param("brabevelId") String brabevelId, @Param("events") ArrayList<EventEntity.Event> events);
}
