/*
 * Fills the wheel chest dialog when its view is created, showing the chest's hours and an icon
 * chosen from its category, open and empty state. The dialog closes only when button 113 is
 * pressed.
 */
package app.dailyquests.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public final class ChestDialogHandler implements MessageDialog.ViewCreatedListener {
	public final DailyQuestsEntity.DailyQuestRewardChest chest;

	public ChestDialogHandler(DailyQuestsEntity.DailyQuestRewardChest chest) {
		this.chest = chest;
	}

	@Override
	public void onDialogViewCreated(MessageDialog dialog, View view) {
		final TextView textView = view.findViewById(R.id.dialog_wheel_chest_tv);
		// Example: a chest of 8 hours shows "8 " followed by the localized chest message.
		textView.setText(String.valueOf(chest.getHours()) + " "
				+ dialog.getContext().getString(R.string.dialog_wheel_chest_msg));

		final ImageView imageView = view.findViewById(R.id.dialog_wheel_chest_img);
		// The icon is resolved by the fragment's static helper, so the dialog and the fragment
		// show the same chest image.
		final int icon = DailyQuestsFragment.resolveChestIcon(chest.getCategoryId(), chest.isOpen(), chest.isEmpty());
		imageView.setImageResource(icon);
	}

	@Override
	public void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
		// Any other button id leaves the dialog open.
		if (buttonId == 113) {
			dialog.dismiss();
		}
	}
}
