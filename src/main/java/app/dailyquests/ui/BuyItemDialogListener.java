/*
 * Handles the buttons of the daily quests item dialog. One button id opens hot offers through the
 * controller. The buy button dismisses the dialog and then either starts a fast purchase of the
 * first offered item or shows the not-enough-diamonds dialog.
 */
package app.dailyquests.ui;

import android.os.Bundle;

import java.util.ArrayList;

import app.mvc.controller.BaseController;
import dailyquests.DailyQuestsRefreshCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;

public final class BuyItemDialogListener implements MessageDialog.ButtonListener {
	public final DailyQuestsFragment o;

	public BuyItemDialogListener(DailyQuestsFragment o) {
		this.o = o;
	}

	@Override
	public void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
		// Button 111 is compared as a literal id, not as a resource id.
		if (buttonId == 111) {
			((BaseController) o.controller).loadHotOffers2();
		} else if (buttonId == R.id.buy_button) {
			dialog.dismiss();
			// Every offered item's type is gathered and sent with the purchase, although only the
			// first item is bought.
			ArrayList<Integer> ids = new ArrayList<>();
			for (ImperialItem i : ((DailyQuestsEntity) o.model).getIoItems())
				ids.add(i.getType());

			// Requires at least one offered item; the first entry is the one being bought.
			ImperialItem item = ((DailyQuestsEntity) o.model).getIoItems()[0];
			long diamonds = ((DailyQuestsEntity) o.model).getAvailableDiamonds();
			// Example: with 50 diamonds, an item costing 40 is bought, while one costing 60 shows
			// the shortfall dialog. The comparison is inclusive, so 40 diamonds still buys a
			// 40-diamond item.
			if (diamonds >= item.getDiamondsCost()) {
				DailyQuestsAsyncService service = AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
						new DailyQuestsRefreshCallback(((BaseController) o.controller).listener, (DailyQuestsEntity) o.model));
				// The refresh callback receives the current entity, so the result updates that
				// same model.
				service.fastBuy(item.getType(), 1, item.getItemQuantity(), ids);
			} else {
				diamonds = ((DailyQuestsEntity) o.model).getAvailableDiamonds();
				o.showNotEnoughDiamondsDialog(item.getDiamondsCost(), diamonds);
			}
		}
	}
}
