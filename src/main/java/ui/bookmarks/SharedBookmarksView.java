/*
 * Lists the alliance's shared bookmarks for viewing only. Each row shows the name, the distance
 * and who shared it, and tapping a row asks the controller to open the bookmark's coordinates.
 * Unlike the personal list, it sets up no options icon or footer buttons.
 */
package ui.bookmarks;

import android.view.View;
import android.widget.TextView;

import app.fragments.BaseListFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;
import bookmarks2.BookmarksCallbackHolder;

/**
 * Screen that shows alliance's shared bookmarks
 */
public class SharedBookmarksView extends BaseListFragment {

	/** The bookmarks controller: the screen is declared without type arguments, which would name it. */
	@Override
	public BookmarksCallbackHolder createController() {
		return new BookmarksCallbackHolder();
	}


	/**
	 * These row views are reassigned on every bindItem call, so they refer only to the row bound
	 * last.
	 */
	public TextView bookmarkTitle;
	public TextView distanceValue;
	public TextView sharedByLabel;

	@Override
	public final int getItemLayoutId(int index) {
		return R.layout.component_bookmarks_alliance;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void bindItem(View baseView, int viewToInflateId, Object o) {
		final SharedBookmarksEntity.BookmarksItem item = (SharedBookmarksEntity.BookmarksItem) o;

		bookmarkTitle = (TextView) baseView.findViewById(R.id.bookmark_title);
		bookmarkTitle.setText(item.getName());

		distanceValue = (TextView) baseView.findViewById(R.id.distance_value);
		// The distance is shown as the raw integer, with no unit.
		final int distance = item.getDistance();
		distanceValue.setText(String.valueOf(distance));

		sharedByLabel = (TextView) baseView.findViewById(R.id.shared_by);
		sharedByLabel.setText(item.getPersonWhoShared());
	}

	@Override
	public final void onItemClicked(View baseView, int position, Object tag) {
		final SharedBookmarksEntity.BookmarksItem item = (SharedBookmarksEntity.BookmarksItem) tag;
		// The controller is the BookmarksCallbackHolder that createController returns, so the cast
		// below holds.
		final int x = item.getX();
		final int y = item.getY();
		((BookmarksCallbackHolder) controller).openCoordinates(x, y);
	}

	@Override
	public final void initViews(final View baseView) {
		super.initViews(baseView);
		// The list gets dp20 side padding, twice the dp10 used by the personal list.
		final int textMargins = (int) getResources().getDimension(R.dimen.dp20);
		listView.setPadding(textMargins, 0, textMargins, 0);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.bookmarks);
	}

	@Override
	public final Object[] loadItems() {
		// The model is expected to be a SharedBookmarksEntity; any other type makes this cast
		// throw ClassCastException.
		final SharedBookmarksEntity entity = (SharedBookmarksEntity) model;
		return entity.getBookmarks();
	}
}
