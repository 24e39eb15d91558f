/*
 * A click listener for a chest entry in the system message list. It builds a bundle with the
 * chest's title, icon, layout, button text and resource amounts, then shows ChestInfoDialog with a
 * ChestDialogCallback bound to the same owner view.
 */
package alliance.message;

import android.os.Bundle;
import android.view.View;

import app.util2.WorldUtil;
import inventory.ChestInfoDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.util.GameIconResolver;

public final class ChestClickListener implements View.OnClickListener {
	public final SystemMessagesView owner;
	public final MessagesSystemCategoryEntity.ItemsItem item;

	public ChestClickListener(SystemMessagesView owner, MessagesSystemCategoryEntity.ItemsItem chestItem) {
		this.owner = owner;
		item = chestItem;
	}

	@Override
	public void onClick(View v) {
		MessagesSystemCategoryEntity.ItemsItem.Data itemData = item.getData();
		Bundle data = new Bundle();

		// The chest category id picks both the open-rarity icon and the name resource for the
		// title.
		int itemType = itemData.getChestCategoryId();
		int chestIconResId = GameIconResolver.getChestOpenRarityIcon(itemType);

		data.putString("title_txt", owner.getLabel(WorldUtil.getChestNameRes(itemType)));
		data.putInt("layout_r_id", R.layout.dialog_chest_info);
		data.putInt("chest_icon", chestIconResId);
		// The dialog is always told the chest can be opened, and its button is labelled with the
		// inventory title.
		data.putBoolean("can_open", true);
		data.putString("btn_text", owner.getLabel(R.string.view_title_inventory));

		MessagesSystemCategoryEntity.ItemsItem.Data.Resources resources = itemData.getResources();
		// Each resource amount is cast to int before it goes into the bundle under its "chest_"
		// key.
		data.putInt("chest_wood", (int) resources.getWood());
		data.putInt("chest_iron", (int) resources.getIron());
		data.putInt("chest_stone", (int) resources.getStone());
		data.putInt("chest_gold", (int) resources.getGold());
		data.putInt("chest_population", (int) resources.getPopulation());

		MessageDialog dialog = DialogFactory.instantiate(ChestInfoDialog.class, data, new ChestDialogCallback(owner));
		// The dialog is shown with the owner's fragment manager under the "chest_dialog" tag.
		dialog.show(owner.getFragmentManager(), "chest_dialog");
	}
}
