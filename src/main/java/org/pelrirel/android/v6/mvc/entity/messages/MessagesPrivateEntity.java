/*
 * Holds a list of private messages with canPost and isLast flags and exposes the items through
 * IMessagesPrivateEntity. Each ItemsItem maps its own id field to the interface's message id and
 * always reports isMine as false. Code that handles both this entity and the conversation entity
 * therefore sees every row here as not mine.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesPrivateEntity extends BaseEntity implements
		IMessagesPrivateEntity {
	private boolean canPost;
	private boolean isLast;
	private ItemsItem[] items;

	@Override
	public final IMessagePrivateItem[] getItems() {
		// Returns the same array that was stored; because it is really an ItemsItem[], writing a
		// different IMessagePrivateItem type into it throws ArrayStoreException.
		return items;
	}

	public final void setCanPost(boolean canPost) {
		this.canPost = canPost;
	}

	public final void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public final void setItems(ItemsItem[] items) {
		this.items = items;
	}

	@Override
	public final boolean isLast() {
		return isLast;
	}

	public static class ItemsItem implements Serializable, IMessagePrivateItem {
		private int id;
		private int playerId;
		private String playerName;
		private String text;
		private boolean isSelected;
		private boolean isRead;
		private String time;

		@Override
		public final boolean isMine() {
			// A constant false with no backing field, so no setter can change it.
			return false;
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

		public final void setId(int id) {
			this.id = id;
		}

		public final void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public final void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public final void setPlayerName(String playerName) {
			this.playerName = playerName;
		}

		public final String getText() {
			return text;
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
			return id;
		}
	}
}
