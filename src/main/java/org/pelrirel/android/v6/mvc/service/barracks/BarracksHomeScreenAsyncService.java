/*
 * Declares one call that loads the barracks home screen for the barracks type given.
 */
package org.pelrirel.android.v6.mvc.service.barracks;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The barracks home screen of one barracks type.
 */
public interface BarracksHomeScreenAsyncService extends AsyncService {

	/**
	 * The type is a boxed Integer, so a caller may pass null.
	 */
	@ServiceMethod("311")
	BarracksHomeScreenEntity load(@Param("type") Integer type);
}
