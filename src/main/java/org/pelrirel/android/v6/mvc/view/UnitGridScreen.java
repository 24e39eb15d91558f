/*
 * Grid of units that shows the selected icon only on the cell at selectedPosition and hides the
 * footer after every content update.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import app.mvc.controller.Controller;

public abstract class UnitGridScreen<T1, E extends BaseEntity, C extends Controller> extends
		GridSelectionFragment<T1, E, C> {

	@Override
	public final int getColumnCount() {
		// Despite its name, GridSelectionFragment.initViews inflates each cell from the layout id
		// returned here.
		return R.layout.unit_grid_view_item;
	}

	@Override
	public void updateContent() {
		super.updateContent();
		// Runs after super.updateContent so the footer stays hidden whatever the base update
		// showed.
		hideFooter();
	}

	@Override
	public void bindItemView(View view, int position, T1 item) {
		View selectedIcon = view.findViewById(R.id.unitSelectedIcon);
		// Each bound cell is set to VISIBLE or GONE, so a recycled cell never keeps the icon from
		// an earlier position.
		if (position == selectedPosition) {
			selectedIcon.setVisibility(View.VISIBLE);
		} else {
			selectedIcon.setVisibility(View.GONE);
		}
	}
}
