package app.rennevik;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.RenneVikAsyncService;

public final class RenneVikService extends BaseController {

    /**
     * Each service built here navigates to the road pager, carrying the given bundle.
     */
    public RenneVikAsyncService createService(Bundle b) {
        return AsyncServiceFactory.createAsyncService(RenneVikAsyncService.class, new RenneVikWithBundleCallback(b, this.listener));
    }
}
