/*
 * Serializable holder for a user shown in a tutorial step: id, username, distance kept as a
 * String, and x/y coordinates. The class declares no getters, only setters that store values
 * unchecked.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;

public class UserData implements Serializable {

	private static final long serialVersionUID = 2321308868848624856L;
	private int id;
    private String username;
    private String distance;
    private int x;
    private int y;

	public final void setDistance(String distance) {
		this.distance = distance;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}
}
