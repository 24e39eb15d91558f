/*
 * Models one private conversation with a named player as an array of ItemsItem rows, each a
 * message with sender id and name, text, a time string, and read, mine and selection flags. It
 * implements IMessagesPrivateEntity, so shared message code can read items and isLast without
 * knowing the concrete type, while getItemsArray returns the same array typed as ItemsItem[].
 * Selection is the only state the interface lets callers change, and it lives on each item, so
 * every holder of the array sees the same selection.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesPrivateConversationEntity extends BaseEntity implements
		IMessagesPrivateEntity {
	private ItemsItem[] items;
	private String playerName;
	private boolean isLast;

	@Override
	public final IMessagePrivateItem[] getItems() {
		// Hands back the ItemsItem[] through array covariance; storing any other
		// IMessagePrivateItem implementation into the returned array throws ArrayStoreException.
		return items;
	}

	public final ItemsItem[] getItemsArray() {
		return items;
	}

	public final String getPlayerName() {
		return playerName;
	}

	public final void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public final void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public final void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	@Override
	public final boolean isLast() {
		return isLast;
	}

	public static class ItemsItem implements Serializable, IMessagePrivateItem {
		private int playerId;
		private int messageId;
		private boolean hasPlayerName;
		private String playerName;
		private String text;
		private boolean isSelected;
		private boolean isRead;
		/**
		 * Holds whatever the caller set, so ownership is reported per message, unlike
		 * MessagesPrivateEntity, whose items always answer false.
		 */
		private boolean isMine;
		private String time;

		@Override
		public final boolean isMine() {
			return isMine;
		}

		@Override
		public final void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public final boolean isSelected() {
			return isSelected;
		}

		public final boolean isRead() {
			return isRead;
		}

		public final String getPlayerName() {
			return playerName;
		}

		public final String getTime() {
			return time;
		}

		public final void setHasPlayerName(boolean hasPlayerName) {
			this.hasPlayerName = hasPlayerName;
		}

		public final void setMine(boolean isMine) {
			this.isMine = isMine;
		}

		public final void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public final void setMessageId(int messageId) {
			this.messageId = messageId;
		}

		public final String getText() {
			return text;
		}

		public final void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public final void setPlayerName(String playerName) {
			this.playerName = playerName;
		}

		public final void setText(String text) {
			this.text = text;
		}

		public final void setTime(String time) {
			this.time = time;
		}

		@Override
		public final int getPlayerId() {
			return playerId;
		}

		@Override
		public final int getMessageId() {
			return messageId;
		}
	}
}
