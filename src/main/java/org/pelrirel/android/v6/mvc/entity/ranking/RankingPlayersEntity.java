/*
 * Implements RankingModel as a plain bean: one page of ranked PlayersItem rows plus the user's
 * rank, a flag for whether that rank is available, the current page number and an end-of-list
 * flag. Setters fill the values and the RankingModel getters return them unchanged, with no paging
 * arithmetic. Each PlayersItem carries its own battles and medals, and its battle entries are
 * exposed through LabelProvider so they can be listed by code that only knows that interface.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.info.LabelProvider;

/**
 * Serializable through RankingModel, so every object reachable from its fields must be
 * serializable too, and the nested item types do implement Serializable.
 */
public class RankingPlayersEntity extends BaseEntity implements RankingModel {

    private static final long serialVersionUID = 1590327153717900595L;

    private PlayersItem[] players;
    /**
     * userRank is kept apart from isMyRankAvailable and neither setter changes the other, so
     * reading userRank alone cannot tell a stored 0 from an unset one.
     */
    private int userRank;
    private boolean isMyRankAvailable;
    private int currentPage;
    /**
     * isLastPage and currentPage are stored independently, so any page number can be reported as
     * the last one.
     */
    private boolean isLastPage;

    /**
     * Returns the PlayersItem[] field as RankingPlayerItem[]; Java array covariance allows this,
     * but storing a different RankingPlayerItem implementation into the returned array throws
     * ArrayStoreException.
     */
    @Override
    public final RankingPlayerItem[] getPlayers() {
        return players;
    }

    @Override
    public final int getUserRank() {
        return userRank;
    }

    @Override
    public final boolean isMyRankAvailable() {
        return isMyRankAvailable;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public final void setMyRankAvailable(boolean isMyRankAvailable) {
        this.isMyRankAvailable = isMyRankAvailable;
    }

    public final void setPlayers(PlayersItem[] players) {
        this.players = players;
    }

    public final void setUserRank(int userRank) {
        this.userRank = userRank;
    }

    @Override
    public final int getCurrentPage() {
        return currentPage;
    }

    @Override
    public final boolean isLastPage() {
        return isLastPage;
    }

    /**
     * One row; id and allianceId are int, matching the RankingPlayerItem contract.
     */
    public static class PlayersItem implements Serializable, RankingPlayerItem {
        private static final long serialVersionUID = 70970243018481742L;

        private int allianceId;
        private String allianceName;
        /**
         * The battles array and battlesOfTheDayCount have separate setters, so the count is not
         * derived from the array length.
         */
        private BattlesOfTheDayItem[] battlesOfTheDay;
        private int battlesOfTheDayCount;
        private int honor;
        private int id;
        private int level;
        /**
         * showMedalType is a separate int with its own setter, not derived from medals, so it can
         * name a type that no MedalsItem in the array carries.
         */
        private MedalsItem[] medals;
        private int militaryPoints;
        private String name;
        private String playerDescription;
        private long points;
        private int rank;
        private int showMedalType;
        private int status;

        public final void setPlayerDescription(String playerDescription) {
            this.playerDescription = playerDescription;
        }

        public final void setPoints(long points) {
            this.points = points;
        }

        public final void setRank(int rank) {
            this.rank = rank;
        }

        public final void setShowMedalType(int showMedalType) {
            this.showMedalType = showMedalType;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final String getAllianceName() {
            return allianceName;
        }

        public final BattlesOfTheDayItem[] getBattlesOfTheDay() {
            return battlesOfTheDay;
        }

        public final int getBattlesOfTheDayCount() {
            return battlesOfTheDayCount;
        }

        public final int getHonor() {
            return honor;
        }

        public final MedalsItem[] getMedals() {
            return medals;
        }

        public final int getMilitaryPoints() {
            return militaryPoints;
        }

        public final String getPlayerDescription() {
            return playerDescription;
        }

        @Override
        public final int getId() {
            return id;
        }

        public final int getLevel() {
            return level;
        }

        public final String getName() {
            return name;
        }

        public final long getPoints() {
            return points;
        }

        @Override
        public final int getRank() {
            return rank;
        }

        public final int getShowMedalType() {
            return showMedalType;
        }

        public final int getStatus() {
            return status;
        }

        public final void setAllianceId(int allianceId) {
            this.allianceId = allianceId;
        }

        public final void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        @Override
        public final int getAllianceId() {
            return allianceId;
        }

        public final void setBattlesOfTheDay(BattlesOfTheDayItem[] battlesOfTheDay) {
            this.battlesOfTheDay = battlesOfTheDay;
        }

        public final void setBattlesOfTheDayCount(int battlesOfTheDayCount) {
            this.battlesOfTheDayCount = battlesOfTheDayCount;
        }

        public final void setHonor(int honor) {
            this.honor = honor;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setMedals(MedalsItem[] medals) {
            this.medals = medals;
        }

        public final void setMilitaryPoints(int militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Same LabelProvider mapping as the battle items of RankingLeagueEntity: enemy is the
         * title, date the subtitle and points the index, so setPoints(15) makes getIndex return
         * 15.
         */
        public static class BattlesOfTheDayItem implements Serializable, LabelProvider {
            private static final long serialVersionUID = 7578940084915916460L;

            private String date;
            private String enemy;
            private int points;

            @Override
            public final String getTitle() {
                return enemy;
            }

            public final void setDate(String date) {
                this.date = date;
            }

            public final void setEnemy(String enemy) {
                this.enemy = enemy;
            }

            public final void setPoints(int points) {
                this.points = points;
            }

            @Override
            public final int getIndex() {
                return points;
            }

            @Override
            public final String getSubtitle() {
                return date;
            }
        }

        /**
         * A medal as an int type code with a description text, both returned as set.
         */
        public static class MedalsItem implements Serializable {
            private static final long serialVersionUID = -8986910453743223901L;

            private String description;
            private int medalType;

            public final String getDescription() {
                return description;
            }

            public final int getMedalType() {
                return medalType;
            }

            public final void setDescription(String description) {
                this.description = description;
            }

            public final void setMedalType(int medalType) {
                this.medalType = medalType;
            }
        }
    }
}
