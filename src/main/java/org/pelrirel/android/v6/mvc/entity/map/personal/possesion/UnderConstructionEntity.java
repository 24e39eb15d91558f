/*
 * Holds the state of a holding being built: an info text, a distance, a time left and map
 * coordinates. Only info and distance can be read back; timeLeft, x and y are write-only in this
 * class.
 */
package org.pelrirel.android.v6.mvc.entity.map.personal.possesion;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class UnderConstructionEntity extends BaseEntity {

	private static final long serialVersionUID = 2522849816314082784L;
	private int distance;
    private int timeLeft;
	private int x;
	private int y;
	private String info;

    public final String getInfo() {
        return info;
    }

    public final void setDistance(int distance) {
		this.distance = distance;
	}

	public final void setInfo(String info) {
		this.info = info;
	}

    public final void setX(int x) {
        this.x = x;
    }

    public final int getDistance() {
        return distance;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }
}
