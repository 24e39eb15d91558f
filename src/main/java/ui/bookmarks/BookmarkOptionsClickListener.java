/*
 * Opens the options footer for the bookmark whose settings icon was tapped, and rebinds every
 * footer button to that bookmark. Only one icon shows as activated at a time: the view's
 * selectedOptionButton is reset to the normal image before this icon is stored and highlighted.
 */
package ui.bookmarks;

import android.view.View;
import android.widget.ImageView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

public final class BookmarkOptionsClickListener implements View.OnClickListener {

	public final PersonalBookmarksView view;
	public final PersonalBookmarksEntity.BookmarksItem item;
	public final ImageView button;

	public BookmarkOptionsClickListener(final PersonalBookmarksView view, final PersonalBookmarksEntity.BookmarksItem item, final ImageView button) {
		this.view = view;
		this.item = item;
		this.button = button;
	}

	@Override
	public final void onClick(final View v) {
		view.playSoundFx();
		view.hideRenameFooter();
		view.showOptionsFooter();
		final String unshare = view.getLabel(R.string.unshare);
		final String share = view.getLabel(R.string.share);
		// The share button's label shows the action that a tap would take, so an already shared
		// item offers unshare.
		final String text = item.isShared() ? unshare : share;
		view.shareButton.setText(text);
		// This is null when no icon is selected, for example after cancel or a rename.
		if (view.selectedOptionButton != null) {
			view.selectedOptionButton.setBackgroundResource(R.drawable.img_settings);
		}
		view.selectedOptionButton = button;
		// The tag holds the item id that bindItem set on the icon.
		final String itemId = (String) v.getTag();
		button.setBackgroundResource(R.drawable.img_settings_activated);
		view.showOptionsFooter();
		// One listener serves all five buttons and tells them apart by their tags.
		final BookmarkFooterClickListener listener = new BookmarkFooterClickListener(view, item, itemId, button);
		view.goThereButton.setOnClickListener(listener);
		view.cancelButton.setOnClickListener(listener);
		view.shareButton.setOnClickListener(listener);
		view.deleteButton.setOnClickListener(listener);
		view.renameButton.setOnClickListener(listener);
	}
}
