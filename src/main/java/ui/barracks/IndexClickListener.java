/*
 * Click handler tied to an index: it dismisses the owner's popup, then has the owner's controller
 * open resource packs, passing 1 only for index 2 and 0 otherwise.
 */
package ui.barracks;

import android.view.View;

import barracks.BarracksUpgradeController;

public final class IndexClickListener implements View.OnClickListener
{
	public final BarracksRecruitFragment owner;

	public final int index;

	public IndexClickListener(BarracksRecruitFragment owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClick(View v)
	{
		owner.dismissPopup();
		((BarracksUpgradeController) BarracksRecruitFragment.controllerOf(owner)).openResourcePacks(index != 1 && index == 2 ? 1 : 0);
	}
}
