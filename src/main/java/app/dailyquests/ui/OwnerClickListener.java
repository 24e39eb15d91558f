/*
 * Click handler that stops the fragment's running animations and disables its layout before
 * opening the item dialog.
 */
package app.dailyquests.ui;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
	public final DailyQuestsFragment owner;

	public OwnerClickListener(DailyQuestsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.cancelAnimations();
		owner.disableLayout();
		DailyQuestsFragment.showItemDialogView(owner);
	}
}
