package ralsalio;

import android.os.Bundle;

import androidx.annotation.NonNull;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

import app.callbacks2.RalsaLioCallback;
import app.callbacks2.RalsaLioController;

/**
 * Buys a boost pack; it differs from the fortify path only in the "boost" action and the callback
 * type.
 */
public final class BoostPurchaseListener implements MessageDialog.ButtonListener {

	@NonNull
	public final RalsaLioPreviewView host;

	public BoostPurchaseListener(@NonNull RalsaLioPreviewView host) {
		this.host = host;
	}

	@Override
	public final void onButtonClicked(MessageDialog fragment, Bundle data, int clickedId) {
		if(clickedId == R.id.buy_button && data != null) {
			RalsaLioEntity.PricePack selectedPack = (RalsaLioEntity.PricePack) data.getSerializable("selected_pack_id");
			if(selectedPack != null) {
				int packPrice = selectedPack.getPrice();
				int diamonds = ((RalsaLioEntity) RalsaLioPreviewView.getModel(host)).getAvailableDiamonds();
				// Equal balance and price is enough to proceed.
				if(diamonds >= packPrice) {
					host.disableRootView();
					host.disableLayout();
					RalsaLioController controller = (RalsaLioController) RalsaLioPreviewView.getController(host);
					RalsaLioEntity model = (RalsaLioEntity) RalsaLioPreviewView.getModel(host);
					int campId = model.getCampId();
					int packId = selectedPack.getId();
					ResourceDepotsService service = AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
							new RalsaLioCallback(controller, controller.listener, campId));
					service.doBoostDiggers(campId, "boost", packId);
				} else {
					host.showNotEnoughDiamondsDialog(packPrice, diamonds);
				}
			}
		}
	}
}
