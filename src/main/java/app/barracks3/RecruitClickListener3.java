/*
 * Click listener that captures a recruit row's view, enabled flag, unit, cost, available resources
 * and index when it is built, and passes them unchanged to BarracksRecruitView.handleRecruitClick
 * on every tap. All fields are final, so the primitives are fixed at construction and the unit and
 * resources references always point to the same objects. The clicked View argument is ignored.
 */
package app.barracks3;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

public final class RecruitClickListener3 implements View.OnClickListener {
	public final BarracksRecruitView view;
	public final boolean enabled;
	public final BarracksRecruitEntity.GroupsItem.UnitsItem unit;
	public final long cost;
	public final BarracksRecruitEntity.AvailableResources resources;
	public final int index;

	public RecruitClickListener3(BarracksRecruitView view, boolean enabled, BarracksRecruitEntity.GroupsItem.UnitsItem unit, long cost, BarracksRecruitEntity.AvailableResources resources, int index) {
		this.view = view;
		this.enabled = enabled;
		this.unit = unit;
		this.cost = cost;
		this.resources = resources;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		BarracksRecruitEntity.GroupsItem.UnitsItem unit = this.unit;
		long cost = this.cost;
		BarracksRecruitEntity.AvailableResources resources = this.resources;
		int index = this.index;
		BarracksRecruitView.handleRecruitClick(this.view, this.enabled, unit, cost, resources, index);
	}
}
