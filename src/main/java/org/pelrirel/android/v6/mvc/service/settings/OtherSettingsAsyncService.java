package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the other settings screens. The method ids are assumed.
 */
public interface OtherSettingsAsyncService extends AsyncService {

	@ServiceMethod("50219")
	OtherSettingsEntity changePushSettings(@Param("source") int source, @Param("value") boolean value);

	@ServiceMethod("50220")
	OtherSettingsEntity loadOtherSettings();
}
