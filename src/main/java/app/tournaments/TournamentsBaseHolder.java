package app.tournaments;

import app.mvc.controller.BaseController;

/**
 * Bare controller subclass with no behaviour of its own.
 */
public final class TournamentsBaseHolder extends BaseController {
    /** The ranking screen this controller serves; the screen sets it when its views exist. */
    public app.tournament.TournamentRankingFragment fragment;
}
