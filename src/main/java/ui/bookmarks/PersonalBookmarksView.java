/*
 * Lists the user's personal bookmarks and drives the footer used to act on one of them. bindItem
 * wires each row's settings icon to a BookmarkOptionsClickListener, which shows the options footer
 * and binds the five buttons built in initViews to a BookmarkFooterClickListener. The footer has
 * two sections that are never visible together: the option buttons in optionsLayout and the rename
 * field. showOptionsFooter, showRenameFooter and hideRenameFooter switch between them, and all
 * three need initViews to have run first. selectedOptionButton is the state shared with the
 * listeners, and requests go out through the controller and BookmarksAsyncService.
 */
package ui.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragments.BaseListFragment;
import app.settings.OtherSettingsFragment;

import bookmarks2.BookmarksCallback;
import bookmarks2.BookmarksCallbackHolder;
import bookmarks2.PersonalBookmarksCallback;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;

/**
 * Screen that shows user's personal bookmarks
 */
public class PersonalBookmarksView extends BaseListFragment {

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
	public TextView sharedLabel;

	public Button goThereButton;
	public Button shareButton;
	public Button deleteButton;
	public Button renameButton;
	public Button cancelButton;
	public Button renameConfirmButton;
	public TwoColumnsLayout optionsLayout;
	public EditText renameText;

	/**
	 * The settings icon currently shown as activated, or null. BookmarkOptionsClickListener sets
	 * it, and cancel, rename and deleteBookmark read or reset it.
	 */
	public ImageView selectedOptionButton;

	@Override
	public final int getItemLayoutId(int index) {
		return R.layout.component_bookmarks_personal;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void bindItem(View baseView, int viewToInflateId, Object o) {
		final PersonalBookmarksEntity.BookmarksItem item = (PersonalBookmarksEntity.BookmarksItem) o;

		bookmarkTitle = (TextView) baseView.findViewById(R.id.bookmark_title_personal);
		bookmarkTitle.setText(item.getName());

		distanceValue = (TextView) baseView.findViewById(R.id.distance_value_personal);
		// The distance is shown as the raw number, with no unit or formatting.
		final String distance = String.valueOf(item.getDistance());
		distanceValue.setText(distance);

		sharedLabel = (TextView) baseView.findViewById(R.id.shared);
		final int visibility = item.isShared() ? View.VISIBLE : View.GONE;
		sharedLabel.setVisibility(visibility);

		final ImageView optionsButton = (ImageView) baseView.findViewById(R.id.bookmarks_options);
		// The icon's tag carries the item id, which BookmarkOptionsClickListener reads back.
		optionsButton.setTag(item.getId());
		// A new listener on each bind ties the icon to this row's item.
		optionsButton.setOnClickListener(new BookmarkOptionsClickListener(this, item, optionsButton));
	}

	@Override
	public final void onItemClicked(View baseView, int position, Object tag) {
		final PersonalBookmarksEntity.BookmarksItem item = (PersonalBookmarksEntity.BookmarksItem) tag;
		goToBookmark(this, item);
	}

	@Override
	public final int getFooterLayoutId() {
		return R.layout.component_bookmarks_footer;
	}

	/**
	 * The tag numbers the option: 2 go there, 3 share, 4 rename, 5 delete, 6 cancel.
	 */
	public final Button createFooterButton(int labelId, int id) {
		final String text = getLabel(labelId);

		// Only the delete button (5) uses the negative style; every other option uses the plain
		// button layout.
		final int layoutId = id == 5
				? R.layout.button_negative
				: R.layout.simple_button;

		// The button is inflated without a parent; optionsLayout places it later through setViews.
		final Button button = (Button) LayoutInflater.from(getActivity()).inflate(layoutId, null);
		button.setText(text);
		button.setTag(id);

		return button;
	}

	/**
	 * Hides the whole footer and both of its sections.
	 */
	public final void hideRenameFooter() {
		hideFooter();
		baseViewFooter.findViewById(R.id.rename_footer_bookmarks).setVisibility(View.GONE);
		optionsLayout.setVisibility(View.GONE);
	}

	public final void showRenameFooter() {
		showFooter();
		baseViewFooter.findViewById(R.id.rename_footer_bookmarks).setVisibility(View.VISIBLE);
		optionsLayout.setVisibility(View.GONE);
	}

	public final void showOptionsFooter() {
		showFooter();
		optionsLayout.setVisibility(View.VISIBLE);
		baseViewFooter.findViewById(R.id.rename_footer_bookmarks).setVisibility(View.GONE);
	}

	@Override
	public final void initViews(final View baseView) {
		super.initViews(baseView);

		// The option numbers here must match the cases in BookmarkFooterClickListener.
		goThereButton = createFooterButton(R.string.go_there, 2);
		shareButton = createFooterButton(R.string.share, 3);
		// Sharing is enabled only in debug mode.
		if (PelriRelV6App.isDebugMode) {
			shareButton.setEnabled(true);
		} else {
			shareButton.setEnabled(false);
		}
		renameButton = createFooterButton(R.string.rename, 4);
		deleteButton = createFooterButton(R.string.delete, 5);
		cancelButton = createFooterButton(R.string.cancel, 6);

		renameText = (EditText) baseViewFooter.findViewById(R.id.rename_text);
		final String rename = getLabel(R.string.save);
		renameConfirmButton = (Button) baseViewFooter.findViewById(R.id.rename_button);
		renameConfirmButton.setText(rename);

		// The buttons are handed to the two-column layout in this order: go there, share, rename,
		// delete, cancel.
		final ArrayList buttons = new ArrayList<>(5);
		buttons.add(goThereButton);
		buttons.add(shareButton);
		buttons.add(renameButton);
		buttons.add(deleteButton);
		buttons.add(cancelButton);
		optionsLayout = (TwoColumnsLayout) baseViewFooter.findViewById(R.id.bookmarks_options_footer);
		optionsLayout.setViews(buttons);
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		optionsLayout.setLayoutParams(layoutParams);
		// The footer starts hidden and appears only when a row's settings icon is tapped.
		hideFooter();

		itemsEnabled = true;
		final int textMargins = (int) getResources().getDimension(R.dimen.dp10);
		listView.setPadding(textMargins, 0, textMargins, 0);
	}

	@Override
	public final Object[] loadItems() {
		final PersonalBookmarksEntity entity = (PersonalBookmarksEntity) model;
		return entity.getBookmarks();
	}

	/**
	 * Static so that the listeners can call it with their stored view; it opens the item's x and y
	 * coordinates through the controller.
	 */
	public static void goToBookmark(final PersonalBookmarksView view, final PersonalBookmarksEntity.BookmarksItem item) {
		final int x = item.getX();
		final int y = item.getY();
		view.getBookmarksController().openCoordinates(x, y);
	}

	public static void toggleShared(final PersonalBookmarksView view, final PersonalBookmarksEntity.BookmarksItem item,
									 final ImageView button) {
		// The request asks for the opposite of the current state: a shared item is sent false, an
		// unshared one true.
		final boolean shareBookmark = !item.isShared();
		view.hideRenameFooter();
		final BookmarksCallbackHolder controller = view.getBookmarksController();
		final String id = item.getId();
		final BookmarksAsyncService service = AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
				new BookmarksCallback(controller.listener));
		// The id is a String here, so a non-numeric id makes Integer.parseInt throw
		// NumberFormatException.
		service.loadPersonalSharedBookmarks(Integer.parseInt(id), shareBookmark);
		button.setBackgroundResource(R.drawable.img_settings);
	}

	public final void deleteBookmark(final PersonalBookmarksEntity.BookmarksItem item) {
		// With confirmations on, the delete waits for the dialog; with them off, it runs at once
		// with the same steps.
		if (OtherSettingsFragment.isConfirmationsEnabled()) {
			final MessageDialog.ButtonListener action = new MessageDialog.ButtonListener() {
				@Override
				public final void onButtonClicked(final MessageDialog dialog, final Bundle data, final int buttonId) {
					// Only buttonId 111 carries out the delete; any other button leaves the
					// bookmark in place.
					if (buttonId == 111) {
						// selectedOptionButton is read when the dialog button is tapped, not when
						// the dialog opened.
						selectedOptionButton.setBackgroundResource(R.drawable.img_settings);
						final BookmarksCallbackHolder controller = getBookmarksController();
						final String id = item.getId();
						final BookmarksAsyncService service = AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
								new PersonalBookmarksCallback(controller.listener));
						service.loadDeletePersonalBookmarks(Integer.parseInt(id));
						hideRenameFooter();
					}
				}
			};
			final MessageDialog dialog = DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION,
					R.string.delete_message, action);
			dialog.show(getFragmentManager(), "PersonalBookmarksView");
		} else {
			selectedOptionButton.setBackgroundResource(R.drawable.img_settings);
			final BookmarksCallbackHolder controller = getBookmarksController();
			final String id = item.getId();
			final BookmarksAsyncService service = AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
					new PersonalBookmarksCallback(controller.listener));
			service.loadDeletePersonalBookmarks(Integer.parseInt(id));
			hideRenameFooter();
		}
	}

	/**
	 * Casts the base controller to the BookmarksCallbackHolder that createController returns.
	 */
	BookmarksCallbackHolder getBookmarksController() {
		return (BookmarksCallbackHolder) controller;
	}
}
