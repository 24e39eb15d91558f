/*
 * Adds nothing to BaseController; army callbacks hold it as owner to reach its updateListener.
 */
package app.callback;

import app.mvc.controller.BaseController;

public final class ArmyController extends BaseController {
}
