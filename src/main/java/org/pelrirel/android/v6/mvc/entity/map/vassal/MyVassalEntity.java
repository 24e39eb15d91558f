/*
 * Holds one vassal's id, name, points and distance as plain fields whose final setters store
 * values as given and whose getters return them unchanged, with no checks or derived values; ints
 * never set read as 0 and the name as null.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * A vassal of the player; x and y can be set but have no getters.
 */
public class MyVassalEntity extends BaseEntity {
	private static final long serialVersionUID = 4849562257135574959L;
	/**
	 * Stored as given by setDistance; nothing here computes it from the x and y values set below.
	 */
	private int distance;
	private int id;

	private String name;
	private int points;
	private int x;
	private int y;

	public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	public final int getDistance() {
		return distance;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getPoints() {
		return points;
	}
}
