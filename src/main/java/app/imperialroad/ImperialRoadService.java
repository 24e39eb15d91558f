/*
 * Controller that creates an ImperialRoadAsyncService reporting to an
 * ImperialRoadWithBundleCallback, which holds the given bundle and this controller's listener.
 * Each call builds a new service.
 */
package app.imperialroad;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.ImperialRoadAsyncService;

public final class ImperialRoadService extends BaseController {

    public ImperialRoadAsyncService createService(Bundle b) {
        return AsyncServiceFactory.createAsyncService(ImperialRoadAsyncService.class, new ImperialRoadWithBundleCallback(b, this.listener));
    }
}
