/*
 * Declares a controller that adds no members to those BaseController provides.
 */
package app.tournaments;

import app.mvc.controller.BaseController;

public final class TournamentsPlaceholderC extends BaseController {
}
