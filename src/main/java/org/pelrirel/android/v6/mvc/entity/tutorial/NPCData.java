/*
 * Serializable holder for the npc that NPCTutorialStep and SpyNPCTutorialStep reference. It stores
 * id, num, owner id and x/y map coordinates. Only x and y have getters, and every setter stores
 * its argument unchecked.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;

public class NPCData implements Serializable {

	/**
	 * Fixed serialization id: keeping it lets stored instances deserialize after field edits,
	 * while changing it makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1764125293053113876L;
	private int id;
	private int num;
	private int x;
	private int y;
	private int ownerId;

	public final void setId(int id) {
		this.id = id;
	}

	public final void setNum(int num) {
		this.num = num;
	}

	public final void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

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
