/*
 * Final BaseController subtype with no members; several ranking callbacks use it as their owner.
 */
package app.service.results;

import app.mvc.controller.BaseController;

public final class RankingPlayerController extends BaseController {
}
