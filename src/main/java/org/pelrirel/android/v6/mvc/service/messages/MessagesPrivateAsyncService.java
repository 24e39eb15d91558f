/*
 * Declares private-message calls as annotated interface methods: paging the inbox, opening a
 * thread, sending, marking read, ignoring, reporting and deleting. Most of these return a
 * MessageEntity. The nested UserId class is the argument for deleting messages by user.
 */
package org.pelrirel.android.v6.mvc.service.messages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface MessagesPrivateAsyncService extends AsyncService {

	/**
	 * This is the page value for the first page, used by the paged calls loadPrivate and
	 * openPrivateMessageThread.
	 */
	int PAGE_FIRST = 1;

	@ServiceMethod("502")
	public MessagesPrivateEntity loadPrivate(@Param("page") int page);

	/**
	 * Both deleteMsg overloads share the code "505". Java picks one by the array type passed:
	 * Integer[] is sent as "itemsIds" and UserId[] as "userIds". A bare null argument would not
	 * compile, because it matches both.
	 */
	@ServiceMethod("505")
	public MessageEntity deleteMsg(@Param("itemsIds") Integer[] messageId);

	@ServiceMethod("505")
	public MessageEntity deleteMsg(@Param("userIds") UserId[] userIds);

	@ServiceMethod("504")
	public MessageEntity ignoreMsg(@Param("userIds") Integer[] userId);

	@ServiceMethod("5018")
	public MessageEntity reportMsg(@Param("messageIds") Integer[] messageIds);

	@ServiceMethod("503")
	public MessageEntity markAsRead(@Param("type") int type,
			@Param("userIds") Integer[] userId);

	@ServiceMethod("506")
	public MessagesPrivateConversationEntity openPrivateMessageThread(
			@Param("userId") int userId, @Param("page") int page);

	@ServiceMethod("507")
	public MessageEntity sendMessage(@Param("userId") int userId,
			@Param("text") String text);

	/**
	 * This class pairs a user id with the id of that user's last message, and it is Serializable
	 * so it can be passed as a parameter value. The constructor assigns both fields through the
	 * public setters.
	 */
	public static class UserId implements Serializable {

		/**
		 * A fixed serialVersionUID keeps the serialized form compatible when the class is
		 * recompiled.
		 */
		private static final long serialVersionUID = 9140115170669177861L;

		private int id;
		private int lastMessageId;

		public UserId(int id, int lastMessageId) {
			setId(id);
			setLastMessageId(lastMessageId);
		}

		public int getId() {
			return id;
		}

		public int getLastMessageId() {
			return lastMessageId;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLastMessageId(int lastMessageId) {
			this.lastMessageId = lastMessageId;
		}
	}
}
