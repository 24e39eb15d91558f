/*
 * A controller that adds nothing to BaseController and inherits all of its behavior.
 */
package alliancemembers;

import app.mvc.controller.BaseController;

public final class AllianceMemberHandler extends BaseController {
}
