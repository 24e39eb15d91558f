/*
 * Carries one page of the player's current tickets: an array of items plus a flag marking whether
 * this page is the last. Each item implements the shared ticket view, so it can sit in the same
 * lists as old-ticket items, and each is filled through its own setters.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TavernCurrentTicketsEntity extends BaseEntity {

    private static final long serialVersionUID = 6777346662465093225L;

    /**
     * Returns the stored array itself rather than a copy, so element changes made by a caller show
     * up in this entity; null until set.
     */
    public final CurrentTicketsItem[] getCurrentTickets() {
        return currentTickets;
    }

    public final void setCurrentTickets(CurrentTicketsItem[] currentTickets) {
        this.currentTickets = currentTickets;
    }

    public final void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public final boolean isLastPage() {
        return isLastPage;
    }

    private CurrentTicketsItem[] currentTickets;
    /**
     * Defaults to false, so a page reads as not the last until the setter says otherwise.
     */
    private boolean isLastPage;

    public static class CurrentTicketsItem implements ITickets {

        private static final long serialVersionUID = -577275412526020059L;

        public final void setDate(String date) {
            this.date = date;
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

        /**
         * Always returns false whatever was set, so code reading through the shared view treats
         * every current ticket as not winning; only the old-ticket item stores a real result.
         */
        @Override
        public final boolean isWinning() {
            return false;
        }

        private String ticketCode;
        private int price;
        private int type;
        /**
         * The date is kept as a raw string with no parsing or format check.
         */
        private String date;
    }
}
