/*
 * Holds the result of a reward claim as a success flag and a message string. The accessors do no
 * checks, so a fresh instance reports false and null.
 */
package org.pelrirel.android.v6.mvc.entity.onlineReward;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class OnlineClaimedRewardEntity extends BaseEntity {

	private static final long serialVersionUID = -3654754370607146708L;
	private String tostMessage;
	private boolean isSuccessfull;

	public final String getTostMessage() {
		return tostMessage;
	}

	public final boolean isSuccessfull() {
		return isSuccessfull;
	}

	public final void setSuccessfull(boolean isSuccessfull) {
		this.isSuccessfull = isSuccessfull;
	}

	public final void setTostMessage(String tostMessage) {
		this.tostMessage = tostMessage;
	}
}
