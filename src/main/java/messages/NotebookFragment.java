/*
 * Controller without members of its own; all behaviour is inherited from BaseController.
 */
package messages;

import app.mvc.controller.BaseController;

public final class NotebookFragment extends BaseController {
	public NotebookFragment() {
	}

}
