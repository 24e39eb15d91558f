/*
 * Declares the registration server calls: full and guest sign-up, a partner guest sign-up after
 * the tutorial, and setting a name from a username and email.
 */
package org.pelrirel.android.v6.mvc.service.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the login registration user async sevrvice screens. The method ids are assumed.
 */
public interface LoginRegistrationUserAsyncSevrvice extends AsyncService {

	/**
	 * Differs from loadGuest only in its id and the extra supportedViews argument. Both carry
	 * nickname, password, email and lang.
	 */
	@ServiceMethod("50184")
	RegisterNewPlayerEntity load(@Param("nickname") String nickname, @Param("password") String password, @Param("email") String email, @Param("lang") String lang, @Param("supportedViews") Object supportedViews);

	/**
	 * Answers with a plain BaseEntity rather than a RegisterNewPlayerEntity.
	 */
	@ServiceMethod("50185")
	BaseEntity loadGoogleSetName(@Param("username") String username, @Param("email") String email);

	@ServiceMethod("50186")
	RegisterNewPlayerEntity loadGuest(@Param("nickname") String nickname, @Param("password") String password, @Param("email") String email, @Param("lang") String lang);

	/**
	 * Takes partnerCode first, then nickname, password and email, but no lang.
	 */
	@ServiceMethod("50187")
	RegisterNewPlayerEntity partnerGuestTutorialComplete(@Param("partnerCode") Object partnerCode, @Param("nickname") String nickname, @Param("password") String password, @Param("email") String email);
}
