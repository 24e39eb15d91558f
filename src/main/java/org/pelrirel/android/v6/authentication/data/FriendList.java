/*
 * Serializable holder for an array of friends' UserData, plus a total friend count stored apart
 * from the array's length.
 */
package org.pelrirel.android.v6.authentication.data;

import java.io.Serializable;

public class FriendList implements Serializable {

	private UserData[] friends;
	private int totalFriendsCount;

	public final UserData[] getFriends() {
		return friends;
	}

	public final int getTotalFriendsCount() {
		return totalFriendsCount;
	}

	public final void setTotalFriendsCount(int totalFriendsCount) {
		this.totalFriendsCount = totalFriendsCount;
	}
}
