/*
 * Holds one page of player-question tickets together with the form options offered for asking. It
 * also keeps the page number and a last-page flag, which together tell a pager whether another
 * page exists.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AskPlayerQuestionsEntity extends BaseEntity {

    private int currentPage;
    private FormOptionEntity[] formOptions;
    /**
     * Reads false until set, so only an explicit setLastPage(true) marks the end.
     */
    private boolean isLastPage;
    private TicketEntity[] tickets;

    public final FormOptionEntity[] getFormOptions() {
        return formOptions;
    }

    public final TicketEntity[] getTickets() {
        return tickets;
    }

    public final boolean isLastPage() {
        return isLastPage;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setFormOptions(FormOptionEntity[] formOptions) {
        this.formOptions = formOptions;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public final void setTickets(TicketEntity[] tickets) {
        this.tickets = tickets;
    }
}
