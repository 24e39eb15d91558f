package org.pelrirel.android.v6.authentication.data;

import java.io.Serializable;

/**
 * The user a login or social provider hands over: sent to the server as the "userData" parameter
 * of the partner and Viber logins, and listed as friends in a FriendList.
 */
public class UserData implements Serializable {

	private String id;
	private String username;
	private String password;
	private String name;
	private String nickname;
	private String firstName;
	private String lastName;
	private String locale;
	private String language;
	private String link;
	private String gender;
	private String email;
	private String avatarUrl;
	private String token;
	private String viberToken;
	private boolean viberLogin;

	/**
	 * The id the social network gives the user.
	 */
	public final String getId() {
		return id;
	}

	public final String getSocialId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getUsername() {
		return username;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public final void setLocale(String locale) {
		this.locale = locale;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setViberToken(String viberToken) {
		this.viberToken = viberToken;
	}

	/**
	 * Marks the token as a Viber one.
	 */
	public final void setViberLogin() {
		this.viberLogin = true;
	}

	/**
	 * Drops the Viber token, so that the stored guest username logs in instead.
	 */
	public final void reset() {
		this.viberToken = null;
	}
}
