/*
 * Starts disband-army service loads whose results reach DisbandArmyCallback and so navigate to the
 * disband screen. Creation loads with the key "prev", and state restore calls loadNext instead.
 */
package app.disband;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.disband.DisbandAsyncService;

public final class DisbandArmyController extends BaseController {

    @Override
    public void onCreate2(Bundle params) {
        AsyncServiceFactory.createAsyncService(DisbandAsyncService.class, new DisbandArmyCallback(listener)).loadPrevious("prev");
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Each call builds its own service and callback.
        AsyncServiceFactory.createAsyncService(DisbandAsyncService.class, new DisbandArmyCallback(listener)).loadNext();
    }

}
