package org.pelrirel.android.v6.mvc.service.login.language;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the login language screens. The method ids are assumed.
 */
public interface LoginLanguageAsyncService extends AsyncService {

	@ServiceMethod("50086")
	LoginLanguageEntity load();
}
