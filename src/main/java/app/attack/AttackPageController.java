/*
 * Adds nothing to BaseController; DelegatingCallback forwards service results through the
 * updateListener this class inherits.
 */
package app.attack;

import app.mvc.controller.BaseController;

public final class AttackPageController extends BaseController {

}
