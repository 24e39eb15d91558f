/*
 * Saves a new name for a bookmark when the rename footer's confirm button is tapped. An empty
 * entry shows an error dialog and leaves the footer open. Otherwise the field is cleared, the
 * keyboard hidden and a rename request sent through BookmarksAsyncService with a
 * SharedBookmarksCallback built on the controller's listener. The footer then closes and the
 * options icon is reset.
 */
package ui.bookmarks;

import android.view.View;
import android.widget.ImageView;

import bookmarks2.BookmarksCallbackHolder;
import bookmarks2.SharedBookmarksCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;

public final class BookmarkRenameClickListener implements View.OnClickListener {

	public final PersonalBookmarksView view;
	public final PersonalBookmarksEntity.BookmarksItem item;
	public final ImageView button;

	public BookmarkRenameClickListener(final PersonalBookmarksView view, final PersonalBookmarksEntity.BookmarksItem item,
								final ImageView button) {
		this.view = view;
		this.item = item;
		this.button = button;
	}

	@Override
	public final void onClick(final View v) {
		view.playSoundFx();
		view.showRenameFooter();
		final String newName = view.renameText.getText().toString();
		// Only an exactly empty string is rejected, so a name made only of spaces still goes
		// through.
		if (newName.equals("")) {
			final MessageDialog dialog = DialogFactory.createError(view.getLabel(R.string.personal_bookmarks_error_empty_string));
			dialog.show(view.getFragmentManager(), "PersonalBookmarksView");
			return;
		}
		// The text is already in newName, so clearing the field here leaves it blank for the next
		// rename.
		view.renameText.setText("");
		view.hideKeyboard();
		final BookmarksCallbackHolder controller = view.getBookmarksController();
		final String id = item.getId();
		final BookmarksAsyncService service = AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
				new SharedBookmarksCallback(controller.listener));
		// The request is asynchronous: the footer closes right away without waiting for a result.
		service.loadRenamePersonalBookmarks(id, newName);
		view.hideRenameFooter();
		button.setBackgroundResource(R.drawable.img_settings);
		view.selectedOptionButton = null;
	}
}
