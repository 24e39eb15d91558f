package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the confirm email screens. The method ids are assumed.
 */
public interface ConfirmEmailAsyncService extends AsyncService {

	@ServiceMethod("50160")
	ConfirmEmailEntity confirmEmail();

	@ServiceMethod("50161")
	ConfirmEmailEntity confirmNewEmail(@Param("email") String email);
}
