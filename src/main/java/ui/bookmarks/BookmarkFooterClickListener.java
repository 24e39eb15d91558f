/*
 * Handles taps on the five footer buttons of the personal bookmarks list and acts on the integer
 * tag that createFooterButton put on each one. BookmarkOptionsClickListener creates one instance
 * each time a settings icon is tapped and installs it on every footer button, so item and button
 * are always the bookmark and icon chosen last.
 */
package ui.bookmarks;

import android.view.View;
import android.widget.ImageView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

public final class BookmarkFooterClickListener implements View.OnClickListener {

	public final PersonalBookmarksView view;
	public final PersonalBookmarksEntity.BookmarksItem item;
	public final ImageView button;

	public BookmarkFooterClickListener(final PersonalBookmarksView view, final PersonalBookmarksEntity.BookmarksItem item,
								final String itemId, final ImageView button) {
		this.view = view;
		this.item = item;
		this.button = button;
	}

	@Override
	public final void onClick(final View v) {
		view.playSoundFx();
		// the tag is the option number given in createFooterButton
		final int id = (int) v.getTag();
		switch (id) {
			case 2:
				PersonalBookmarksView.goToBookmark(view, item);
				break;
			case 3:
				PersonalBookmarksView.toggleShared(view, item, button);
				break;
			case 4:
				// Switches the footer from the option buttons to the rename field.
				view.hideRenameFooter();
				view.showRenameFooter();
				// The confirm button gets a new listener bound to this item and icon, replacing
				// any listener left from an earlier bookmark.
				view.renameConfirmButton.setOnClickListener(new BookmarkRenameClickListener(view, item, button));
				break;
			case 5:
				view.deleteBookmark(item);
				break;
			case 6:
				// Cancel closes the footer, restores the icon and clears selectedOptionButton, so
				// the next options tap has nothing to reset.
				view.hideRenameFooter();
				button.setBackgroundResource(R.drawable.img_settings);
				view.selectedOptionButton = null;
				break;
			default:
				break;
		}
	}
}
