package org.pelrirel.android.v6.mvc.entity.kakao;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Serializable page of ranking data with no logic. It holds an array of RankingItem rows, each
 * with an int rank and three strings, plus flags for an invitation reward and for the last page.
 */
public class KakaoRankingEntity extends BaseEntity {
    private static final long serialVersionUID = 2245271538195177258L;

    public boolean hasInvitationReward;

	public boolean isLastPage;

    public RankingItem[] rankingList;

    public static class RankingItem implements Serializable {
        private static final long serialVersionUID = -7372222516988179368L;

        public int rank;

        public String ioLevel;

        public String uniqueId;

        public String playerId;
    }
}
