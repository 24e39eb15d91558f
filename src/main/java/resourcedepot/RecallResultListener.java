/*
 * Handles the recall confirmation. On button id 111 it disables the host's root view and layout
 * and sends a recall request for the model's camp id. The result comes back to a
 * ResourceDepotResultCallback built from the host's controller and its listener.
 */
package resourcedepot;

import android.os.Bundle;

import androidx.annotation.NonNull;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

import app.callbacks2.ResourceDepotController;
import app.callbacks2.ResourceDepotResultCallback;

public final class RecallResultListener implements MessageDialog.ButtonListener {

	@NonNull
	public final ResourceDepotPreviewView host;

	public RecallResultListener(@NonNull ResourceDepotPreviewView host) {
		this.host = host;
	}
	@Override
	public final void onButtonClicked(MessageDialog fragment, Bundle data, int clickedId) {
		// Any other button id does nothing, and the bundle is never read.
		if(clickedId == 111) {
			host.disableRootView();
			host.disableLayout();
			ResourceDepotController controller = (ResourceDepotController) ResourceDepotPreviewView.getController(host);
			ResourceDepotEntity model = (ResourceDepotEntity) ResourceDepotPreviewView.getModel(host);
			int campId = model.getCampId();
			ResourceDepotsService resourceDepotsService = AsyncServiceFactory.createAsyncService(ResourceDepotsService.class, new ResourceDepotResultCallback(controller, controller.listener));
			resourceDepotsService.recall(campId);
		}
	}
}
