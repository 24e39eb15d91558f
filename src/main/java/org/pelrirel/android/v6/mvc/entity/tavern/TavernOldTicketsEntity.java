/*
 * Carries one page of the player's past tickets: an array of items plus a last-page flag, laid out
 * the same way as the current-tickets entity. Unlike current-ticket items, each old item stores
 * whether it won and returns that value through the shared ticket view.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TavernOldTicketsEntity extends BaseEntity {
    private static final long serialVersionUID = 6415394449083774246L;

    /**
     * Returns the stored array itself rather than a copy; null until set.
     */
    public final OldTicketsItem[] getOldTickets() {
        return oldTickets;
    }

    public final void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public final void setOldTickets(OldTicketsItem[] oldTickets) {
        this.oldTickets = oldTickets;
    }

    public final boolean isLastPage() {
        return isLastPage;
    }

    private OldTicketsItem[] oldTickets;
    /**
     * False unless set, so a page reads as not the last by default.
     */
    private boolean isLastPage;

    public static class OldTicketsItem implements ITickets {

        private static final long serialVersionUID = -9077092188707805426L;

        public final void setDate(String date) {
            this.date = date;
        }

        /**
         * Sets the flag that isWinning returns; without this call an old ticket reports false.
         */
        public final void setWinning(boolean winning) {
            isWinning = winning;
        }

        @Override
        public final String getTicketCode() {
            return ticketCode;
        }

        public final void setPrice(int price) {
            this.price = price;
        }

        public final void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Override
        public final int getPrice() {
            return price;
        }

        @Override
        public final int getType() {
            return type;
        }

        @Override
        public final String getDate() {
            return date;
        }

        @Override
        public final boolean isWinning() {
            return isWinning;
        }

        private String ticketCode;
        private int price;
        private int type;
        /**
         * The date is stored as a raw string with no parsing or format check.
         */
        private String date;
        private boolean isWinning;
    }

}
