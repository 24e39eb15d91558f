/*
 * Starts a hireAll request on the all-provinces service, passing both strings through unchanged;
 * the result navigates to ResourcesFragment via ProvinceListCallback.
 */
package app.resources;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesAllProvincesAsyncService;

import app.mvc.controller.BaseController;

public final class ProvincesController extends BaseController {
    public final void hireAllProvinces(String firstParam, String secondParam) {
        AsyncServiceFactory.createAsyncService(
                ResourcesAllProvincesAsyncService.class, new ProvinceListCallback(listener))
                .hireAll(firstParam, secondParam);
    }
}
