/*
 * Handles the buttons of the item dialog that the scouting screen opens for an item it lacks, and
 * it reaches the fragment's model, controller and params through the fragment's static accessors.
 * Button id 111 flags a reload and asks the controller to load hot offers. The buy button closes
 * the dialog, then either fast-buys the item when the available diamonds cover its cost, or shows
 * the not-enough-diamonds dialog.
 */
package app.greatpeople.select;

import android.os.Bundle;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

import app.service.callbacks.HotOffersLoader;
import app.service.callbacks.ScoutingAttackItemsCallback;

public final class ItemUseDialogListener implements MessageDialog.ButtonListener {

	public final ScoutingAttackFragment owner;
	public final ImperialItem item;

	public ItemUseDialogListener(
			ScoutingAttackFragment owner,
			ImperialItem item
	) {
		this.owner = owner;
		this.item  = item;
	}

	@Override
	public void onButtonClicked(MessageDialog dialog, Bundle parameters, int buttonId) {
		if (buttonId == 111) {
			// Set before the load so that the fragment's clearContent sees the flag and fetches
			// the scouting data again, once.
			owner.pendingReload = true;
			((HotOffersLoader) ScoutingAttackFragment.controllerForReload(owner)).loadHotOffers2();

		} else if (buttonId == R.id.buy_button) {

			dialog.dismiss();

			long diamonds = ((ScoutingAttackEntity) ScoutingAttackFragment.entityForDiamonds(owner)).getAvailableDiamonds();

			// Example: with 50 diamonds and a cost of 40 the item is bought; with 30 diamonds the
			// dialog shows a cost of 40 against 30 available.
			if (diamonds >= item.getDiamondsCost()) {
				ArrayList<Integer> itemTypes = new ArrayList<>();

				// Gathers the type of every owned item, duplicates kept, to send along with the
				// purchase.
				for (ImperialItem i : ((ScoutingAttackEntity) ScoutingAttackFragment.entityForItems(owner)).getIoItems()) {
					itemTypes.add(i.getType());
				}

				HotOffersLoader controller = (HotOffersLoader) ScoutingAttackFragment.controllerForItemBuy(owner);
				ScoutingAttackEntity entity = (ScoutingAttackEntity) ScoutingAttackFragment.entityForItemBuy(owner);
				Bundle params = ScoutingAttackFragment.paramsForItemBuy(owner);
				// Sends the item type, a literal 1, the item's quantity and the owned types; the
				// callback gets the controller's listener with the current model and params.
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
						new ScoutingAttackItemsCallback(controller.listener, entity, params)).fastBuy(
						item.getType(),
						1,
						item.getItemQuantity(),
						itemTypes
				);

			} else {
				long diamonds2 = ((ScoutingAttackEntity) ScoutingAttackFragment.entityForDiamondCheck(owner)).getAvailableDiamonds();
				owner.showNotEnoughDiamondsDialog(item.getDiamondsCost(), diamonds2);
			}
		}
	}
}
