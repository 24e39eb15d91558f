/*
 * Requests the special nomads ranking for a base and city, then delivers the result with the
 * caller's extras to this controller's updateListener through an anonymous callback.
 */
package app.nomads2;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

import java.io.Serializable;

public final class NomadsSpecialRankingController extends BaseController {

    public void loadSpecialRanking2(int baseId, String city, Bundle extras) {
        // extras is captured as given, so a null bundle reaches onHoldingResult as null, and
        // updateListener is read at delivery time.
        AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                updateListener.onHoldingResult(extras, result);
            }
        }).loadSpecialRanking(baseId, city);
    }
}
