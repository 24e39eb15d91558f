/*
 * Binds the tab controller to GovernmentsFragment2. Loading a tab fetches nothing; it only reports
 * the tab number to the result listener.
 */
package governments;

import app.mvc.controller.ViewBaseController;

import governments2.GovernmentsFragment2;

public final class GovernmentsResultDispatcher extends ViewBaseController<GovernmentsFragment2> {
	public GovernmentsResultDispatcher() {
		super(GovernmentsFragment2.class);
	}

	@Override
	public final void loadTab(int i) {
		if (this.resultListener != null) {
			// The data is null, so listeners receive only the index i.
			this.resultListener.onResult(null, i);
		}
	}
}
