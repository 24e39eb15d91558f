/*
 * Controller that starts the armies load and routes its result through ArmiesCallback.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyArmiesAsyncService;

public final class ArmiesLoader extends BaseController {
    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        // A fresh service and callback are built on each call; creation passes the literal prev to
        // loadPrevious.
        AsyncServiceFactory.createAsyncService(MoveArmyArmiesAsyncService.class, new ArmiesCallback(listener)).loadPrevious("prev");
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        // On restore the same service type is asked for loadNext instead, with the same callback
        // type.
        AsyncServiceFactory.createAsyncService(MoveArmyArmiesAsyncService.class, new ArmiesCallback(listener)).loadNext();
    }
}
