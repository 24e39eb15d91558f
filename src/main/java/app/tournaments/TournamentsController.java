package app.tournaments;

import app.mvc.controller.BaseController;

/**
 * Bare controller subclass with no behaviour of its own.
 */
public final class TournamentsController extends BaseController {
    /** The progress screen this controller serves; the screen sets it when its views exist. */
    public app.tournament.TournamentProgressFragment fragment;
}
