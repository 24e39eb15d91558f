/*
 * Abstract BaseController subtype with no members of its own; RankingSubController and
 * WondersController extend it.
 */
package app.service.results;

import app.mvc.controller.BaseController;

public abstract class AllianceController extends BaseController {
}
