/*
 * Describes an alliance leadership election: the sitting leader, a candidate, whether the user has
 * voted and the vote time left. CurrentLeader and CandidateLeader are two nested types with
 * identical fields and accessors, each Serializable on its own, so one cannot be assigned to the
 * other even when the data matches. The outer class only stores the references it is given, so
 * callers must check for null before reading a leader that was never set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.elections;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceElectionsEntity extends BaseEntity {

    private static final long serialVersionUID = 8402042337502245695L;

    private CandidateLeader candidateLeader;
    private CurrentLeader currentLeader;
    /**
     * Defaults to false, so an entity filled without this value reads as not voted.
     */
    private boolean hasVoted;
    /**
     * An int with no unit or bound enforced here; it stays 0 when never set.
     */
    private int voteTimeLeft;

    /**
     * Kept as a type distinct from CandidateLeader; copying between the two means setting each
     * field by hand.
     */
    public static class CurrentLeader implements Serializable {

        private static final long serialVersionUID = -9056951482564530516L;

        private String avatarUrl;
        private int userId;
        private String userName;
        /**
         * Stored as given; nothing here compares it with the candidate's count.
         */
        private int voteCount;

        public final String getAvatarUrl() {
            return avatarUrl;
        }

        public final int getUserId() {
            return userId;
        }

        public final String getUserName() {
            return userName;
        }

        public final int getVoteCount() {
            return voteCount;
        }

        public final void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        public final void setUserName(String userName) {
            this.userName = userName;
        }

        public final void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }
    }

    /**
     * Has the same four fields as CurrentLeader but a different serialVersionUID, so serialized
     * forms of the two classes are not interchangeable.
     */
    public static class CandidateLeader implements Serializable {

        private static final long serialVersionUID = 4266673190544255650L;

        private String avatarUrl;
        private int userId;
        private String userName;
        private int voteCount;

        public final String getAvatarUrl() {
            return avatarUrl;
        }

        public final int getUserId() {
            return userId;
        }

        public final String getUserName() {
            return userName;
        }

        public final int getVoteCount() {
            return voteCount;
        }

        public final void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        public final void setUserName(String userName) {
            this.userName = userName;
        }

        public final void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }
    }

    /**
     * Returns the stored reference, or null when setCandidateLeader was never called.
     */
    public final CandidateLeader getCandidateLeader() {
        return candidateLeader;
    }

    public final CurrentLeader getCurrentLeader() {
        return currentLeader;
    }

    public final boolean getHasVoted() {
        return hasVoted;
    }

    public final int getVoteTimeLeft() {
        return voteTimeLeft;
    }

    public final void setCandidateLeader(CandidateLeader candidateLeader) {
        this.candidateLeader = candidateLeader;
    }

    public final void setCurrentLeader(CurrentLeader currentLeader) {
        this.currentLeader = currentLeader;
    }

    public final void setHasVoted(boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    public final void setVoteTimeLeft(int voteTimeLeft) {
        this.voteTimeLeft = voteTimeLeft;
    }
}
