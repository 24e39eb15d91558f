/*
 * Starts alliance requests without returning results: each method builds a service through
 * AsyncServiceFactory, pairs it with a callback that wraps the inherited listener, then makes one
 * call. Results arrive later through that callback.
 */
package app.alliance3;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;

public class AllianceActionController extends BaseController {
		public final void loadAlliance2() {
			// AllianceHomeCallback turns the loaded result into navigation to the alliance home
			// view.
			AllianceHomeAsyncService service =
					AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class,
							new AllianceHomeCallback(listener));
			service.loadAlliance();
		}

    public void createAlliance(String tag) {
        // The tag goes to the service exactly as given. The outcome is handled by
        // CreateAllianceCallback, not by this method.
        CreateAllianceAsyncService service =
                AsyncServiceFactory.createAsyncService(CreateAllianceAsyncService.class,
                        new CreateAllianceCallback(listener));
        service.createAlliance(tag);
    }
}
