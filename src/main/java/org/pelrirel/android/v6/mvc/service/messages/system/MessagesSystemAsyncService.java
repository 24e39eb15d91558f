package org.pelrirel.android.v6.mvc.service.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the messages system screens. The method ids were not in the first commit and are chosen.
 */
public interface MessagesSystemAsyncService extends AsyncService {

	@ServiceMethod("50035")
	BaseEntity breakDynastyPeace(@Param("selectedIndex") Object selectedIndex);

	@ServiceMethod("50036")
	BaseEntity declareWar(@Param("messageId") int messageId);

	@ServiceMethod("50037")
	BaseEntity getConfirmationMsg(@Param("id") Object id);

	@ServiceMethod("50038")
	MessagesSystemEntity loadSystemMessages();

	@ServiceMethod("50039")
	BaseEntity markAsRead(@Param("value1") int value1, @Param("iDs") Object iDs);

	@ServiceMethod("50040")
	MessagesSystemCategoryEntity openSystemCategoryMessages(@Param("id") Object id, @Param("value2") Object value2);

	@ServiceMethod("50041")
	BaseEntity respondToAllianceInvitation(@Param("selectedIndex") Object selectedIndex, @Param("value2") boolean value2);

	@ServiceMethod("50042")
	BaseEntity respondToBabysitInvitation(@Param("userId") Object userId, @Param("value2") boolean value2);
}
