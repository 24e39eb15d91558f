/*
 * Holds account and chat state: a user id, an unread message count, a diamond count, an alliance
 * list, a map of chats, a chat confirmation object and several flags. Each field has a plain
 * setter and most also have a getter, and none of them check or copy values. AllianceItem is a
 * nested holder for one alliance's id, name, influence text and castle count.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class EndRealmEntity extends BaseEntity {

	/**
	 * Java serialization uses this as the stream version id; changing it stops earlier serialized
	 * copies from loading.
	 */
	private static final long serialVersionUID = -669487334589876599L;
	private AllianceItem[] alliances;
	/**
	 * Typed as String to String, but filled through setAvailableChats, which takes a raw HashMap.
	 */
	private Map<String, String> availableChats;
	private int availableDiamonds;
	private VillageEntity.ChatConfirmation chatConfirmation;
	private boolean hasAlliance;
	private boolean hasChangeRealm;
	private boolean hasFirebaseChat;
	private boolean isBannedInChat;
	private String message;
	private int unreadMessagesCount;
	private int userId;

	public final void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public final void setHasChangeRealm(boolean hasChangeRealm) {
		this.hasChangeRealm = hasChangeRealm;
	}

	public final void setHasFirebaseChat(boolean hasFirebaseChat) {
		this.hasFirebaseChat = hasFirebaseChat;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setUnreadMessagesCount(int unreadMessagesCount) {
		this.unreadMessagesCount = unreadMessagesCount;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final AllianceItem[] getAlliances() {
		return alliances;
	}

	public final Map<String, String> getAvailableChats() {
		return availableChats;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final VillageEntity.ChatConfirmation getChatConfirmation() {
		return chatConfirmation;
	}

	public final String getMessage() {
		return message;
	}

	public final int getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	public final int getUserId() {
		return userId;
	}

	public final boolean getHasAlliance() {
		return hasAlliance;
	}

	public final boolean getHasChangeRealm() {
		return hasChangeRealm;
	}

	public final boolean isBannedInChat() {
		return isBannedInChat;
	}

	public final void setAlliances(AllianceItem[] alliances) {
		this.alliances = alliances;
	}

	/**
	 * Callers must pass String keys and values: the raw HashMap type means the compiler does not
	 * check this, and a wrong entry fails only when it is read as a String.
	 */
	public final void setAvailableChats(HashMap availableChats) {
		this.availableChats = availableChats;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setBannedInChat(boolean isBannedInChat) {
		this.isBannedInChat = isBannedInChat;
	}

	public final void setChatConfirmation(VillageEntity.ChatConfirmation chatConfirmation) {
		this.chatConfirmation = chatConfirmation;
	}

	/**
	 * Static nested, so it holds no reference to an EndRealmEntity and can be serialized on its
	 * own.
	 */
	public static class AllianceItem implements Serializable {

		private static final long serialVersionUID = -3972537834587356324L;
		private int castleCount;
		private String id;
		/**
		 * Influence is kept as text, not a number, so any arithmetic on it needs parsing by the
		 * caller.
		 */
		private String influence;
		private String name;

		public final int getCastleCount() {
			return castleCount;
		}

		public final String getId() {
			return id;
		}

		public final String getInfluence() {
			return influence;
		}

		public final void setCastleCount(int castleCount) {
			this.castleCount = castleCount;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final void setInfluence(String influence) {
			this.influence = influence;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final String getName() {
			return name;
		}
	}
}
