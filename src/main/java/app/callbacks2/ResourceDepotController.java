/*
 * Opens a resource depot: openDepot starts an asynchronous ResourceDepotsService request for the
 * id and, when the depot entity arrives, navigates to ResourceDepotPreviewView. The depot
 * callbacks in this package call openDepot after a successful action reply and pass that reply, so
 * its messages appear with the reloaded depot. A null reply opens the depot without messages.
 */
package app.callbacks2;

import androidx.annotation.Nullable;

import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

import resourcedepot.ResourceDepotPreviewView;

public final class ResourceDepotController extends BaseController {

    public final void openDepot(int depotId, @Nullable final RequestResultEntity result) {
        final ResourceDepotsService service = AsyncServiceFactory.createAsyncService(ResourceDepotsService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E entity) {
                // The reply is dropped when either the navigation callback or this controller's
                // update listener is null, so no navigation happens in that case.
                if (callback == null || ResourceDepotController.this.updateListener == null) {
                    return;
                }
                final ResourceDepotEntity depotEntity = (ResourceDepotEntity) entity;
                if (result != null) {
                    // The action outcome is the reply's messages; the reloaded depot carries them on.
                    depotEntity.setMessages(result.getMessages());
                }
                final NavigationRequest<?> navigationRequest =
                        new NavigationRequest<>(ResourceDepotPreviewView.class, depotEntity, null);
                callback.onNavigate(navigationRequest);
            }
        });
        service.openResourceDepot(depotId);
    }
}
