/*
 * Loads the main nomads ranking for a base and hands the result, together with the caller's extras
 * bundle, to this controller's updateListener through an anonymous callback.
 */
package app.nomads2;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

import java.io.Serializable;

public final class NomadsRankingController extends BaseController {

    public void loadMainRanking2(int baseId, Bundle extras) {
        // The anonymous callback captures extras and reads updateListener from this controller
        // when the result arrives, not when the request is made.
        AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                updateListener.onHoldingResult(extras, result);
            }
        }).loadMainRanking(baseId);
    }
}
