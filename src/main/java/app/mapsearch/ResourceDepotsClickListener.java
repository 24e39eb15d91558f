/*
 * On tap, builds an async ResourceDepotsService through the factory and calls loadResourceDepots.
 * The service's callback is made from the controller's listener and the ResourceDepotsFragment
 * class.
 */
package app.mapsearch;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;
import org.pelrirel.android.v6.mvc.view.map.search.ResourceDepotsFragment;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;

public final class ResourceDepotsClickListener implements View.OnClickListener {
    public final GlobalMapFragment owner;

    public ResourceDepotsClickListener(GlobalMapFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast to MapHoldingsController throws ClassCastException if the fragment's controller
        // is of another type.
        BaseController controller = (MapHoldingsController) GlobalMapFragment.getController(owner);
        ((ResourceDepotsService) AsyncServiceFactory.createAsyncService(ResourceDepotsService.class, new AsyncServiceCallbackForView(controller.listener,
                ResourceDepotsFragment.class))).loadResourceDepots(0, 0);
    }
}
