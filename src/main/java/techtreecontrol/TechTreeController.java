/*
 * Controller type shared by the tech tree views and callback; it declares no members.
 */
package techtreecontrol;

import app.mvc.controller.BaseController;

public final class TechTreeController extends BaseController {
}
