/*
 * Models the current poll view: the question and vote type at top level, a Poll with status flags
 * and participation counts, and AnswersItem rows with their tallies. All members are plain stored
 * fields, and no method derives one value from another. So percent, voteCount, membersVotedCount
 * and totalMemberCount hold whatever the caller set and need not agree. Reference fields stay null
 * until set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AlliancePollsCurrentTabEntity extends BaseEntity {
    private AnswersItem[] answers;
    private boolean hasRightsToCreate;
    /**
     * poll stays null if setPoll is never called, so callers of getPoll must check it before
     * reading its flags.
     */
    private Poll poll;
    private String question;
    private int voteType;

    public final AnswersItem[] getAnswers() {
        return answers;
    }

    public final boolean getHasRightsToCreate() {
        return hasRightsToCreate;
    }

    public final Poll getPoll() {
        return poll;
    }

    public final String getQuestion() {
        return question;
    }

    public final int getVoteType() {
        return voteType;
    }

    public final void setAnswers(
            AnswersItem[] param) {
        answers = param;
    }

    public final void setHasRightsToCreate(boolean hasRightsToCreate) {
        this.hasRightsToCreate = hasRightsToCreate;
    }

    public final void setPoll(Poll poll) {
        this.poll = poll;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    /**
     * A separate type from AlliancePollsSinglePollLoadEntity.AnswersItem despite the same simple
     * name, so neither is assignable to the other. Serializable with no declared serialVersionUID,
     * so its stream identifier is computed from the class structure.
     */
    public static class AnswersItem implements Serializable {
        private int id;
        /**
         * percent holds whole numbers only. Nothing recomputes it from voteCount, so voteCount 3
         * with percent 0 is kept as given.
         */
        private int percent;
        private String text;
        private int voteCount;

        public final int getId() {
            return id;
        }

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

        public final void setPercent(int percent) {
            this.percent = percent;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }
    }

    /**
     * Also Serializable with no declared serialVersionUID; adding or removing members changes its
     * computed stream identifier.
     */
    public static class Poll implements Serializable {
        private int duration;
        private boolean hasRightsToRemove;
        private boolean isExpired;
        private boolean isUserVoted;
        /**
         * Nothing keeps membersVotedCount at or below totalMemberCount. A share such as 7 of 20
         * voted must be computed by the caller, which must guard a totalMemberCount of 0 before
         * dividing.
         */
        private int membersVotedCount;
        private int totalMemberCount;

        public final int getDuration() {
            return duration;
        }

        public final boolean getHasRightsToRemove() {
            return hasRightsToRemove;
        }

        public final boolean getIsExpired() {
            return isExpired;
        }

        public final boolean getIsUserVoted() {
            return isUserVoted;
        }

        public final int getMembersVotedCount() {
            return membersVotedCount;
        }

        public final int getTotalMemberCount() {
            return totalMemberCount;
        }

        public final void setDuration(int duration) {
            this.duration = duration;
        }

        public final void setHasRightsToRemove(boolean hasRightsToRemove) {
            this.hasRightsToRemove = hasRightsToRemove;
        }

        public final void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }

        public final void setIsUserVoted(boolean isUserVoted) {
            this.isUserVoted = isUserVoted;
        }

        public final void setMembersVotedCount(int membersVotedCount) {
            this.membersVotedCount = membersVotedCount;
        }

        public final void setTotalMemberCount(int totalMemberCount) {
            this.totalMemberCount = totalMemberCount;
        }
    }

}
