/*
 * A BaseController with no members of its own.
 */
package alliancepremium;

import app.mvc.controller.BaseController;

public final class AlliancePremiumPageController extends BaseController {

}
