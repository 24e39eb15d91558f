package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the change password screens. The method ids are assumed.
 */
public interface ChangePasswordAsyncService extends AsyncService {

	@ServiceMethod("50276")
	ChangePasswordEntity changePassword(@Param("currentPassword") String currentPassword, @Param("newPassword") String newPassword);
}
