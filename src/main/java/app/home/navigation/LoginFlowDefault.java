/*
 * A final controller that adds nothing to BaseController's behaviour.
 */
package app.home.navigation;

import app.mvc.controller.BaseController;

public final class LoginFlowDefault extends BaseController {
}
