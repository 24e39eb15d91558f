/*
 * Starts an asynchronous load of the current diplomacy data. The result arrives later at a
 * CurrentDiplomacyCallback built on this controller's listener, which uses it to navigate.
 */
package app.alliance.diplomacy;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;

public final class AllianceDiplomacyCurrentPage extends BaseController {

    public final void loadCurrentDiplomacy() {
        CurrentDiplomacyCallback callback = new CurrentDiplomacyCallback(this.listener);
        AllianceDiplomacyCurrentAsyncService service = AsyncServiceFactory.createAsyncService(
                AllianceDiplomacyCurrentAsyncService.class, callback);
        service.load();
    }
}
