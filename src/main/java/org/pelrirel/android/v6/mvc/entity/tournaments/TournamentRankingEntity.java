/*
 * Holds a tournament leaderboard: an array of RankingItem rows, an id, status messages and the
 * owning tournament, all exposed as plain getters and setters with no sorting, lookup or
 * validation.
 */
package org.pelrirel.android.v6.mvc.entity.tournaments;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TournamentRankingEntity extends BaseEntity implements TournamentHolder {
    private String inactiveMessage;
    /**
     * Plain int defaulting to 0; no method here searches ranking for it, so callers scan the array
     * themselves.
     */
    private int myId;
    /**
     * Stored and returned by reference and null until set; rows keep whatever order the setter
     * received.
     */
    private RankingItem[] ranking;
    private TournamentsEntity.Tournament tournament;
    private String updateMessage;

    /**
     * Points and reward are longs while rank is an int, and no check ties rank order to points
     * order, so two rows can share a rank.
     */
    public static class RankingItem implements Serializable {
        private static final long serialVersionUID = -8742554499805725851L;
        private int id;
        private String name;
        private long points;
        private int rank;
        private long reward;

        public final int getRank() {
            return this.rank;
        }

        public final long getPoints() {
            return this.points;
        }

        public final long getReward() {
            return this.reward;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(long points) {
            this.points = points;
        }

        public final void setRank(int rank) {
            this.rank = rank;
        }

        public final void setReward(long reward) {
            this.reward = reward;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }
    }

    public final String getInactiveMessage() {
        return this.inactiveMessage;
    }

    public final int getMyId() {
        return this.myId;
    }

    public final RankingItem[] getRanking() {
        return this.ranking;
    }

    public final String getUpdateMessage() {
        return this.updateMessage;
    }

    public final void setInactiveMessage(String inactiveMessage) {
        this.inactiveMessage = inactiveMessage;
    }

    public final void setMyId(int myId) {
        this.myId = myId;
    }

    public final void setRanking(RankingItem[] ranking) {
        this.ranking = ranking;
    }

    public final void setTournament(TournamentsEntity.Tournament tournament) {
        this.tournament = tournament;
    }

    public final void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    @Override
    public final TournamentsEntity.Tournament getTournament() {
        return this.tournament;
    }
}
