/*
 * Both lifecycle hooks build a new current-province service wired to CurrentProvinceCallback, so
 * either result navigates to ResourcesFragment through the controller's listener.
 */
package app.resources;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;

import app.mvc.controller.BaseController;

public final class CurrentProvinceController extends BaseController {
    // Loads the previous province
    @Override
    public final void onCreate2(Bundle bundle) {
        // Each hook creates its own service and callback instance; the controller keeps no fields,
        // so nothing carries over between the two calls.
        AsyncServiceFactory.createAsyncService(
                ResourcesCurrentProvinceAsyncService.class, new CurrentProvinceCallback(listener))
                .loadPrevius("prev");
    }

    // Loads the next province
    @Override
    public final void onRestoreState(Bundle bundle) {
        AsyncServiceFactory.createAsyncService(
                ResourcesCurrentProvinceAsyncService.class, new CurrentProvinceCallback(listener))
                .loadNext();
    }
}
