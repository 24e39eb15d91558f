/*
 * Dialog controller that destroys a holding through MyHoldingDialogService and hands the outcome
 * to MyHoldingVillageCallback for follow-up.
 */
package map;

import app.mvc.controller.DialogBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.personal.possesions.MyHoldingDialogService;

public final class MyHoldingDialogHandler extends DialogBaseController {

    /**
     * The place name and loadMissions are not sent to the service. They are stored in the
     * callback, which decides what to show after the destroy completes.
     */
    public final void destroyHolding(int id, String placeName, boolean loadMissions) {
        AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class, new MyHoldingVillageCallback(this, listener, placeName, loadMissions)).destroy(id);
    }
}
