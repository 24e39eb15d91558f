/*
 * Adds nothing to BaseController; all of its behaviour comes from the base class.
 */
package app.callback.greatpeople;

import app.mvc.controller.BaseController;

public final class GreatPeopleController extends BaseController {
}
