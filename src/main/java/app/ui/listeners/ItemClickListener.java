/*
 * Click listener that passes its owner, enabled flag and position to
 * BankDepositsTabView.onDrawClicked. The values are fixed at construction, so a click reports the
 * state captured when the listener was created.
 */
package app.ui.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	public final BankDepositsTabView owner;
	public final boolean enabled;
	public final int position;

	public ItemClickListener(BankDepositsTabView owner, boolean enabled, int position) {
		this.owner = owner;
		this.enabled = enabled;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		BankDepositsTabView.onDrawClicked(owner, enabled, position);
	}
}
