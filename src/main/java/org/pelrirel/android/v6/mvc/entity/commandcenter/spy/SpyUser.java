/*
 * A serializable record of a player's id, name and points, filled through setters and read through
 * getters with no checks; fields never set read 0 or null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public class SpyUser implements Serializable {
	private static final long serialVersionUID = -4426963020408087844L;
	private int id;
	private String name;
	private int points;

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final int getPoints() {
		return points;
	}
}
