/*
 * Holds one x and y coordinate pair, set and read through plain accessors with no checks; both
 * start at zero.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchPlayersEntity extends BaseEntity {
	private static final long serialVersionUID = -5540479046045526045L;

	private int x;

	private int y;

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getY() {
		return y;
	}

	public final int getX() {
		return x;
	}
}
