/*
 * Declares one asynchronous call, tagged with ServiceMethod code 3680, that takes no parameters
 * and returns a CalendarEntity.
 */
package org.pelrirel.android.v6.mvc.service.calendar;

import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface CalendarService extends AsyncService {

	@ServiceMethod("3680")
	CalendarEntity loadRealmInfo();
	
}
