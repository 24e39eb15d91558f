package org.pelrirel.android.v6.mvc.entity;

import java.io.Serializable;

/**
 * Root of every server reply entity: besides its own data, each reply may carry messages to show,
 * errors, the global game data and the music group of the screen. EntityDeserializer fills them.
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Message[] messages;
	private Error[] errors;
	private GlobalData globalData;
	private Music music;
	private boolean blocked;

	public Message[] getMessages() {
		return messages;
	}

	public void setMessages(Message[] messages) {
		this.messages = messages;
	}

	public boolean hasMessages() {
		return messages != null && messages.length > 0;
	}

	public Error[] getErrors() {
		return errors;
	}

	public void setErrors(Error[] errors) {
		this.errors = errors;
	}

	public boolean hasErrors() {
		return errors != null && errors.length > 0;
	}

	public boolean hasError() {
		return hasErrors();
	}

	public boolean isError() {
		return hasErrors();
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public GlobalData getGlobalData() {
		return globalData;
	}

	public void setGlobalData(GlobalData globalData) {
		this.globalData = globalData;
	}

	public Music getMusic() {
		return music;
	}

	public void setMusic(Music music) {
		this.music = music;
	}

	/**
	 * The background music group a screen asks for.
	 */
	public static class Music implements Serializable {

		private static final long serialVersionUID = 1L;

		private String group;

		public String getGroup() {
			return group;
		}
	}
}
