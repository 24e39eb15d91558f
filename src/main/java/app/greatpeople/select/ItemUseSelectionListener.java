/*
 * Listens to the item-choice dialog on the scouting screen; only using an item does anything,
 * equipping it in the fragment's inventory adapter, while buy and confirm are ignored.
 */
package app.greatpeople.select;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import inventory.UseItemsDialog;

public final class ItemUseSelectionListener implements UseItemsDialog.Listener {
	public final ScoutingAttackFragment owner;

	public ItemUseSelectionListener(ScoutingAttackFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemUse(ImperialItem item, boolean isEquippedItem) {
		owner.itemsAdapter.equipItem(item);
	}

	@Override
	public void onItemBuy(ImperialItem item) {
		// nothing
	}

	@Override
	public void onConfirm() {
		// nothing
	}
}
