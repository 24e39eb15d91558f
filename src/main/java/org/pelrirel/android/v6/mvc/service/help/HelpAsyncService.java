/*
 * Declares the asynchronous help-desk calls: loading the help home, the FAQ and ticket lists,
 * viewing one ticket, and writing tickets, answers and ratings. List calls return an
 * AskPlayerQuestionsEntity, and calls on a single ticket return a ViewTicketEntity. The
 * single-argument form of @ServiceMethod used here sets the same value element that value = sets
 * elsewhere.
 */
package org.pelrirel.android.v6.mvc.service.help;

import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface HelpAsyncService extends AsyncService {
    @ServiceMethod("1220")
    FAQEntity loadFAQ();

    @ServiceMethod("1221")
    AskPlayerQuestionsEntity loadCMTickets();

    @ServiceMethod("1222")
    AskPlayerQuestionsEntity loadOwnTickets();

    /**
     * The only list call with an argument; start goes out unchanged as the named start parameter.
     */
    @ServiceMethod("1223")
    AskPlayerQuestionsEntity loadAskPlayerTicketsList(@Param("start") int start);

    @ServiceMethod("1224")
    ViewTicketEntity viewTicket(@Param("ticketId") int ticketId, @Param("tab") int tab);

    /**
     * ticketId together with isCMTicket identifies the ticket being answered, and rateAnswer sends
     * the same pair.
     */
    @ServiceMethod(value = "1225")
    ViewTicketEntity createAnswer(@Param("title") String title, @Param("message") String message, @Param("ticketId") int ticketId, @Param("isCMTicket") boolean isCMTicket);

    @ServiceMethod(value = "1226")
    ViewTicketEntity rateAnswer(@Param("answerId") int answerId, @Param("rating") int rating, @Param("ticketId") int ticketId, @Param("isCMTicket") boolean isCMTicket);

    /**
     * Creating a ticket returns a list entity rather than a ticket view, matching the list loaders
     * above.
     */
    @ServiceMethod(value = "1227")
    AskPlayerQuestionsEntity createTicket(@Param("title") String title, @Param("message") String message, @Param("reason") int reason, @Param("isCMTicket") boolean isCMTicket);

    @ServiceMethod("1228")
    HelpHomeEntity load();
}
