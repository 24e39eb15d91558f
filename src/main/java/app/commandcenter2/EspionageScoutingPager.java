/*
 * onCreate2 asks the scouting service for loadPrevious with "prev", and onRestoreState asks for
 * loadNext. Each call gets a new GeneralResultCallback on the controller's listener.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageScoutingAsyncService;

public class EspionageScoutingPager extends BaseController {
    @Override
    public final void onCreate2(Bundle bundle) {
        // The incoming bundle is ignored, and each call builds a new service instance.
        AsyncServiceFactory.createAsyncService(EspionageScoutingAsyncService.class, new GeneralResultCallback(listener)).loadPrevious("prev");
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        AsyncServiceFactory.createAsyncService(EspionageScoutingAsyncService.class, new GeneralResultCallback(listener)).loadNext();
    }
}
