/*
 * Controller that requests current-holding economy data on creation and again on state restore. In
 * both cases EconomyHoldingCallback navigates to the statistics fragment with the result.
 */
package app.thronehall;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.thronehall.economy.ThroneHallEconomyCurrentHoldingAsyncService;

public final class EconomyHoldingPresenter extends BaseController {
    @Override
    public void onCreate2(Bundle arguments) {
        ThroneHallEconomyCurrentHoldingAsyncService service =
                AsyncServiceFactory.createAsyncService(ThroneHallEconomyCurrentHoldingAsyncService.class,
                        new EconomyHoldingCallback(listener));
        service.loadPrevious("prev");
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        ThroneHallEconomyCurrentHoldingAsyncService service =
                AsyncServiceFactory.createAsyncService(ThroneHallEconomyCurrentHoldingAsyncService.class,
                        new EconomyHoldingCallback(listener));
        service.loadNext();
    }
}
