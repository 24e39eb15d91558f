/*
 * Hosts the bookmarks screen as two tabs, personal and shared, with a BookmarksLoader as its
 * controller. When the loaded data is a PersonalBookmarksEntity, it is kept as the model. The tab
 * bar is shown only if that entity reports alliance membership.
 */
package ui.bookmarks;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import bookmarks2.BookmarksLoader;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

public class BookmarksTabsFragment extends TabHostFragment {

	/** Each tab loads its own bookmarks (personal or shared) through BookmarksLoader. */
	@Override
	public final Controller createController() {
		return new BookmarksLoader();
	}

	@Override
	public final void showData(final Serializable object) {
		super.showData(object);
		// Data of any other type is only passed to the superclass.
		if (object != null && object instanceof PersonalBookmarksEntity) {
			PersonalBookmarksEntity entity = (PersonalBookmarksEntity) object;
			model = entity;
			// GONE, not INVISIBLE, so a user outside an alliance gets no empty space where the
			// tabs would be.
			final int visibility = entity.isInAlliance() ? View.VISIBLE : View.GONE;
			tabBar.setVisibility(visibility);
			tabBarContainer.setVisibility(visibility);
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.bookmarks);
	}

	@Override
	public final TabAdapter createTabAdapter() {
		// The order here is the tab order: personal first, shared second.
		final ArrayList tabs = new ArrayList<>(2);
		tabs.add(new PersonalBookmarksView());
		tabs.add(new SharedBookmarksView());

		return new TabAdapter(tabs) {

			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
				// Any tab that is not a PersonalBookmarksView gets the shared label.
				return createTabButton(tab instanceof PersonalBookmarksView ?
						getLabel(R.string.personal_bookmarks_tab) :
						getLabel(R.string.shared_bookmarks_tab));
			}
		};
	}
}
