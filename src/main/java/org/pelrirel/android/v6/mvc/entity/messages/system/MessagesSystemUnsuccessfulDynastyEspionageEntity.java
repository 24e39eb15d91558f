/*
 * Holds an error message with a user id and a user name; the accessors store and return each field
 * unchanged, and userId stays 0 until set.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemUnsuccessfulDynastyEspionageEntity extends
		BaseEntity {

	private static final long serialVersionUID = 638080937623532250L;
	private String errorMessage;
	private int userId;
	private String userName;

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

}
