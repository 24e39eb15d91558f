/*
 * Gathers the data for buying tickets in one object. It holds the player's available diamonds and
 * gold, a single item object, a reward value, the number of tickets sold and the packs on offer.
 * Each pack gives an amount and its price in diamonds, gold and an item count, so a caller can
 * check a pack's price against the balances held in this same entity.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TavernLoadBuyTicketsEntity extends BaseEntity {

    private static final long serialVersionUID = -4668641670452918834L;

    public final long getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final long getAvailableGold() {
        return availableGold;
    }

    public final ImperialItem getIoItems() {
        return ioItems;
    }

    public final int getReward() {
        return reward;
    }

    public final int getSoldTickets() {
        return soldTickets;
    }

    /**
     * Returns the stored array itself rather than a copy; the array is null until set, and an
     * empty array means no packs.
     */
    public final TicketPack[] getTicketPacks() {
        return ticketPacks;
    }

    public final void setAvailableDiamonds(long availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setAvailableGold(long availableGold) {
        this.availableGold = availableGold;
    }

    public final void setIoItems(ImperialItem ioItems) {
        this.ioItems = ioItems;
    }

    public final void setReward(int reward) {
        this.reward = reward;
    }

    public final void setSoldTickets(int soldTickets) {
        this.soldTickets = soldTickets;
    }

    public final void setTicketPacks(TicketPack[] ticketPacks) {
        this.ticketPacks = ticketPacks;
    }


    /**
     * Balances are long while pack prices are int, so comparing a balance with a price widens the
     * int and cannot overflow; for example, a gold price of 500 checked against 1200 available
     * gold compares as 500L <= 1200L.
     */
    private long availableDiamonds;
    private long availableGold;
    /**
     * Holds one item object rather than an array, returned as stored; null until set.
     */
    private ImperialItem ioItems;
    private int reward;
    private int soldTickets;
    private TicketPack[] ticketPacks;
    /**
     * One purchasable pack; its three price fields sit side by side, and the shown code does not
     * say which of them applies to a given purchase.
     */
    public static class TicketPack implements Serializable {

        private static final long serialVersionUID = 9105591158951639436L;

        public final int getGold() {
            return gold;
        }

        /**
         * Returns the pack's amount, which is independent of its three price fields.
         */
        public final int getAmount() {
            return amount;
        }

        public final int getDiamonds() {
            return diamonds;
        }

        public final int getItemCountCost() {
            return itemCountCost;
        }

        public final void setAmount(int amount) {
            this.amount = amount;
        }

        public final void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public final void setGold(int gold) {
            this.gold = gold;
        }

        public final void setItemCountCost(int itemCountCost) {
            this.itemCountCost = itemCountCost;
        }

        private int amount;
        private int diamonds;
        private int gold;
        /**
         * All four fields default to 0 when their setters are not called.
         */
        private int itemCountCost;
    }
}
