/*
 * Holds four resource amounts as plain int fields, each zero until set. Unlike the long-based
 * AvailableResource classes in the crafting entities, values here top out at 2,147,483,647.
 */
package org.pelrirel.android.v6.mvc.entity.common;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SimpleResourcesEntity extends BaseEntity {

    private int gold;

    private int iron;

    private int stone;

    private int wood;

    public final int getGold() {
	return gold;
    }

    public final int getIron() {
	return iron;
    }

    public final int getStone() {
	return stone;
    }

    public final int getWood() {
	return wood;
    }

    public final void setGold(int gold) {
	this.gold = gold;
    }

    public final void setIron(int iron) {
	this.iron = iron;
    }

    public final void setStone(int stone) {
	this.stone = stone;
    }

    public final void setWood(int wood) {
	this.wood = wood;
    }
}
