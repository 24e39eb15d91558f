/*
 * Handles a click on the commercial itinerary's upgrade button. It plays the fragment's sound
 * effect, then starts an asynchronous build-screen load whose callback reports to the fragment's
 * controller listener.
 */
package imperialroad.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import app.imperialroad.EntityClassCallback;
import app.imperialroad.ImperialRoadModule;

public final class BuildButtonClickListener implements View.OnClickListener {

    public final CommercialItineraryFragment fragment;

    public BuildButtonClickListener(CommercialItineraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.playSoundFx();
        // The controller is cast to ImperialRoadModule to reach its listener, so a controller of
        // any other type throws ClassCastException here.
        BuildScreenAsyncService service = AsyncServiceFactory
                .createAsyncService(BuildScreenAsyncService.class,
                        new EntityClassCallback(
                                ((ImperialRoadModule) CommercialItineraryFragment.getController(fragment)).listener, BuildScreenController.getScreenClass(3)));
        // Loads with the same value 3 that selected the callback's screen class above.
        service.load(3);
    }
}
