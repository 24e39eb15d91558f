/*
 * Read-only view of one ranking page: its rows, the user's rank with an availability flag, and
 * paging state.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import ranking2.RankingComparator;

public interface RankingModel extends Serializable {

    public RankingPlayerItem[] getPlayers();

    public int getUserRank();

    public boolean isMyRankAvailable();

    public int getCurrentPage();

    public boolean isLastPage();

    /**
     * Each row adds int id and alliance id to what RankedItem requires.
     */
    public interface RankingPlayerItem extends RankingComparator.RankedItem {
        public int getId();

        public int getAllianceId();
    }

}
