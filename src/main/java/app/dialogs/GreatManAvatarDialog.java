/*
 * Builds a portrait picker inside the message dialog and keeps the choice in two fields.
 * onContentCreated lays out two gender buttons above a horizontally scrolling row, adds that
 * layout to the inserted container's first child, then fills the row. Every click changes
 * selectedGender or selectedAvatar and rebuilds the whole row through showAvatars, and getExtras
 * reads the same two fields.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity.PersonalityComponent;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

/**
 * Lets the player pick the portrait of a new great person: a gender switch and the portraits of
 * that gender; the chosen one is marked. The dialog's result holds "result_avatar" (the chosen
 * portrait, absent when none) and "result_gender" (0 male, 1 female).
 */
public class GreatManAvatarDialog extends MessageDialog {

	public PersonalityComponent[] maleAvatars;
	public PersonalityComponent[] femaleAvatars;
	/**
	 * Null means no portrait is chosen; a gender switch resets it.
	 */
	public PersonalityComponent selectedAvatar;
	/**
	 * Starts at 0, so the male portraits appear first.
	 */
	public int selectedGender;
	public LinearLayout avatarsRow;

	@Override
	public void onContentCreated(View content) {
		super.onContentCreated(content);
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout genders = new LinearLayout(getActivity());
		genders.addView(createGenderButton("\u2642", 0));
		genders.addView(createGenderButton("\u2640", 1));
		layout.addView(genders);
		HorizontalScrollView scroll = new HorizontalScrollView(getActivity());
		avatarsRow = new LinearLayout(getActivity());
		scroll.addView(avatarsRow);
		layout.addView(scroll);
		// The portraits go into the inserted layout (select_greateman_avatar), below the title.
		ViewGroup inserted = content.findViewById(R.id.view_to_insert_non_scrollable);
		((ViewGroup) inserted.getChildAt(0)).addView(layout);
		showAvatars();
	}

	public Button createGenderButton(String text, final int gender) {
		Button button = new Button(getActivity());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pressing the already selected gender keeps the current pick; switching clears it
				// because the pick belongs to the other list.
				if (selectedGender != gender) {
					selectedGender = gender;
					selectedAvatar = null;
					showAvatars();
				}
			}
		});
		return button;
	}

	/** One portrait per avatar of the selected gender; the chosen one is fully opaque. */
	public void showAvatars() {
		// Cleared first so each rebuild replaces, rather than appends to, the previous portraits;
		// a null array leaves the row empty.
		avatarsRow.removeAllViews();
		PersonalityComponent[] avatars = selectedGender == 0 ? maleAvatars : femaleAvatars;
		if (avatars == null) {
			return;
		}
		for (final PersonalityComponent avatar : avatars) {
			ImageView image = new ImageView(getActivity());
			image.setImageDrawable(BitmapHelper.getBitmapDrawable(getActivity(),
					LocaleManager.format("%s%s", "great_people/xhdpi/", avatar.getName())));
			// 64 dp in pixels; at density 2.0 this is 128 px, giving 16 px margins on each side.
			int size = (int) (64 * getResources().getDisplayMetrics().density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			image.setLayoutParams(params);
			image.setBackgroundColor(0xFF5D4037);
			// Matched by id, so a chosen component that is a different object with the same id
			// still shows fully opaque.
			image.setAlpha(selectedAvatar != null && selectedAvatar.getId() == avatar.getId() ? 1f : 0.5f);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedAvatar = avatar;
					showAvatars();
				}
			});
			avatarsRow.addView(image);
		}
	}

	@Override
	public Bundle getExtras() {
		Bundle result = new Bundle();
		// When nothing is chosen the key is absent rather than stored as null.
		if (selectedAvatar != null) {
			result.putSerializable("result_avatar", selectedAvatar);
		}
		result.putInt("result_gender", selectedGender);
		return result;
	}
}
