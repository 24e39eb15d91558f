/*
 * Handles the buy button of the boost pack dialog. It reads the chosen PricePack from the result
 * bundle under "selected_pack_id" and compares its price with the available diamonds in the host's
 * model. If the player can afford it, the host's root view and layout are disabled and a "boost"
 * doBoostDiggers request goes out for the model's camp and the pack id. The result comes back to a
 * ResourceDepotCallback. Otherwise the host shows its not-enough-diamonds dialog.
 */
package resourcedepot;

import android.os.Bundle;

import androidx.annotation.NonNull;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

import app.callbacks2.ResourceDepotCallback;
import app.callbacks2.ResourceDepotController;

public final class BoostPurchaseListener implements MessageDialog.ButtonListener {

	@NonNull
	public final ResourceDepotPreviewView host;

	public BoostPurchaseListener(@NonNull ResourceDepotPreviewView host) {
		this.host = host;
	}

	@Override
	public final void onButtonClicked(MessageDialog fragment, Bundle data, int clickedId) {
		// Any other button, a null bundle or a missing pack does nothing.
		if(clickedId == R.id.buy_button && data != null) {
			ResourceDepotEntity.PricePack selectedPack = (ResourceDepotEntity.PricePack) data.getSerializable("selected_pack_id");
			if(selectedPack != null) {
				int packPrice = selectedPack.getPrice();
				int diamonds = ((ResourceDepotEntity) ResourceDepotPreviewView.getModel(host)).getAvailableDiamonds();
				// An equal balance is enough: a price of 50 with 50 diamonds sends the request,
				// while 49 diamonds shows the shortage dialog with 50 and 49.
				if(diamonds >= packPrice) {
					host.disableRootView();
					host.disableLayout();
					ResourceDepotController controller = (ResourceDepotController) ResourceDepotPreviewView.getController(host);
					ResourceDepotEntity model = (ResourceDepotEntity) ResourceDepotPreviewView.getModel(host);
					int campId = model.getCampId();
					int packId = selectedPack.getId();
					ResourceDepotsService service = AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
							new ResourceDepotCallback(controller, controller.listener, campId));
					service.doBoostDiggers(campId, "boost", packId);
				} else {
					host.showNotEnoughDiamondsDialog(packPrice, diamonds);
				}
			}
		}
	}
}
