/*
 * Final controller that adds nothing to the inherited BaseController behaviour.
 */
package callbacks.depot;

import app.mvc.controller.BaseController;

public final class MissionsController extends BaseController {
}
