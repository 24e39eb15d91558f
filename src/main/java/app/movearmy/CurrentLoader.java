/*
 * Controller that starts the current-move load and routes its result through CurrentCallback.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyCurrentAsyncService;

public final class CurrentLoader extends BaseController {
    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        // Each call builds a new service and callback; creation passes the literal prev to
        // loadPrevious.
        AsyncServiceFactory.createAsyncService(MoveArmyCurrentAsyncService.class, new CurrentCallback(listener)).loadPrevious("prev");
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        // Restoring the state asks the same service type for loadNext instead.
        AsyncServiceFactory.createAsyncService(MoveArmyCurrentAsyncService.class, new CurrentCallback(listener)).loadNext();
    }
}
