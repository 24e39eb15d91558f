/*
 * Carries relic management data: relics listed as available and as undiscovered, the equip slots,
 * diamond and resource balances, and descriptive info keyed by int. Each Slot holds at most one
 * Relic, its lock and unequip flags, an unequip cost, and a price kept in a SlotPrice. Because
 * Relic equality uses only type and level, a relic in the available array and one in the
 * undiscovered array with the same type and level compare equal.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import android.util.SparseArray;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RelicsEntity extends BaseEntity {

    private static final long serialVersionUID = 3020601599902517275L;

    private Relic[] available;
    private int availableDiamonds;
    private AvailableResource availableResources;
    private Relic[] undiscovered;
    /**
     * Int-keyed lookup of RelicInfo. SparseArray.get returns null for a key with no entry, so
     * callers must handle a missing description.
     */
    private SparseArray<RelicInfo> relicsInfo;
    private Slot[] slots;

    public final Relic[] getAvailable() {
        return available;
    }

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final AvailableResource getAvailableResources() {
        return availableResources;
    }

    public final SparseArray<RelicInfo> getRelicsInfo() {
	return relicsInfo;
    }

    public final Slot[] getSlots() {
        return slots;
    }

    public final Relic[] getUndiscovered() {
        return undiscovered;
    }

    public final void setAvailable(Relic[] available) {
        this.available = available;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setAvailableResources(AvailableResource availableResources) {
        this.availableResources = availableResources;
    }

    public final void setRelicsInfo(SparseArray<RelicInfo> relicsInfo) {
	this.relicsInfo = relicsInfo;
    }

    public final void setSlots(Slot[] slots) {
        this.slots = slots;
    }

    public final void setUndiscovered(Relic[] undiscovered) {
        this.undiscovered = undiscovered;
    }

    /**
     * Has the same fields and long ranges as CraftingEntity.AvailableResource, yet it is a
     * distinct class. Neither can be assigned to the other, so values must be copied field by
     * field.
     */
    public static final class AvailableResource implements Serializable {
        private static final long serialVersionUID = 3288937162122199459L;
        private long gold;
        private long iron;
        private long stone;
        private long wood;

        public final long getWood() {
            return wood;
        }

        public final long getIron() {
            return iron;
        }

        public final long getGold() {
            return gold;
        }

        public final long getStone() {
            return stone;
        }

        public final void setGold(long gold) {
            this.gold = gold;
        }

        public final void setIron(long iron) {
            this.iron = iron;
        }

        public final void setStone(long stone) {
            this.stone = stone;
        }

        public final void setWood(long wood) {
            this.wood = wood;
        }

    }

    /**
     * One equip slot: its lock state, whether it can be unlocked or unequipped, the relic it
     * holds, its price and price type, and the unequip cost. The relic stays null until setRelic
     * is called.
     */
    public static final class Slot implements Serializable {

        private static final long serialVersionUID = 934000741004992722L;

        private boolean canUnequip;
        private boolean canUnlock;
        private int id;
        /**
         * The field isLocked is exposed as isLocked() and setLocked(boolean), following bean
         * naming for boolean properties.
         */
        private boolean isLocked;
        private SlotPrice price;
        /**
         * An int code kept beside price. Its values are not interpreted anywhere in this class.
         */
        private int priceType;
        private Relic relic;
        /**
         * This is an int, while the SlotPrice resource amounts are long, so an unequip cost above
         * 2,147,483,647 cannot be held here.
         */
        private int unequipCost;

        public final SlotPrice getPrice() {
            return price;
        }

        public final int getPriceType() {
            return priceType;
        }

        public final Relic getRelic() {
            return relic;
        }

        public final int getUnequipCost() {
            return unequipCost;
        }

        public final boolean getCanUnlock() {
            return canUnlock;
        }

        public final boolean isLocked() {
            return isLocked;
        }

        public final void setCanUnequip(boolean canUnequip) {
            this.canUnequip = canUnequip;
        }

        public final void setCanUnlock(boolean canUnlock) {
            this.canUnlock = canUnlock;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setLocked(boolean isLocked) {
            this.isLocked = isLocked;
        }

        public final void setPrice(SlotPrice price) {
            this.price = price;
        }

        public final void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public final void setRelic(Relic relic) {
            this.relic = relic;
        }

        public final void setUnequipCost(int unequipCost) {
            this.unequipCost = unequipCost;
        }
    }

    /**
     * Price of a slot in diamonds (int) and in the four resources (long). Every part reads 0 until
     * its setter is called.
     */
    public static final class SlotPrice implements Serializable {
        private static final long serialVersionUID = 4086828651441758201L;

        private int diamonds;
        private long gold;
        private long iron;
        private long stone;
        private long wood;

        public final long getWood() {
            return wood;
        }

        public final long getIron() {
            return iron;
        }

        public final int getDiamonds() {
            return diamonds;
        }

        public final long getGold() {
            return gold;
        }

        public final long getStone() {
            return stone;
        }

        public final void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public final void setGold(long gold) {
            this.gold = gold;
        }

        public final void setIron(long iron) {
            this.iron = iron;
        }

        public final void setStone(long stone) {
            this.stone = stone;
        }

        public final void setWood(long wood) {
            this.wood = wood;
        }

    }

}
