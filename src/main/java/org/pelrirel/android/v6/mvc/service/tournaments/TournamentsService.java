/*
 * Declares the tournament calls. After the list load, each call takes an id plus a string sent as
 * "token", returning progress, a player or alliance ranking, or a claim result.
 */
package org.pelrirel.android.v6.mvc.service.tournaments;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentRankingEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface TournamentsService extends AsyncService {

    @ServiceMethod("2930")
    TournamentsEntity loadTournaments();

    /**
     * The String parameter named type is sent under the key "token". The next three methods do the
     * same.
     */
    @ServiceMethod("2931")
    TournamentProgressEntity loadTournamentProgress(@Param("id") int id, @Param("token") String type);

    @ServiceMethod("2932")
    TournamentRankingEntity loadRanking(@Param("id") int id, @Param("token") String type);

    /**
     * Returns the same TournamentRankingEntity type as loadRanking but under its own code.
     */
    @ServiceMethod("2933")
    TournamentRankingEntity loadAllianceRanking(@Param("id") int id, @Param("token") String type);

    @ServiceMethod("2934")
    RequestResultEntity claimTournament(@Param("id") int id, @Param("token") String type);
}
