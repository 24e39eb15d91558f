/*
 * Starts the description-edit load by asking AsyncServiceFactory for a DalnoToEditAsyncService
 * wired to a DescriptionEditCallback, whose result then navigates to DalnoToEditView.
 */
package app.alliance.callback;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToEditAsyncService;

/**
 * Loads description edit.
 */
public final class DescriptionEditLoader extends BaseController {

    /**
     * Loads description edit.
     */
    public final void loadDescriptionEdit2() {
        // The callback gets this controller's inherited listener as its controller callbacks.
        DalnoToEditAsyncService dalnoToEditAsyncService = AsyncServiceFactory.createAsyncService(
                DalnoToEditAsyncService.class, new DescriptionEditCallback(listener));
        dalnoToEditAsyncService.loadDescriptionEdit();
    }
}
