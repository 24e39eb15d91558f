/*
 * Lists system messages, opens a category or a single message, marks messages read and answers the
 * offers they carry. Ids 50035 to 50042 are list and response calls, and ids 50360 to 50366 open
 * one message each. Several open and respond pairs parse into the same entity type.
 */
package org.pelrirel.android.v6.mvc.service.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the messages system screens. The method ids are assumed.
 */
public interface MessagesSystemAsyncService extends AsyncService {

	/**
	 * selectedIndex is typed Object, so any value compiles; it is sent as given.
	 */
	@ServiceMethod("50035")
	MessagesSystemBreakDynastyPeaceEntity breakDynastyPeace(@Param("selectedIndex") Object selectedIndex);

	/**
	 * A war is declared from a message by its int messageId, and the reply is a plain
	 * MessageEntity.
	 */
	@ServiceMethod("50036")
	MessageEntity declareWar(@Param("messageId") int messageId);

	/**
	 * id is typed Object here as well, with no compile-time check on what is passed.
	 */
	@ServiceMethod("50037")
	ConfirmationMessageEntity getConfirmationMsg(@Param("id") Object id);

	/**
	 * This takes no arguments and returns the MessagesSystemEntity that markAsRead also returns.
	 */
	@ServiceMethod("50038")
	MessagesSystemEntity loadSystemMessages();

	/**
	 * value1 and the Object iDs are sent as given. The result type matches loadSystemMessages, not
	 * a category view.
	 */
	@ServiceMethod("50039")
	MessagesSystemEntity markAsRead(@Param("value1") int value1, @Param("iDs") Object iDs);

	/**
	 * This returns a MessagesSystemCategoryEntity, a different type from the full list that
	 * loadSystemMessages returns.
	 */
	@ServiceMethod("50040")
	MessagesSystemCategoryEntity openSystemCategoryMessages(@Param("id") Object id, @Param("value2") Object value2);

	/**
	 * The reply is read into MessagesSystemAllianceInvitationEntity, the same type as the one
	 * openAllianceInvitation returns.
	 */
	@ServiceMethod("50041")
	MessagesSystemAllianceInvitationEntity respondToAllianceInvitation(@Param("selectedIndex") Object selectedIndex, @Param("value2") boolean value2);

	/**
	 * This answers by userId, not by messageId, and parses into the same entity as
	 * openBabysitInvitation.
	 */
	@ServiceMethod("50042")
	MessagesSystemBabysitInvitationEntity respondToBabysitInvitation(@Param("userId") Object userId, @Param("value2") boolean value2);

	// One system message's offer, as the category's message list opens it (one method per kind).

	@ServiceMethod("50360")
	MessagesSystemAllianceRelationsEntity openAllianceRelations(@Param("messageId") int messageId);

	/**
	 * Every open call takes only the int messageId; the method chosen decides which entity type
	 * the reply fills.
	 */
	@ServiceMethod("50361")
	MessagesSystemAllianceDonationEntity openAllianceDonation(@Param("messageId") int messageId);

	@ServiceMethod("50362")
	MessagesSystemBabysitInvitationEntity openBabysitInvitation(@Param("messageId") int messageId);

	@ServiceMethod("50363")
	MessagesSystemAllianceInvitationEntity openAllianceInvitation(@Param("messageId") int messageId);

	/**
	 * The name says free war, but the result type is StartFreeWarEntity.
	 */
	@ServiceMethod("50364")
	StartFreeWarEntity openFreeWar(@Param("messageId") int messageId);

	@ServiceMethod("50365")
	MessagesSystemUnsuccessfulDynastyEspionageEntity openDynastyEspionage(@Param("messageId") int messageId);

	/**
	 * 50366 is the last id in the open range that begins at 50360.
	 */
	@ServiceMethod("50366")
	MessagesSystemExpansionEntity openExpansion(@Param("messageId") int messageId);
}
