/*
 * Describes a single ticket opened for reading. TicketData carries the ticket text, its author,
 * the list of AnswerEntity replies and whether a new reply is allowed. UserRights records a user
 * id with admin and gm flags, and the outer entity holds one of each.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ViewTicketEntity extends BaseEntity {

    /**
     * Flat holder in which each setter replaces its field. getAnswers returns the stored array
     * itself, so changes made to that array show up in this object.
     */
    public static class TicketData implements Serializable {

        /**
         * Null until setAnswers is called, so check before iterating.
         */
        private AnswerEntity[] answers;
        /**
         * Reads false until setCanAnswer(true) is called.
         */
        private boolean canAnswer;
        private String date;
        private String message;
        private String subject;
        /**
         * The ticket id as a String; TicketEntity names its own id field tickedId.
         */
        private String ticketId;
        private String userId;
        private String userName;

        public final AnswerEntity[] getAnswers() {
            return answers;
        }

        public final String getMessage() {
            return message;
        }

        public final String getSubject() {
            return subject;
        }

        public final String getTicketId() {
            return ticketId;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getUserName() {
            return userName;
        }

        public final boolean isCanAnswer() {
            return canAnswer;
        }

        public final void setAnswers(AnswerEntity[] answers) {
            this.answers = answers;
        }

        public final void setCanAnswer(boolean canAnswer) {
            this.canAnswer = canAnswer;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final void setSubject(String subject) {
            this.subject = subject;
        }

        public final void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public final String getDate() {
            return date;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Records a user id with admin and gm flags; both flags are false until set.
     */
    public static class UserRights implements Serializable {

        private boolean admin;
        private boolean gm;
        private String userId;

        public final void setAdmin(boolean admin) {
            this.admin = admin;
        }

        public final void setGm(boolean gm) {
            this.gm = gm;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Null until setTicketData is called; getTicketData returns it with no fallback.
     */
    private TicketData ticketData;

    private UserRights userRights;

    public final TicketData getTicketData() {
        return ticketData;
    }

    public final void setTicketData(TicketData ticketData) {
        this.ticketData = ticketData;
    }

    public final void setUserRights(UserRights userRights) {
        this.userRights = userRights;
    }
}
