/*
 * Handles button clicks from a temple-chest message dialog on behalf of a TempleChestFragment and
 * the item the dialog was shown for. A click on view id 111 marks the fragment for reload and
 * refreshes it with its current params. A click on the buy button dismisses the dialog. If the
 * model's available diamonds cover the item's diamond cost, it sends an asynchronous fast-buy
 * request whose result goes to a ChestsResultCallback built from the controller's listener and the
 * model. Otherwise the fragment shows its not-enough-diamonds dialog.
 */
package app.temple;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import temple.ChestsResultCallback;
import temple.TempleActions;

/**
 * Temple chests fast-buy ButtonListener implementation.
 */
public final class ChestBuyListener implements MessageDialog.ButtonListener {

	public final TempleChestFragment fragment;
	public final ImperialItem item;

	public ChestBuyListener(TempleChestFragment fragment, ImperialItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle data, int viewId) {
		TempleChestFragment view = fragment;
		// Any other view id matches neither branch and does nothing.
		if (viewId == 111) {
			view.pendingReload = true;
			view.onRefresh(view.params);
		} else if(viewId == R.id.buy_button) {
            dialog.dismiss();
            final ImperialItem item = this.item;

            // Collects the type of every item in the model's getIoItems array, in array order, and
            // sends the whole list with the request; an empty array gives an empty list.
            ArrayList<Integer> itemList = new ArrayList<Integer>();
            // The model is cast to TempleChestsEntity, so a fragment holding any other model type
            // fails here with ClassCastException.
            ImperialItem[] itemObjects = ((TempleChestsEntity) view.model).getIoItems();

            for (ImperialItem object : itemObjects) {
                itemList.add(object.getType());
            }

            // Equal amounts are enough: with 50 available and a cost of 50 the purchase goes
            // ahead.
            if(((TempleChestsEntity) view.model).getAvailableDiamonds() >= item.getDiamondsCost()) {
                final TempleActions controller = (TempleActions) view.controller;
                int type = item.getType();
                int quantity = item.getItemQuantity();
                AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                        new ChestsResultCallback(
                                controller.listener, (TempleChestsEntity) view.model))
                        .fastBuy(type, 1, quantity, itemList);
            } else {
                long availableDiamonds = ((TempleChestsEntity) view.model).getAvailableDiamonds();
                view.showNotEnoughDiamondsDialog(item.getDiamondsCost(), availableDiamonds);
            }
		}
	}
}
