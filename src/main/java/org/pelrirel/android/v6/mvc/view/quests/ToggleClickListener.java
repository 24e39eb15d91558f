/*
 * Toggles one expandable list item. The expanded state is fixed when the listener is built, so a
 * click collapses the item at position if it was expanded then, and otherwise expands it with the
 * flag true.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
	public final QuestsListFragment.QuestsAdapter holder;
	public final boolean expanded;
	public final int position;

	public ToggleClickListener(QuestsListFragment.QuestsAdapter holder, boolean isExpanded, int index) {
		this.holder = holder;
		expanded = isExpanded;
		position = index;
	}

	@Override
	public final void onClick(View v) {
		if (expanded) {
			holder.collapseItem(position);
		} else {
			holder.expandItem(position, true);
		}

	}
}
