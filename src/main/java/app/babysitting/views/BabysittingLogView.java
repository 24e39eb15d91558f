/*
 * Shows a read-only list of babysitting log entries, each row giving a name and a date. loadItems
 * hands the model's array to the base list fragment, and bindItem fills one
 * list_item_babysitter_log row per entry. The header layout, title and empty-state text come
 * through the same overrides, and initViews turns item interaction off and drops the divider once
 * the base setup has run.
 */
package app.babysitting.views;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingLogEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;

public class BabysittingLogView extends BaseListViewFragment {

	@Override
	public final int getItemLayoutId(int itemType) {
		return R.layout.list_item_babysitter_log;
	}

	@Override
	public final void setupEmptyView(View emptyView) {
		// The empty-state TextView is found inside the given view by android.R.id.empty and
		// registered with the list, which shows it while the list has no entries.
		TextView emptyTextView = (TextView) emptyView.findViewById(android.R.id.empty);
		String emptyText = getLabel(R.string.no_solbelia_logs);
		emptyTextView.setText(emptyText);
		listView.setEmptyView(emptyTextView);
	}

	@Override
	public final void bindItem(View itemView, int position, Object item) {
		// The cast throws ClassCastException for any entry of another type, which is why loadItems
		// must supply only this item type.
		BabysittingLogEntity.BabysittingItem myBabysitting = (BabysittingLogEntity.BabysittingItem) item;
		TextView playerName = (TextView) itemView.findViewById(R.id.babysitter_log_player_name);
		playerName.setText(myBabysitting.getName());
		TextView dateText = (TextView) itemView.findViewById(R.id.babysitter_log_date);
		dateText.setText(myBabysitting.getDate());
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.component_babysitter_log_header;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.babysitter_log);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View mainView) {
		// The base setup runs first, and only then are itemsEnabled and the divider changed.
		super.initViews(mainView);
		itemsEnabled = false;
		setDivider(null, 0);
	}

	@Override
	public final Object[] loadItems() {
		// Each item must be a BabysittingLogEntity.BabysittingItem, as bindItem casts to that
		// type.
		return ((BabysittingLogEntity) model).getBabysitting();
	}
}
