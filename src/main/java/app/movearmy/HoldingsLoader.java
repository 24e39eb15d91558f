/*
 * Controller that starts the holdings load; its result goes through HoldingsSimpleCallback, so no
 * blocking check or missions step follows.
 */
package app.movearmy;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyHoldingsAsyncService;

public final class HoldingsLoader extends BaseController {
    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        // Creation passes the literal prev to loadPrevious on a fresh service and callback.
        AsyncServiceFactory.createAsyncService(MoveArmyHoldingsAsyncService.class, new HoldingsSimpleCallback(listener)).loadPrevious("prev");
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        // Restore calls loadNext instead.
        AsyncServiceFactory.createAsyncService(MoveArmyHoldingsAsyncService.class, new HoldingsSimpleCallback(listener)).loadNext();
    }
}
