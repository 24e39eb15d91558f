/*
 * Controller that starts the details load; its result goes through DetailsSimpleCallback, which
 * navigates without any blocking check or missions step.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyDetailsAsyncService;

public final class DetailsLoader extends BaseController {
    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        // Creation passes the literal prev to loadPrevious on a fresh service and callback.
        AsyncServiceFactory.createAsyncService(MoveArmyDetailsAsyncService.class, new DetailsSimpleCallback(listener)).loadPrevious("prev");
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        // Restore calls loadNext instead.
        AsyncServiceFactory.createAsyncService(MoveArmyDetailsAsyncService.class, new DetailsSimpleCallback(listener)).loadNext();
    }
}
