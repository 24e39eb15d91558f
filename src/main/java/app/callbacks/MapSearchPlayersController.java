/*
 * Declares no members of its own and inherits everything from BaseController.
 */
package app.callbacks;

import app.mvc.controller.BaseController;

public final class MapSearchPlayersController extends BaseController {
}
