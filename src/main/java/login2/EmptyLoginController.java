/*
 * Controller with no members of its own; all behavior comes from BaseController.
 */
package login2;

import app.mvc.controller.BaseController;

public final class EmptyLoginController extends BaseController {
}
