/*
 * Declares the chat calls that an AsyncServiceFactory proxy sends as POST requests. Each
 * @ServiceMethod value becomes the "method" field and each @Param name becomes a key under
 * "params".
 */
package org.pelrirel.android.v6.mvc.service;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.profile.PlayerIgnoredEntity;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ChatServise extends AsyncService {

	@ServiceMethod("9101")
	RequestResultEntity sendChatMessage(@Param("chatId") int chatId, @Param("message") String message);

	@ServiceMethod("9104")
	PlayerIgnoredEntity ignorePlayer(@Param("userId") int userId);

	/**
	 * Having no parameters, this request carries only the method field.
	 */
	@ServiceMethod("9105")
	IgnoredUsersEntity getIgnoredUsers();
}
