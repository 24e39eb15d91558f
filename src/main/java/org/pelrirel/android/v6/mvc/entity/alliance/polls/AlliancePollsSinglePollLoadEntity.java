/*
 * Holds one poll's question, vote type and answers, without the Poll status and participation data
 * kept by AlliancePollsCurrentTabEntity. Answer rows keep percent, text and vote count as given.
 * Setters store values without validation, and the answers array is shared by reference with the
 * caller.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AlliancePollsSinglePollLoadEntity extends BaseEntity {

    /**
     * Fixed identifier used if instances are serialized; leaving it unchanged across compatible
     * field changes lets earlier written instances still read back.
     */
    private static final long serialVersionUID = 4077870314521981522L;
    private AnswersItem[] answers;
    private String question;
    private int voteType;

    public final AnswersItem[] getAnswers() {
        return answers;
    }

    public final String getQuestion() {
        return question;
    }

    public final int getVoteType() {
        return voteType;
    }

    public final void setAnswers(AnswersItem[] answers) {
        this.answers = answers;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public static class AnswersItem implements Serializable {

        /**
         * This AnswersItem has its own identifier and is a separate type from the current-tab
         * AnswersItem. Rows cannot be passed between the two entities without copying fields one
         * by one.
         */
        private static final long serialVersionUID = 4294822359363197254L;
        private int id;

        private int percent;

        private String text;

        private int voteCount;

        public final String getText() {
            return text;
        }

        public final int getPercent() {
            return percent;
        }

        public final int getVoteCount() {
            return voteCount;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setPercent(int v) {
            percent = v;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setVoteCount(int v) {
            voteCount = v;
        }
    }
}
