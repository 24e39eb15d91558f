/*
 * Creates the all-constructions async service through AsyncServiceFactory. Each call wraps the
 * listener held at that moment in a new AllConstructionsCallback, so a listener assigned after the
 * call is not seen by that service.
 */
package app.build.callbacks;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.AllConstructionsAsyncService;

public final class AllConstructionsProvider extends BaseController {

    public final AllConstructionsAsyncService getAllConstructionsService() {
        AllConstructionsAsyncService allConstructionsAsyncService = AsyncServiceFactory.createAsyncService(
                AllConstructionsAsyncService.class, new AllConstructionsCallback(listener));
        return allConstructionsAsyncService;
    }
}
