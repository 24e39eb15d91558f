package org.pelrirel.android.v6.mvc.service.login.language;

import org.pelrirel.android.v6.mvc.entity.login.language.ChangeLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the change language screens. The method ids are assumed.
 */
public interface ChangeLanguageAsyncService extends AsyncService {

	@ServiceMethod("50087")
	ChangeLanguageEntity load(@Param("defaultLanguage") Object defaultLanguage);
}
