/*
 * Controller with no members of its own; its behaviour comes entirely from BaseController.
 */
package governments;

import app.mvc.controller.BaseController;

public final class GovernmentsBonusFragment extends BaseController {
	public GovernmentsBonusFragment() {
	}

}
