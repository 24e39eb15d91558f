package org.pelrirel.android.v6.mvc.service.login;

import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the login forgot password screens. The method ids are assumed.
 */
public interface LoginForgotPasswordAsyncService extends AsyncService {

	@ServiceMethod("50302")
	LoginForgotPasswordEntity sendEmail(@Param("str") String str);
}
