/*
 * Holds an alliance's id, name and points in final fields set once by the constructor; only
 * getters follow, so an instance never changes after creation.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

/**
 * The alliance a spy screen targets: id, name and points.
 */
public class SpyAlliance implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int id;
	private final String name;
	private final long points;

	/**
	 * Stores each argument as given, with no checks, so a null name stays null.
	 */
	public SpyAlliance(int id, String name, long points) {
		this.id = id;
		this.name = name;
		this.points = points;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final long getPoints() {
		return points;
	}
}
