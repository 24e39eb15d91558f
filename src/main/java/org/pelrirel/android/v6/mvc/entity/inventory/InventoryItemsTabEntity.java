/*
 * Splits the inventory item tab into named ImperialItem arrays: amry, battle, greatPeople, items,
 * newItems, other, resource and timed. Each array is set and read independently.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InventoryItemsTabEntity extends BaseEntity {

	private static final long serialVersionUID = -9046657522320802939L;
	/**
	 * Accessed through getAmry and setAmry, which use the same spelling.
	 */
	private ImperialItem[] amry;
    private ImperialItem[] battle;
    private ImperialItem[] greatPeople;
    private ImperialItem[] items;
    /**
     * Nothing here keeps the arrays disjoint. An item in newItems may also sit in another array,
     * and because ImperialItem compares by itemId, such copies are equal.
     */
    private ImperialItem[] newItems;
    private ImperialItem[] other;
    private ImperialItem[] resource;
    /**
     * For items with a countdown, ImperialItem.getTimerEndTime rather than getTimeLeft gives the
     * live end time.
     */
    private ImperialItem[] timed;

    public final void setTimed(ImperialItem[] timed) {
        this.timed = timed;
    }

    public final ImperialItem[] getAmry() {
        return amry;
    }

    public final ImperialItem[] getBattle() {
        return battle;
    }

    public final ImperialItem[] getGreatPeople() {
        return greatPeople;
    }

    public final ImperialItem[] getItems() {
        return items;
    }

    public final ImperialItem[] getNewItems() {
        return newItems;
    }

    public final ImperialItem[] getOther() {
        return other;
    }

    public final ImperialItem[] getResource() {
        return resource;
    }

    public final ImperialItem[] getTimed() {
        return timed;
    }

    public final void setAmry(ImperialItem[] amry) {
        this.amry = amry;
    }

    public final void setBattle(ImperialItem[] battle) {
        this.battle = battle;
    }

    public final void setGreatPeople(ImperialItem[] greatPeople) {
        this.greatPeople = greatPeople;
    }

    public final void setItems(ImperialItem[] items) {
        this.items = items;
    }

    public final void setNewItems(ImperialItem[] newItems) {
        this.newItems = newItems;
    }

    public final void setOther(ImperialItem[] other) {
        this.other = other;
    }

    public final void setResource(ImperialItem[] resource) {
        this.resource = resource;
    }
}
