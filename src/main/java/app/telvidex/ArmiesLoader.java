package app.telvidex;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexArmiesAsyncService;

/**
 * Controller that loads the armies data and shows it through ArmiesCallback.
 */
public final class ArmiesLoader extends BaseController {
    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        // A fresh create requests the previous page with the "prev" marker.
        AsyncServiceFactory.createAsyncService(TelviDexArmiesAsyncService.class, new ArmiesCallback(listener)).loadPrevious("prev");
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        // A restore requests the next page instead of the previous one.
        AsyncServiceFactory.createAsyncService(TelviDexArmiesAsyncService.class, new ArmiesCallback(listener)).loadNext();
    }
}
