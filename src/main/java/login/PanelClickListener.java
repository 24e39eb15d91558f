/*
 * On any click, whichever view was tapped, refreshes the owning fragment's views.
 */
package login;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {

	public final BaseVillageFragment owner;

	public PanelClickListener(BaseVillageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.refreshViews();
	}
}
