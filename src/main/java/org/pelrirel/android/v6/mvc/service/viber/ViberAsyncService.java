/*
 * Declares the viber calls; every one answers a plain BaseEntity, and the ids run in order from
 * 50021 to 50027.
 */
package org.pelrirel.android.v6.mvc.service.viber;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the viber screens. The method ids are assumed.
 */
public interface ViberAsyncService extends AsyncService {

	@ServiceMethod("50021")
	BaseEntity claimReward(@Param("chestTypeId") int chestTypeId);

	/**
	 * userData is typed Object, as in continueWithViber; the two calls differ only in id.
	 */
	@ServiceMethod("50022")
	BaseEntity continueAsGuest(@Param("userData") Object userData);

	@ServiceMethod("50023")
	BaseEntity continueWithViber(@Param("userData") Object userData);

	/**
	 * Sends nextPage; loadInviteList takes the same parameter under the same name.
	 */
	@ServiceMethod("50024")
	BaseEntity loadFriends(@Param("nextPage") int nextPage);

	@ServiceMethod("50025")
	BaseEntity loadFriendsForChallenge(@Param("value1") int value1);

	@ServiceMethod("50026")
	BaseEntity loadInviteList(@Param("nextPage") int nextPage);

	/**
	 * indexes is typed Object, so the caller sets its shape; value2 is an int.
	 */
	@ServiceMethod("50027")
	BaseEntity sendViberMessage(@Param("indexes") Object indexes, @Param("value2") int value2);
}
