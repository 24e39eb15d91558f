/*
 * Click listener that stores an upgrade row's view, source unit, cost, available resources and
 * level at construction and forwards them to BarracksUpgradeView.handleUpgradeClick on every tap.
 * The clicked View argument is not read, so the listener behaves the same on whichever view it is
 * attached to.
 */
package app.barracks3;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.AvailableResources;
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView;

public final class UpgradeClickListener2 implements View.OnClickListener {
	public final BarracksUpgradeView view;
	public final SourceUnitsItem sourceUnit;
	public final long cost;
	public final AvailableResources resources;
	public final int level;

	public UpgradeClickListener2(BarracksUpgradeView view, SourceUnitsItem sourceUnit, long cost, AvailableResources resources, int level) {
		this.view = view;
		this.sourceUnit = sourceUnit;
		this.cost = cost;
		this.resources = resources;
		this.level = level;
	}

	@Override
	public final void onClick(View v) {
		SourceUnitsItem sourceUnit = this.sourceUnit;
		long cost = this.cost;
		AvailableResources resources = this.resources;
		int level = this.level;
		BarracksUpgradeView.handleUpgradeClick(this.view, sourceUnit, cost, resources, level);
	}
}
