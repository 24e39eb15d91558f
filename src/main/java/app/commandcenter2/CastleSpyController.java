/*
 * Adds nothing to BaseController; CastleForwardCallback and PlayerSpyForwardCallback reference it.
 */
package app.commandcenter2;

import app.mvc.controller.BaseController;

public final class CastleSpyController extends BaseController {
}
