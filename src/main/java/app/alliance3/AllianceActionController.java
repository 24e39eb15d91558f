package app.alliance3;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.talrador.TalraDorAsyncService;

/**
 * Starts alliance service calls whose results reach the listener through a navigation callback.
 */
public class AllianceActionController extends BaseController {
		/**
		 * The home result goes to AllianceHomeCallback, which opens AllianceHomeView.
		 */
		public final void loadAlliance2() {
			AllianceHomeAsyncService service =
					AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class,
							new AllianceHomeCallback(listener));
			service.loadAlliance();
		}

    /**
     * The tag is passed as given; TalraDorCallback opens TalraDorFragment with the
     * reply.
     */
    public void fenvaRa(String tag) {
        TalraDorAsyncService service =
                AsyncServiceFactory.createAsyncService(TalraDorAsyncService.class,
                        new TalraDorCallback(listener));
        service.talraDor(tag);
    }
}
