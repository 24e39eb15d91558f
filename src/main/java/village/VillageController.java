/*
 * Declares no members and inherits all behaviour from BaseController.
 */
package village;

import app.mvc.controller.BaseController;

public final class VillageController extends BaseController {
}
