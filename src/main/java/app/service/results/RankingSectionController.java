/*
 * Final BaseController subtype that declares no members of its own.
 */
package app.service.results;

import app.mvc.controller.BaseController;

public final class RankingSectionController extends BaseController {
}
