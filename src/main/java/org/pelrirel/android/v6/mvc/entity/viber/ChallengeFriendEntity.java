/*
 * BaseEntity subclass holding a page of friends for a challenge, as an array of FriendItem plus an
 * isLastPage flag. FriendItem keeps four strings, ioLevel included, and like the outer fields they
 * have setters only.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ChallengeFriendEntity extends BaseEntity {

	/**
	 * Declares no serialVersionUID, so Java computes one from the class shape, and any member
	 * change alters it for stored instances.
	 */
	public static class FriendItem implements Serializable {
		private String friendId;
		private String name;
		private String avatarUrl;
		private String ioLevel;

		public final void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public final void setFriendId(String friendId) {
			this.friendId = friendId;
		}

		public final void setIoLevel(String ioLevel) {
			this.ioLevel = ioLevel;
		}

		public final void setName(String name) {
			this.name = name;
		}
	}
	private boolean isLastPage;
	private FriendItem[] friends;

	public final void setFriends(FriendItem[] friends) {
		this.friends = friends;
	}

	public final void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
}
