package org.pelrirel.android.v6.mvc.view.commandcenter.attack;

import java.io.Serializable;

/**
 * One unit type and how many of it are sent in an attack (the attackerArmy / formData entries of
 * the attack requests).
 */
public class AttackerArmy implements Serializable {
	private static final long serialVersionUID = 1L;
	private String type;
	private int count;

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}
}
