package org.pelrirel.android.v6.mvc.entity;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;

/**
 * Reply asking the player to confirm an action, with the question to show.
 */
public class ConfirmationMessageEntity extends MessageEntity {

	private static final long serialVersionUID = 1L;

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
