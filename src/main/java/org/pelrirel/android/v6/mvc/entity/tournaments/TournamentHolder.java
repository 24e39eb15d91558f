package org.pelrirel.android.v6.mvc.entity.tournaments;

/** An entity that carries the tournament it belongs to. */
public interface TournamentHolder {
    /**
     * Lets screens get the tournament from either a progress or a ranking entity through one
     * shared type.
     */
    TournamentsEntity.Tournament getTournament();
}
