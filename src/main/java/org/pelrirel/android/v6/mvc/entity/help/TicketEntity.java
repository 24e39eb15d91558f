/*
 * Summarises one support ticket for a list: id, author name, subject, first message, date text and
 * reply count, all held as Strings.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

public class TicketEntity implements Serializable {

    /**
     * Date kept as text; there is no parsing or time zone handling here.
     */
    private String date;
    private String message;
    private String name;
    /**
     * A String rather than a number, so sorting or arithmetic needs parsing first, for example "3"
     * to 3.
     */
    private String repliesCount;
    private String subject;
    private String tickedId;

    public final String getMessage() {
        return message;
    }

    public final String getRepliesCount() {
        return repliesCount;
    }

    public final String getTickedId() {
        return tickedId;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setRepliesCount(String repliesCount) {
        this.repliesCount = repliesCount;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final String getName() {
        return name;
    }

    public final void setTickedId(String tickedId) {
        this.tickedId = tickedId;
    }

    public final String getDate() {
        return date;
    }
}
