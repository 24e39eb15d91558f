/*
 * Requests imperial shop items through ImperialItemsAsyncService. It either reloads a sub-tab's
 * regular items in place or buys an item and then navigates to ImperialShopFragment.
 */
package shop;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class ImperialItemsFragment extends BaseController {
	public final void loadRegularItems(final String subTab) {
		// The anonymous callback captures subTab so the result is tagged with the sub-tab it was
		// loaded for. It is built before loadRegular fires the request.
		ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
				new AbstractAsyncServiceCallback(this.listener) {
					@Override
					public final <E extends Serializable> void onServiceResult(E result) {
						if (this.callback != null) {
							Bundle extras = new Bundle();
							// For example, subTab "battle" yields extras holding subtab=battle,
							// delivered together with the result.
							extras.putString("subtab", subTab);
							ImperialItemsFragment.this.updateListener.onDataLoaded(extras, result);
						}
					}
				});
		service.loadRegular(subTab);
	}


	public final void buyItem(final int id, final int count, final int price, final String subTab) {
		// ImperialItemsBuyCallback turns the purchase result into navigation, not an in-place
		// update.
		ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
				new ImperialItemsBuyCallback(this.listener));

		// The service takes the sub-tab first, then id, count and price.
		service.buyRegularItem(subTab, id, count, price);
	}

}
