package org.pelrirel.android.v6.mvc.service.contactus;

import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Method ids in this interface are not all of the same length: "3101" and "3102", but "31106" for
 * user info.
 */
public interface ContactUsAsyncService extends AsyncService {

	/**
	 * Used to load contact us data.
	 * 
	 * @return {@link ContactUsEntity}
	 */
	@ServiceMethod("3101")
	ContactUsEntity load();

	/**
	 * Used to send a mail.
	 * 
	 * @param deviceType
	 *            Device platform type
	 * @param email
	 *            Email
	 * @param subject
	 *            Request subject
	 * @param body
	 *            Request body
	 * @param username
	 *            Username
	 * @return {@link ContactUsEntity}
	 */
	@ServiceMethod("3102")
	ContactUsEntity sendMail(@Param("deviceType") String deviceType,
			@Param("email") String email, @Param("subject") String subject,
			@Param("body") String body, @Param("username") String username);

	/**
	 * Used to load user info for HelpShift.
	 * 
	 * @return {@link ContactUsHelpShiftEntity}
	 */
	@ServiceMethod("31106")
	ContactUsHelpShiftEntity getUserInfo();
}
