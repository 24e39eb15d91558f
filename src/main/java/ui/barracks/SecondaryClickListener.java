/*
 * Click handler tied to an index: it dismisses the owner's popup, then has the owner's formation
 * controller open resource packs, passing 1 only for index 2 and 0 otherwise.
 */
package ui.barracks;

import android.view.View;

import barracks.BarracksFormationController;

public final class SecondaryClickListener implements View.OnClickListener
{
	public final BarracksUpgradeFragment owner;

	public final int index;

	public SecondaryClickListener(BarracksUpgradeFragment owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClick(View v)
	{
		owner.dismissPopup();
		((BarracksFormationController) BarracksUpgradeFragment.controllerOf(owner)).openResourcePacks(index != 1 && index == 2 ? 1 : 0);
	}
}
