/*
 * Final BaseController subtype that declares no members of its own.
 */
package economy;

import app.mvc.controller.BaseController;

public final class EconomyBaseController extends BaseController {
}
