/*
 * Handles the buy button of the fortify pack dialog. It reads the chosen PricePack under
 * "selected_pack_id" and checks its price against the host model's available diamonds. If the
 * player can afford it, the host's root view and layout are disabled and a doBoostDiggers request
 * goes out with the "fortify" action, the model's camp id and the pack id. The result comes back
 * to a ResourceDepotRetryCallback. A price above the balance shows the host's not-enough-diamonds
 * dialog instead.
 */
package resourcedepot;

import android.os.Bundle;

import androidx.annotation.NonNull;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

import app.callbacks2.ResourceDepotController;
import app.callbacks2.ResourceDepotRetryCallback;

public final class FortifyPurchaseListener implements MessageDialog.ButtonListener {

	@NonNull
	public final ResourceDepotPreviewView host;

	public FortifyPurchaseListener(@NonNull ResourceDepotPreviewView host) {
		this.host = host;
	}

	@Override
	public final void onButtonClicked(MessageDialog fragment, Bundle data, int clickedId) {
		// A click on any other button, or with no bundle or pack, is ignored.
		if(clickedId == R.id.buy_button && data != null) {
			ResourceDepotEntity.PricePack selectedPack = (ResourceDepotEntity.PricePack) data.getSerializable("selected_pack_id");
			if(selectedPack != null) {
				int packPrice = selectedPack.getPrice();
				int diamonds = ((ResourceDepotEntity) ResourceDepotPreviewView.getModel(host)).getAvailableDiamonds();
				// The request is sent when the balance is at least the price; for example, 30
				// diamonds buys a pack priced 30.
				if(diamonds >= packPrice) {
					host.disableRootView();
					host.disableLayout();
					ResourceDepotController controller = (ResourceDepotController) ResourceDepotPreviewView.getController(host);
					ResourceDepotEntity model = (ResourceDepotEntity) ResourceDepotPreviewView.getModel(host);
					int campId = model.getCampId();
					int packId = selectedPack.getId();
					ResourceDepotsService service = AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
							new ResourceDepotRetryCallback(controller, controller.listener, campId));
					service.doBoostDiggers(campId, "fortify", packId);
				} else {
					host.showNotEnoughDiamondsDialog(packPrice, diamonds);
				}
			}
		}
	}
}
