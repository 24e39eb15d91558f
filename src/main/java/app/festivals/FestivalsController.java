/*
 * Builds a festivals async service whose results go through FestivalsResultCallback, which
 * navigates to the festivals tabs screen using this controller's listener.
 */
package app.festivals;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.festivals.FestivalsAsyncService;

import app.mvc.controller.BaseController;

public final class FestivalsController extends BaseController {

    public final FestivalsAsyncService getFestivalsService() {
        return AsyncServiceFactory.createAsyncService(FestivalsAsyncService.class, new FestivalsResultCallback(listener));
    }
}
