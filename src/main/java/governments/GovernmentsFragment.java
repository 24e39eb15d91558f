/*
 * Empty controller whose only constructor does nothing; BaseController supplies everything else.
 */
package governments;

import app.mvc.controller.BaseController;

public final class GovernmentsFragment extends BaseController {
	public GovernmentsFragment() {
	}

}
