/*
 * Declares the registration form calls. Email, password and username each go in their own call,
 * and register takes a userData object and a string.
 */
package org.pelrirel.android.v6.mvc.service.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the register user screens. The method ids are assumed.
 */
public interface RegisterUserAsyncService extends AsyncService {

	@ServiceMethod("50015")
	LoginRegistrationEmailEntity loadEmal(@Param("email") String email, @Param("secondRegData") boolean secondRegData);

	@ServiceMethod("50016")
	LoginRegistrationPassEntity loadPass(@Param("passText") String passText);

	/**
	 * Takes username as Object, while the email and password calls take a String.
	 */
	@ServiceMethod("50017")
	LoginRegistrationUserEntity loadUser(@Param("username") Object username);

	/**
	 * Answers with a plain BaseEntity, whereas each field call answers with its own entity type.
	 */
	@ServiceMethod("50018")
	BaseEntity register(@Param("userData") Object userData, @Param("value2") String value2);
}
