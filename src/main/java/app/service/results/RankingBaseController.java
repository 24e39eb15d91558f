/*
 * Non-final DialogBaseController subtype with no members, so other controllers can extend it.
 */
package app.service.results;

import app.mvc.controller.DialogBaseController;

public class RankingBaseController extends DialogBaseController {
}
