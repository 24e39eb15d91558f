/*
 * Handles the buttons of the item dialog that useItem opens when the fragment's first imperial
 * item has a count of zero. View id 111 flags a pending sell and reloads offers. The buy button
 * buys the item with diamonds through ImperialItemsAsyncService when the model holds enough, and
 * otherwise opens the not-enough-diamonds dialog. Any other view id does nothing.
 */
package market2;

import android.os.Bundle;

import java.util.ArrayList;

import app.market.MarketSellPagerController;
import app.market.MarketSellResultCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class ItemBuyDialogListener implements MessageDialog.ButtonListener {
	public final ImperialItem item;
	public final MarketSellFragment sellFragment;

	public ItemBuyDialogListener(MarketSellFragment marketSellFragment, ImperialItem item) {
		sellFragment = marketSellFragment;
		this.item = item;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle inputData, int viewId) {
		// The flag set here is read by clearContent, which clears it and then calls the market
		// service's sell once for the fragment's resourceType.
		if (viewId == 111) {
			// sell again once the view has been cleared
			sellFragment.pendingSell = true;
			((MarketSellPagerController) MarketSellFragment.getControllerForInstantSell(sellFragment)).loadHotOffers2();
		} else if (viewId == R.id.buy_button) {
			dialog.dismiss();
			int availableDiamonds = ((MarketSellEntity) MarketSellFragment.getModelForPublish(sellFragment)).getAvailableDiamonds();
			// Equal amounts are enough. For example, a cost of 50 with 50 diamonds available goes
			// on to the purchase.
			if (availableDiamonds >= item.getDiamondsCost()) {
				// Collects the type of every item the model currently holds, in array order, and
				// passes the list as the last fastBuy argument.
				ArrayList<Integer> freeSlots = new ArrayList<>();
				ImperialItem[] invItems = ((MarketSellEntity) MarketSellFragment.getModelForInstantSell(sellFragment)).getImperialItems();
				for (ImperialItem invItem : invItems) {
					freeSlots.add(invItem.getType());
				}

				MarketSellPagerController controller = (MarketSellPagerController) MarketSellFragment.getControllerForBuy(sellFragment);
				MarketSellEntity entity = (MarketSellEntity) MarketSellFragment.getModelForBuy(sellFragment);
				// The result goes to MarketSellResultCallback, which is given the controller's
				// listener and the same model entity.
				ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
						new MarketSellResultCallback(controller.listener, entity));
				service.fastBuy(item.getType(), 1, item.getItemQuantity(), freeSlots);
			} else {
				// Re-reads the balance as a long for the dialog that reports the shortfall against
				// the item's diamond cost.
				long availableDiamonds2 = ((MarketSellEntity) MarketSellFragment.getModelForItemBuy(sellFragment)).getAvailableDiamonds();
				sellFragment.showNotEnoughDiamondsDialog(item.getDiamondsCost(), availableDiamonds2);
			}
		}
	}
}
